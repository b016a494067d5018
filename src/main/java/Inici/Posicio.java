/*
 * A mutable row/column pair. Tauler code reads it with x() and y() and compares it by value with
 * iguals.
 */
package Inici;

//Casella del tauler: x és la fila (primer índex de caselles) i y la columna (segon índex).
//Els mètodes incrementar/decrementar mouen aquest mateix objecte una casella.

public class Posicio {

	private int x;
	private int y;

	public Posicio(int x, int y)
	{
		this.x = x;
		this.y = y;
	}

	public int x()
	{
		return x;
	}

	public int y()
	{
		return y;
	}

	/**
	 * These change this object in place, so any holder of the same reference sees the move.
	 */
	public void incrementarX()
	{
		x++;
	}

	public void decrementarX()
	{
		x--;
	}

	public void incrementarY()
	{
		y++;
	}

	public void decrementarY()
	{
		y--;
	}

	public boolean iguals(Posicio p)
	{
		// Only the coordinates are compared; a null p throws NullPointerException.
		return x==p.x() && y==p.y();
	}

	public void mostrarPosicio()
	{
		System.out.println("("+x+", "+y+")");
	}
}
