/*
 * Drives the whole game through redirected standard input and output, then checks the printed
 * transcript.
 */
package Inici;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

class PantallaDeJocTest {

	@Test
	void partidaEscritaFinsAlFinal() throws Exception
	{
		// The input runs one unknown word, then an unreachable move, then a valid move, then
		// enough attacks that the game ends with the player's loss before the input runs out.
		String ordres = "hola\nmoure 9 9\nmoure 1 0\n" + "atacar 2\n".repeat(30);
		// The original streams are saved so that finally can restore them even if main throws.
		InputStream entrada = System.in;
		PrintStream sortida = System.out;
		ByteArrayOutputStream text = new ByteArrayOutputStream();
		try
		{
			System.setIn(new ByteArrayInputStream(ordres.getBytes()));
			System.setOut(new PrintStream(text, true, "UTF-8"));
			// Needs mapa.txt in the working directory; the type codes make the player a Terrestre
			// and the enemies an Artilleria, a Terrestre and an Antiaeri.
			PantallaDeJoc.main(new String[] {"mapa.txt", "2", "1", "2", "3"});
		}
		finally
		{
			System.setIn(entrada);
			System.setOut(sortida);
		}
		String s = text.toString("UTF-8");

		// Row 0 shows the player at column 0 and tank 1 at column 14.
		assertTrue(s.contains(" 0  0  .  .  .  .  .  .  .  .  .  .  .  .  .  1"));
		assertTrue(s.contains("Tank 1 Artilleria: blindatge 90, missils 7"));
		assertTrue(s.contains("Ordre desconeguda: hola"));
		assertTrue(s.contains("No pots anar a (9, 9)"));
		// Les ordres rebutjades no fan jugar els enemics.
		assertTrue(s.indexOf("Tank 1: ") > s.indexOf("No pots anar a (9, 9)"));
		assertTrue(s.contains("Tank 3: "));
		assertTrue(s.trim().endsWith("Has perdut: el teu tank no té blindatge."));
	}
}
