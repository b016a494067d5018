/*
 * Runs a console game: main reads a 15x15 digit map and builds a Tauler, and the Tauler creates
 * the four tanks from the type codes. jugar loops through the same steps each round. It draws the
 * board, checks loss before victory, reads one order for tank 0 and, only if that order is
 * accepted, gives each enemy that still has armour a FerTorn. All board state lives in the Tauler.
 * This class only keeps the map array for drawing and the tank list for reading armour and
 * missiles.
 */
package Inici;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

//PANTALLA DE JOC (consola):
//->Mostra el tauler, llegeix les ordres del jugador (tank 0) i fa jugar els enemics (tanks 1-3)
//->Arguments: fitxer del mapa i els tipus dels quatre tanks (1 Artilleria, 2 Terrestre, 3 Antiaeri, altre Tank)

public class PantallaDeJoc {

	/**
	 * Indexed by the first element FerTorn returns; for example, 5 prints "atacar i moure".
	 */
	private static final String[] ACCIONS = {"moure", "atacar", "missil", "moure i missil", "missil i moure", "atacar i moure", "moure i atacar"};
	// FerTorn retorna 2 per l'esquerra i 3 per la dreta.
	private static final String[] DIRECCIONS = {"amunt", "avall", "esquerra", "dreta"};

	private final int[][] mapa;
	private final Tauler tauler;
	private final ArrayList<Tank> tanks;

	public PantallaDeJoc(int[][] mapa, int jugador, int enemic_1, int enemic_2, int enemic_3)
	{
		this.mapa = mapa;
		tauler = new Tauler(mapa);
		tanks = tauler.CrearTanks(jugador, enemic_1, enemic_2, enemic_3);
	}

	public static void main(String[] args) throws IOException
	{
		if(args.length<5)
		{
			System.out.println("Ús: java -cp target/classes Inici.PantallaDeJoc mapa.txt JUGADOR ENEMIC1 ENEMIC2 ENEMIC3");
			return;
		}
		List<String> linies = Files.readAllLines(Paths.get(args[0]));
		// Each of the first 15 lines must have at least 15 characters, or get/charAt throws. Each
		// character becomes its digit value, so '1' becomes 1, which mostrar draws as an obstacle.
		int[][] mapa = new int[15][15];
		for (int i = 0; i < 15; i++) {
			for (int j = 0; j < 15; j++) {
				mapa[i][j] = linies.get(i).charAt(j)-'0';
			}
		}
		PantallaDeJoc pantalla = new PantallaDeJoc(mapa, Integer.parseInt(args[1]), Integer.parseInt(args[2]), Integer.parseInt(args[3]), Integer.parseInt(args[4]));
		pantalla.jugar(new Scanner(System.in));
	}

	public void jugar(Scanner entrada)
	{
		while(true)
		{
			mostrar();
			// Armour 0 means destroyed, because disminueixBlindatge clamps at zero. The player's
			// loss is checked first, so if both sides reach zero together the game ends as lost.
			if(tanks.get(0).getBlindatge()==0)
			{
				System.out.println("Has perdut: el teu tank no té blindatge.");
				return;
			}
			if(tanks.get(1).getBlindatge()==0 && tanks.get(2).getBlindatge()==0 && tanks.get(3).getBlindatge()==0)
			{
				System.out.println("Has guanyat: cap enemic no té blindatge.");
				return;
			}
			System.out.println("Ordre (moure X Y, atacar D, missil D; D: 0 amunt, 1 avall, 2 dreta, 3 esquerra):");
			// Without this check nextLine would throw once the input runs out; instead the game
			// ends cleanly.
			if(!entrada.hasNextLine())
			{
				System.out.println("Fi de l'entrada: s'acaba la partida.");
				return;
			}
			// A rejected order returns false and loops back without the enemies moving, so
			// mistakes cost no turn.
			if(ordre(entrada.nextLine()))
			{
				for(int i=1; i<4; i++)
				{
					if(tanks.get(i).getBlindatge()>0)
					{
						// The second element of the result indexes DIRECCIONS, so it must be
						// between 0 and 3.
						ArrayList<Integer> ord = tauler.FerTorn(i, new Posicio(0,0), this);
						System.out.println("Tank "+i+": "+ACCIONS[ord.get(0)]+", direcció "+ord.get(1)+" ("+DIRECCIONS[ord.get(1)]+")");
					}
				}
			}
		}
	}

	//Mostra el mapa (# obstacle, número el tank viu), l'estat dels tanks i les posicions possibles del jugador.
	private void mostrar()
	{
		System.out.print("  ");
		for (int j = 0; j < 15; j++) {
			System.out.printf("%3d", j);
		}
		System.out.println();
		for (int i = 0; i < 15; i++) {
			System.out.printf("%2d", i);
			for (int j = 0; j < 15; j++) {
				// existeixTank gives the index of the tank on that cell, or -1 if there is none. A
				// tank number takes precedence over the map value.
				int t = tauler.existeixTank(new Posicio(i,j));
				System.out.printf("%3s", t>=0 ? String.valueOf(t) : (mapa[i][j]==1 ? "#" : "."));
			}
			System.out.println();
		}
		for(int i=0; i<4; i++)
		{
			Tank t = tanks.get(i);
			System.out.println("Tank "+i+" "+t.getClass().getSimpleName()+": blindatge "+t.getBlindatge()+", missils "+t.getNMissils());
		}
		String possibles = "Posicions possibles:";
		for(Posicio p : tauler.PosicionsPossibles(0))
		{
			possibles += " ("+p.x()+", "+p.y()+")";
		}
		System.out.println(possibles);
	}

	//Retorna cert si l'ordre s'ha acceptat i fet.
	private boolean ordre(String linia)
	{
		// Runs of whitespace count as one separator. A blank line gives one empty word and ends as
		// an unknown order.
		String[] paraules = linia.trim().split("\\s+");
		try
		{
			if(paraules.length==3 && paraules[0].equals("moure"))
			{
				Posicio desti = new Posicio(Integer.parseInt(paraules[1]), Integer.parseInt(paraules[2]));
				// Only a cell that PosicionsPossibles offers is accepted, so range and obstacle
				// rules stay in Tauler. The matching offered object is what gets passed on.
				for(Posicio p : tauler.PosicionsPossibles(0))
				{
					if(p.iguals(desti))
					{
						tauler.canviarPosicio(0, p);
						return true;
					}
				}
				System.out.println("No pots anar a ("+desti.x()+", "+desti.y()+"): no és una de les posicions possibles.");
				return false;
			}
			if(paraules.length==2 && (paraules[0].equals("atacar") || paraules[0].equals("missil")))
			{
				int d = Integer.parseInt(paraules[1]);
				// A direction outside 0 to 3 falls through to "Ordre desconeguda". An accepted
				// missile still counts as a turn even with no missiles left.
				if(d>=0 && d<4)
				{
					if(paraules[0].equals("atacar"))
					{
						tauler.atacar(0, d);
					}
					else
					{
						tauler.missil(0, d);
					}
					return true;
				}
			}
		}
		catch(NumberFormatException e)
		{
			// Es rebutja com qualsevol ordre desconeguda.
		}
		System.out.println("Ordre desconeguda: "+linia);
		return false;
	}
}
