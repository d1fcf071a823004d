/*
 * Checks how Aufgabe grades an answer against its result and how werten lowers the points still to
 * be won. getQuality turns an answer into a quality code and getMeinung turns that code into
 * feedback text, so the tests always use the two together.
 */
package rechnung;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class AufgabeTest {

	/**
	 * Builds 2 + 1/3 at level 2 with a chosen result, so the same task can expect the whole,
	 * improper or mixed form.
	 */
	static Aufgabe aufgabe(Bruch resultat) {
		return new Aufgabe(new Bruch(2), "+", new Bruch(1, 3), resultat, 2);
	}

	static void assertMeinung(String text, Aufgabe a, Bruch antwort) {
		int q = a.getQuality(antwort);
		assertTrue(a.getMeinung(q).contains(text), antwort + ": " + a.getMeinung(q));
	}

	@Test
	void bewertetJedeArtVonAntwort() {
		// For a result of 7/3, the same value in another form gets a hint about the form rather
		// than Falsch: 14/6 asks for reducing, and 2 1/3 asks for the improper form.
		Aufgabe unecht = aufgabe(new Bruch(7, 3));
		assertMeinung("Falsch.", unecht, new Bruch(2, 3));
		assertMeinung("Kürzen!", unecht, new Bruch(14, 6));
		assertMeinung("In unechten Bruch verwandeln!", unecht, new Bruch(2, 1, 3));
		assertMeinung("Richtig.", unecht, new Bruch(7, 3));
		Bruch gemischt = new Bruch(7, 3);
		gemischt.setGemischt(true);
		assertMeinung("In gemischte Zahl verwandeln!", aufgabe(gemischt), new Bruch(7, 3));
		assertMeinung("Richtig.", aufgabe(gemischt), new Bruch(2, 1, 3));
		Aufgabe ganz = aufgabe(new Bruch(3));
		assertMeinung("In ganze Zahl verwandeln!", ganz, new Bruch(3, 1));
		assertMeinung("Richtig.", ganz, new Bruch(3));
		// A null answer counts as empty.
		assertEquals(Aufgabe.LEER, ganz.getQuality(null));
	}

	@Test
	void wertenZiehtPunkteAb() {
		Aufgabe a = aufgabe(new Bruch(7, 3));
		// Level 2 starts at 20 points: a wrong answer takes 6 (20 to 14), quality 1 takes 2 (to
		// 12), two more wrong answers end at 1, and a right answer takes nothing.
		assertEquals(20, a.getNochWert());
		a.werten(Aufgabe.FALSCH);
		assertEquals(14, a.getNochWert());
		a.werten(1);
		assertEquals(12, a.getNochWert());
		a.werten(Aufgabe.FALSCH);
		a.werten(Aufgabe.FALSCH);
		assertEquals(1, a.getNochWert());
		a.werten(Aufgabe.RICHTIG);
		assertEquals(1, a.getNochWert());
		Aufgabe leer = aufgabe(new Bruch(7, 3));
		// An empty answer drops the value to 0, while the wrong answers above stopped at 1.
		leer.werten(Aufgabe.LEER);
		assertEquals(0, leer.getNochWert());
	}
}
