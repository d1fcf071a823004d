/*
 * Draws a task as one row of text and stacked fractions: first operand, operator, second operand,
 * " = ", then the answer set through setAntwort or, when that is null, a word classifying the
 * task's result. All draw steps share one pen position that starts at x 10 on the vertical middle
 * and moves right past each item.
 */
package anzeige;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.font.FontRenderContext;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import javax.swing.JComponent;

import rechnung.Aufgabe;
import rechnung.Bruch;

public class AufgabenPanel extends JComponent {
	Font fontklein = new Font("Dialog", Font.BOLD, 18);
	Font fontgross = new Font("Dialog", Font.BOLD, 30);

	Aufgabe aufgabe;

	Bruch antwort;

	private Line2D.Float line = new Line2D.Float();

	public AufgabenPanel(Aufgabe aufgabe) {
		setOpaque(false);
		this.aufgabe = aufgabe;
	}

	public AufgabenPanel() {
		this(Aufgabe.DEFAULT_AUFGABE);
	}

	public void setAufgabe(Aufgabe aufgabe) {
		this.aufgabe = aufgabe;
		repaint();
	}

	public Aufgabe getAufgabe() {
		return aufgabe;
	}

	public void setAntwort(Bruch antwort) {
		this.antwort = antwort;
		repaint();
	}

	/**
	 * The small font is 60 percent of the large one, so 30 gives 18, the default pair.
	 */
	public void setFontGrossSize(int points) {
		fontgross = new Font("Dialog", Font.BOLD, points);
		fontklein = new Font("Dialog", Font.BOLD, (int) (points * 0.6));

	}

	public void paintComponent(Graphics gr) {
		Graphics2D g = (Graphics2D) gr;
		Point2D.Float penpos = new Point2D.Float(10, getHeight() / 2);

		drawBruch(aufgabe.getOp1(), g, penpos);
		drawText(" " + aufgabe.getOp() + " ", g, penpos);

		drawBruch(aufgabe.getOp2(), g, penpos);

		drawText(" = ", g, penpos);

		if (antwort != null)
			drawBruch(antwort, g, penpos);
		else {
			Bruch c = aufgabe.getResultat();

			if (c.getZ() < c.getN())
				drawText("echt", g, penpos);
			else
				drawText(c.isGemischt() ? "gemischt" : "unecht", g, penpos);
		}

	}

	private void drawText(String t, Graphics2D g, Point2D.Float pos) {
		g.setFont(fontgross);
		Rectangle2D r = fontgross.getStringBounds(t, g.getFontRenderContext());

		// The bounds' Y is negative (the ascent), so subtracting half of it centres the text
		// vertically on pos.y.
		g.drawString(t, pos.x, pos.y - (float) r.getY() / 2);
		pos.x += r.getWidth() + 2;
	}

	private void drawBruch(Bruch bruch, Graphics2D g2, Point2D.Float pos) {

		long g = bruch.getGanz();
		long z = bruch.getOben();
		long n = bruch.getUnten();

		// Also shown when there is no numerator, so a zero value still prints "0".
		if (g != 0 || z == 0)
			drawText("" + g, g2, pos);

		if (z != 0) {
			float x = pos.x;
			float y = pos.y;

			g2.setFont(fontklein);
			FontRenderContext frc = g2.getFontRenderContext();

			String s1 = "" + z;
			String s2 = "" + n;

			Rectangle2D r = fontklein.getStringBounds(s1, frc);

			float h = (float) r.getHeight();
			// h plus the negative Y is the depth below the baseline, so the numerator sits just
			// above the bar, while the denominator's baseline lies one line height below it.
			float unterlen = h + (float) r.getY();
			float w1 = (float) r.getWidth();
			r = fontklein.getStringBounds(s2, frc);
			float w2 = (float) r.getWidth();
			float w = Math.max(w1, w2);

			line.setLine(x, y, x + w, y);
			g2.draw(line);
			g2.drawString(s1, x + (w - w1) / 2, y - unterlen);
			g2.drawString(s2, x + (w - w2) / 2, y + h);
			x += w;
			pos.x = x;

		}
	}

}
