/*
 * Player whose score accumulates from zero through incrementarPunts.
 */
package Inici;

public class Jugador {

	private int punts = 0;
	private boolean jug_maq;

	/**
	 * jug_maq keeps its default false here.
	 */
	public Jugador(){
		super();
	}

	public Jugador(boolean j){
		jug_maq = j;
	}
	public void incrementarPunts(int p){
		this.punts += p;
	}
	public int obtenirPunts(){
		return this.punts;
	}
	
}
