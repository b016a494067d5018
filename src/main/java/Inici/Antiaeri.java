/*
 * Tank subtype that assigns fixed values to inherited fields after super() runs.
 */
package Inici;

public class Antiaeri extends Tank{

    public Antiaeri() {
        super();
        
        blindatge = 160;
        dany = 25;
        n_miss = 5;
        punts = 100;
        mov = 3;
    }
}
