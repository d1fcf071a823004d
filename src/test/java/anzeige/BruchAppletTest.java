/*
 * Drives BruchApplet through its input field, key handler and radio buttons, and checks how typed
 * answers are filtered and graded, the statistics labels, and resetting on settings changes. The
 * key release sent after setting the text is what makes the applet filter and read the field.
 * klick searches the whole component tree, and statistik joins three labels as errP/maxP/aufg.
 */
package anzeige;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.KeyEvent;

import javax.swing.JRadioButton;

import org.junit.jupiter.api.Test;

import rechnung.Aufgabe;
import rechnung.Bruch;

/** Drives the applet as a user does: text into eingabe, then the key release of the last key. */
class BruchAppletTest {

	BruchApplet applet = new BruchApplet();

	void tippe(String text) {
		applet.eingabe.setText(text);
		// text must not be empty, since charAt(length - 1) throws on an empty string.
		char c = text.charAt(text.length() - 1);
		taste(KeyEvent.getExtendedKeyCodeForChar(c), c);
	}

	void taste(int code, char c) {
		applet.keyReleased(new KeyEvent(applet.eingabe, KeyEvent.KEY_RELEASED, 0, 0, code, c));
	}

	void enter() {
		taste(KeyEvent.VK_ENTER, '\n');
	}

	Aufgabe aufgabe() {
		return applet.aufgabenpanel.getAufgabe();
	}

	String statistik() {
		return applet.errPLabel.getText() + "/" + applet.maxPLabel.getText() + "/" + applet.aufgLabel.getText();
	}

	/**
	 * Formats a result the way a user types it: a mixed number as ganz,oben,unten, a whole number
	 * without a denominator, and any other fraction as oben,unten, so 7/3 in mixed form gives
	 * "2,1,3".
	 */
	static String eingabe(Bruch r) {
		if (r.isGemischt())
			return r.getGanz() + "," + r.getOben() + "," + r.getUnten();
		return r.getUnten() == 1 ? "" + r.getOben() : r.getOben() + "," + r.getUnten();
	}

	/**
	 * Searches nested panels recursively; a matching button is clicked, and a button that does not
	 * match is not searched further.
	 */
	void klick(Container c, String befehl) {
		for (Component k : c.getComponents()) {
			if (k instanceof JRadioButton && (befehl.equals(((JRadioButton) k).getActionCommand())
					|| befehl.equals(((JRadioButton) k).getText())))
				((JRadioButton) k).doClick();
			else if (k instanceof Container)
				klick((Container) k, befehl);
		}
	}

	@Test
	void antwortWirdGefiltertUndBewertet() {
		// Only the first three numbers survive, comma-separated: "x3.1,7,9a" becomes "3,1,7".
		tippe("x3.1,7,9a");
		assertEquals("3,1,7", applet.eingabe.getText());
		// A denominator beyond the long range is clamped to Long.MAX_VALUE instead of failing.
		tippe("1,99999999999999999999");
		assertEquals(Long.MAX_VALUE, applet.aufgabenpanel.antwort.getUnten());

		Aufgabe a = aufgabe();
		// Adding 1 guarantees an answer with a different value from the result.
		Bruch falsch = a.getResultat().add(new Bruch(1));
		tippe(falsch.getZ() + "," + falsch.getN());
		enter();
		assertTrue(applet.hinweis.getText().contains("Falsch."));
		// A wrong answer keeps the same task so it can be tried again.
		assertSame(a, aufgabe());

		tippe(eingabe(a.getResultat()));
		enter();
		assertTrue(applet.hinweis.getText().contains("Richtig."));
		// A wrong answer at level 1 takes 3 of the 10 points.
		assertEquals("7/10/1", statistik());
		// A right answer replaces the task.
		assertNotSame(a, aufgabe());
	}

	@Test
	void leereEingabeZeigtDasErgebnis() {
		Aufgabe a = aufgabe();
		// Enter on an empty field shows the result as the answer and scores 0 of 10.
		enter();
		assertSame(a.getResultat(), applet.aufgabenpanel.antwort);
		assertEquals("0/10/1", statistik());
		// A second Enter then starts a new task.
		enter();
		assertEquals("Neue Aufgabe.", applet.hinweis.getText());
		assertNotSame(a, aufgabe());
	}

	@Test
	void einstellungenSetzenStatistikZurueck() {
		// Action commands read "op,grad"; setting every operation to level 0 switches all of them
		// off, and the engine falls back to its default task.
		for (int op = 0; op < 4; op++)
			klick(applet, op + ",0");
		assertSame(Aufgabe.DEFAULT_AUFGABE, aufgabe());

		// Each change of a setting resets the statistics to 0/0/0 and replaces the task, even
		// right after a solved task raised them.
		for (String befehl : new String[] { "0,2", "unechte Br\u00fcche", "gemischte Zahlen", "mal so, mal so..." }) {
			tippe(eingabe(aufgabe().getResultat()));
			enter();
			Aufgabe a = aufgabe();
			klick(applet, befehl);
			assertEquals("0/0/0", statistik(), befehl);
			assertNotSame(a, aufgabe(), befehl);
		}

		// op % 2 + 1 gives level 2 for operations 1 and 3 and level 1 for operation 2; operation 0
		// keeps level 2 from the loop above.
		for (int op = 1; op < 4; op++)
			klick(applet, op + "," + (op % 2 + 1));
		klick(applet, "unechte Br\u00fcche");
		for (int i = 0; i < 200; i++) {
			applet.neueAufgabe();
			Aufgabe a = aufgabe();
			// The OR of the three whole parts is 0 only when none of them has a whole part.
			assertEquals(0, a.getOp1().getGanz() | a.getOp2().getGanz() | a.getResultat().getGanz(), a.toString());
		}
		klick(applet, "gemischte Zahlen");
		for (int i = 0; i < 200; i++) {
			applet.neueAufgabe();
			Bruch r = aufgabe().getResultat();
			// In mixed mode, any result of at least 1 must have a whole part and a proper
			// remainder.
			if (r.compareTo(1L) >= 0)
				assertTrue(r.getGanz() > 0 && r.getOben() < r.getUnten(), aufgabe().toString());
		}
	}
}
