/*
 * A Tank whose constructor overwrites the defaults that super() has just set with its own stats.
 */
package Inici;

public class Artilleria extends Tank {

	public Artilleria()
	{
		super();

		// Menys blindatge i mov que els altres, però més dany i més míssils.
		blindatge = 90;
		dany = 35;
		n_miss = 7;
		punts = 100;
		mov = 2;
	}
}
