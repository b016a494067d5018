package Inici;

/*
 * Objecte que s'utilitza per ocupar espais del tauler.
 */

public class Obstacle extends ObjectesDeTauler {
    /**
     * A field separate from ObjectesDeTauler's private imatge, not an override of it.
     */
    private String imatge = " ";
}
