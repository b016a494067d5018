/*
 * Unit tests for Tauler, built on hand-made maps. Each test creates the tanks first, because every
 * query depends on them. From the tests, tanks start at (0,0), (0,14), (14,0) and (14,14).
 * Direction 0 goes up, 1 goes down and 2 goes towards higher columns.
 */
package Inici;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class TaulerTest {

	/**
	 * The arguments are row/column pairs marked as obstacles. An odd count throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private static int[][] mapa(int... obstacles)
	{
		int[][] m = new int[15][15];
		for (int k = 0; k < obstacles.length; k += 2) {
			m[obstacles[k]][obstacles[k+1]] = 1;
		}
		return m;
	}

	private static boolean ofereix(Tauler tauler, int t, int x, int y)
	{
		return tauler.PosicionsPossibles(t).stream().anyMatch(p -> p.iguals(new Posicio(x, y)));
	}

	@Test
	void crearTanksDesDelMapa()
	{
		Tauler tauler = new Tauler(mapa(7, 7));
		// Codes 1, 2 and 3 choose Artilleria, Terrestre and Antiaeri; any other code, such as 9,
		// gives a plain Tank.
		ArrayList<Tank> tanks = tauler.CrearTanks(1, 2, 3, 9);

		assertInstanceOf(Artilleria.class, tanks.get(0));
		assertInstanceOf(Terrestre.class, tanks.get(1));
		assertInstanceOf(Antiaeri.class, tanks.get(2));
		assertEquals(Tank.class, tanks.get(3).getClass());
		assertEquals(110, tanks.get(1).getBlindatge());
		assertEquals(4, tanks.get(1).getMov());
		assertTrue(tanks.get(2).getPosicio().iguals(new Posicio(14, 0)));
		assertTrue(tanks.get(3).getPosicio().iguals(new Posicio(14, 14)));
		assertTrue(tauler.existeixObstacle(new Posicio(7, 7)));
	}

	@Test
	void moureNomesAUnaPosicioOferta()
	{
		Tauler tauler = new Tauler(mapa());
		tauler.CrearTanks(2, 0, 0, 0);

		// The Terrestre has mov 4, so (0,4) is four steps from (0,0) and can be reached, while
		// (0,5) is five steps away and cannot.
		assertTrue(ofereix(tauler, 0, 0, 4));
		assertFalse(ofereix(tauler, 0, 0, 5));
		tauler.canviarPosicio(0, new Posicio(0, 4));
		assertEquals(0, tauler.existeixTank(new Posicio(0, 4)));
		assertEquals(-1, tauler.existeixTank(new Posicio(0, 0)));
	}

	@Test
	void noEsMouATravesDObstacles()
	{
		Tauler tauler = new Tauler(mapa(6, 7, 7, 8));
		tauler.CrearTanks(2, 0, 0, 0);
		// Placing the tank directly on an obstacle cell tests path finding around the obstacles at
		// (6,7) and (7,8).
		tauler.canviarPosicio(0, new Posicio(7, 7));

		// (6,8) queda a 6 passos al voltant dels obstacles; el Terrestre només en té 4.
		assertFalse(ofereix(tauler, 0, 6, 8));
		assertTrue(ofereix(tauler, 0, 6, 6));
	}

	@Test
	void atacarTreuBlindatgeIDestrueixAZero() throws Exception
	{
		int[][] m = mapa(5, 0);
		Tauler tauler = new Tauler(m);
		ArrayList<Tank> tanks = tauler.CrearTanks(1, 0, 0, 0);

		// L'atac s'atura a l'obstacle i no el destrueix.
		assertTrue(tauler.atacar(0, 1).iguals(new Posicio(5, 0)));
		assertTrue(tauler.existeixObstacle(new Posicio(5, 0)));

		// Direction 2 reaches tank 1 at (0,14). The Artilleria deals 35 damage, so 100 - 35 = 65.
		// Three hits give 100 - 105, which clamps to 0.
		tauler.atacar(0, 2);
		assertEquals(65, tanks.get(1).getBlindatge());
		tauler.atacar(0, 2);
		tauler.atacar(0, 2);
		assertEquals(0, tanks.get(1).getBlindatge());
		assertEquals(-1, tauler.existeixTank(new Posicio(0, 14)));
		// With the destroyed tank ignored, nothing is hit, and the first cell off the board,
		// (0,15), comes back.
		assertTrue(tauler.atacar(0, 2).iguals(new Posicio(0, 15)));
		// Un tank viu a la casella del tank destruït rep l'atac.
		tauler.canviarPosicio(2, new Posicio(0, 14));
		assertEquals(2, tauler.existeixTank(new Posicio(0, 14)));
		tauler.atacar(0, 2);
		assertEquals(65, tanks.get(2).getBlindatge());

		// The points are reached through reflection, because jugadors is private in Tauler.
		Field f = Tauler.class.getDeclaredField("jugadors");
		f.setAccessible(true);
		List<?> jugadors = (List<?>) f.get(tauler);
		assertEquals(400, ((Jugador) jugadors.get(0)).obtenirPunts());
		assertEquals(0, ((Jugador) jugadors.get(1)).obtenirPunts());
	}

	@Test
	void missilDestrueixObstacleIGastaUnMissil()
	{
		int[][] m = mapa(5, 0);
		Tauler tauler = new Tauler(m);
		ArrayList<Tank> tanks = tauler.CrearTanks(0, 0, 0, 0);

		// The missile stops at (5,0) and clears it in the shared array, so m[5][0] becomes 0. The
		// base Tank's 3 missiles drop to 2.
		assertTrue(tauler.missil(0, 1).iguals(new Posicio(5, 0)));
		assertEquals(0, m[5][0]);
		assertFalse(tauler.existeixObstacle(new Posicio(5, 0)));
		assertEquals(2, tanks.get(0).getNMissils());

		tauler.missil(0, 1);
		tauler.missil(0, 1);
		// With the cell cleared, both missiles go down to tank 2 at (14,0) and take 40 of its 100
		// armour.
		assertEquals(60, tanks.get(2).getBlindatge());
		assertEquals(0, tanks.get(0).getNMissils());
		// Sense míssils no passa res.
		assertTrue(tauler.missil(0, 1).iguals(new Posicio(0, 0)));
		assertEquals(60, tanks.get(2).getBlindatge());
		assertEquals(0, tanks.get(0).getNMissils());
	}

	@Test
	void tornEnemicAtacaElJugadorEnLiniaIEsMou()
	{
		Tauler tauler = new Tauler(mapa());
		ArrayList<Tank> tanks = tauler.CrearTanks(0, 0, 0, 0);

		ArrayList<Integer> ord = tauler.FerTorn(1, new Posicio(0, 0), null);

		// Tank 1 shares row 0 with the player, so it attacks with the base damage of 20 and 100
		// becomes 80. Action 5 is "atacar i moure" in direction 2.
		assertEquals(80, tanks.get(0).getBlindatge());
		assertEquals(List.of(5, 2), ord);
		assertFalse(tanks.get(1).getPosicio().iguals(new Posicio(0, 14)));

		// El tank 2 és el més proper al tank 1: també es mou.
		tauler = new Tauler(mapa());
		tanks = tauler.CrearTanks(0, 0, 0, 0);
		tauler.canviarPosicio(2, new Posicio(0, 10));
		assertEquals(5, tauler.FerTorn(1, new Posicio(0, 0), null).get(0));
		assertFalse(tanks.get(1).getPosicio().iguals(new Posicio(0, 14)));
	}

	@Test
	void elTank3DisparaAlTankAmbMenysBlindatge()
	{
		int[][] m = mapa(7, 14, 14, 7);
		Tauler tauler = new Tauler(m);
		tauler.CrearTanks(0, 2, 3, 1);

		// Tank 1 (Terrestre, 110) té menys blindatge que el tank 2 (Antiaeri, 160): dispara amunt.
		assertEquals(List.of(4, 0), tauler.FerTorn(3, new Posicio(0, 0), null));
		// Only the first obstacle above (14,14) is cleared; the one at (14,7) to the left is left
		// alone.
		assertEquals(0, m[7][14]);
		assertEquals(1, m[14][7]);

		// Tancat, amb el tank 1 destruït: dispara cap al tank 2, l'únic a l'abast del míssil.
		m = mapa(7, 14, 13, 14, 14, 13);
		tauler = new Tauler(m);
		tauler.CrearTanks(0, 0, 0, 0).get(1).disminueixBlindatge(100);
		assertEquals(List.of(4, 2), tauler.FerTorn(3, new Posicio(0, 0), null));
		assertEquals(0, m[14][13]);
	}

	@Test
	void preguntesDelTauler()
	{
		int[][] m = mapa(0, 5);
		Tauler tauler = new Tauler(m);
		tauler.CrearTanks(0, 0, 0, 0);

		assertTrue(tauler.ForaRang(new Posicio(-1, 3)));
		assertTrue(tauler.ForaRang(new Posicio(3, 15)));
		assertFalse(tauler.ForaRang(new Posicio(14, 14)));
		// Tank 2 starts at (14,0); an empty cell gives -1.
		assertEquals(2, tauler.existeixTank(new Posicio(14, 0)));
		assertEquals(-1, tauler.existeixTank(new Posicio(5, 5)));
		// The first obstacle or tank in that direction is returned. With nothing in the way, the
		// first cell off the board comes back, as (-1,0) shows going up.
		assertTrue(tauler.buscarPosicioOnAtacar(new Posicio(0, 0), 2).iguals(new Posicio(0, 5)));
		assertTrue(tauler.buscarPosicioOnAtacar(new Posicio(0, 0), 1).iguals(new Posicio(14, 0)));
		assertTrue(tauler.buscarPosicioOnAtacar(new Posicio(0, 0), 0).iguals(new Posicio(-1, 0)));
		tauler.destruirObjecte(new Posicio(0, 5));
		assertFalse(tauler.existeixObstacle(new Posicio(0, 5)));
		assertEquals(0, m[0][5]);
		assertTrue(tauler.Fi(new Posicio(3, 25)));
		assertFalse(tauler.Fi(new Posicio(24, 24)));
	}
}
