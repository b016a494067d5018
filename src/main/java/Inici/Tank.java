/*
 * Holds one tank's stats and current cell. Board code reads them through the getters and changes
 * state only through disminueixBlindatge and disminuirMissil.
 */
package Inici;

//Tank bàsic. Les subclasses assignen els seus propis valors després de super().

public class Tank extends ObjectesDeTauler {

	protected int blindatge;
	protected int dany;
	protected int n_miss;
	protected int punts;
	protected int mov;

	private Posicio posicio;
	private Posicio posicioInicial;

	public Tank()
	{
		super();
		blindatge = 100;
		dany = 20;
		n_miss = 3;
		punts = 100;
		mov = 3;
	}

	public void assignarPosicio(Posicio p)
	{
		posicio = p;
	}

	public void assignarPosicioInicial(Posicio p)
	{
		posicioInicial = p;
	}

	public Posicio getPosicio()
	{
		return posicio;
	}

	public int getMov()
	{
		return mov;
	}

	public int getBlindatge()
	{
		return blindatge;
	}

	//El blindatge mai baixa de 0: amb 0 el tank queda destruït.
	public void disminueixBlindatge(int d)
	{
		// For example, with blindatge 20 and d 35 the result is max(0, -15) = 0, never a negative
		// value.
		blindatge = Math.max(0, blindatge-d);
	}

	public int getDany()
	{
		return dany;
	}

	public int getPunts()
	{
		return punts;
	}

	public int getNMissils()
	{
		return n_miss;
	}

	public void disminuirMissil()
	{
		n_miss--;
	}
}
