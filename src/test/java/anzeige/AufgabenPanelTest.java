/*
 * Checks that AufgabenPanel draws a task with and without an answer, and that a bigger font makes
 * the drawing taller. tinte paints the panel into a transparent image and measures the vertical
 * span of all rows that hold any drawn pixel.
 */
package anzeige;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

import rechnung.Aufgabe;
import rechnung.Bruch;

class AufgabenPanelTest {

	/** Paints the panel and returns the height of the ink, 0 when nothing was drawn. */
	static int tinte(AufgabenPanel panel) {
		// The image starts fully transparent, so any pixel whose ARGB value is not 0 was drawn by
		// the panel.
		BufferedImage bild = new BufferedImage(600, 200, BufferedImage.TYPE_INT_ARGB);
		panel.setSize(600, 200);
		Graphics2D g = bild.createGraphics();
		panel.paintComponent(g);
		g.dispose();
		int oben = -1, unten = -1;
		for (int y = 0; y < bild.getHeight(); y++)
			for (int x = 0; x < bild.getWidth(); x++)
				if (bild.getRGB(x, y) != 0) {
					if (oben < 0)
						oben = y;
					unten = y;
				}
		// The span counts both end rows, so ink on rows 10 to 14 gives 5.
		return oben < 0 ? 0 : unten - oben + 1;
	}

	@Test
	void zeichnetAufgabeMitUndOhneAntwort() {
		AufgabenPanel panel = new AufgabenPanel(new Aufgabe(new Bruch(2, 1, 3), ":", new Bruch(3, 4),
				new Bruch(28, 9), 1));
		int ohne = tinte(panel);
		assertTrue(ohne > 0);
		panel.setAntwort(new Bruch(3, 1, 9));
		int klein = tinte(panel);
		assertTrue(klein > 0);
		panel.setFontGrossSize(60);
		assertTrue(tinte(panel) > klein);
	}
}
