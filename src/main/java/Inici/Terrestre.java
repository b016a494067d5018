/*
 * Tank subtype that gives inherited fields fixed values once super() has run.
 */
package Inici;

public class Terrestre extends Tank {

    public Terrestre() {
        super();
        
        blindatge = 110;
        dany = 28;
        n_miss = 3;
        punts = 100;
        mov = 4;
    }
}
