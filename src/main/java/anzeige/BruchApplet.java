/*
 * Lets the user pick a level per operation and a value passed to Engine.setGemischt, shows
 * Engine-made tasks in an AufgabenPanel and grades typed answers. Each key release filters the
 * input field and previews the parsed Bruch on the panel. Enter grades it with the task's
 * getQuality and werten and updates the counters. Any option change resets the counters and draws
 * a new task through neueAufgabe.
 */
package anzeige;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JApplet;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import rechnung.Aufgabe;
import rechnung.Bruch;
import rechnung.Engine;

public class BruchApplet extends JApplet implements KeyListener, ActionListener {

	/**
	 * Chosen level per operation, indexed like OPS; each value is a row index into GRADE taken
	 * from a radio button's action command.
	 */
	int[] auswahl;
	JLabel errPLabel, maxPLabel, aufgLabel;
	/**
	 * errP sums getNochWert of correctly answered tasks, maxP sums it over every task shown, aufg
	 * counts tasks shown.
	 */
	int errP, maxP, aufg;

	JTextField eingabe;

	AufgabenPanel aufgabenpanel;

	private static final String[] GRADE = Engine.GRADE;

	private static final String[] OPS = Engine.OPS;

	private static final String BEISPIEL = "Beispiel: 3 Ganze 1 Siebtel = 3,1,7";

	Engine engine;
	
	JLabel hinweis;

	public BruchApplet() {

		int grn = GRADE.length;
		int opn = OPS.length;
		auswahl = new int[opn];

		Container c = getContentPane();

		JPanel kontinent = new JPanel();

		// eine box nebeneinander
		kontinent.setLayout(new BoxLayout(kontinent, BoxLayout.X_AXIS));

		JPanel p = new JPanel(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();

		p.setBorder(BorderFactory.createTitledBorder("Auswahl"));

		gc.gridx = 0;

		for (int gr = 0; gr < GRADE.length; gr++) {
			gc.gridy = gr + 1;
			p.add(new JLabel(GRADE[gr]), gc);
		}

		for (int op = 0; op < opn; op++) {
			gc.gridy = 0;
			gc.gridx = op + 1;
			p.add(new JLabel(OPS[op]), gc);
			ButtonGroup bg = new ButtonGroup();
			for (int gr = 0; gr < grn; gr++) {
				JRadioButton jb = new JRadioButton();
				bg.add(jb);
				jb.addActionListener(this);
				// Row 1 starts selected in every column, matching auswahl[op] = 1 below, so array
				// and buttons agree before any click.
				jb.setSelected(gr == 1);
				// actionPerformed splits "op,gr" apart again; gridy is raised before each add, so
				// button gr lands in row gr + 1 beside its level label.
				jb.setActionCommand(op + "," + gr);
				gc.gridy++;
				p.add(jb, gc);
			}
			auswahl[op] = 1;
		}

		kontinent.add(p);
		gc.anchor = GridBagConstraints.WEST;
		p = new JPanel(new GridBagLayout());

		p.setBorder(BorderFactory
				.createTitledBorder("Gro\u00dfe Betr\u00e4ge als"));

		ButtonGroup bg = new ButtonGroup();
		// The second number of these commands is halved in actionPerformed and sent to
		// Engine.setGemischt: 0 gives 0.0, 2 gives 1.0, and the preselected 1 gives 0.5, the value
		// the Engine is built with.
		JRadioButton jb = new JRadioButton("unechte Br\u00fcche");
		jb.addActionListener(this);
		jb.setActionCommand("-1,0"); // 0 mal 0.5 ...
		bg.add(jb);
		gc.gridy = 0;
		gc.gridx = 0;
		p.add(jb, gc);

		jb = new JRadioButton("gemischte Zahlen");
		jb.setActionCommand("-1,2");
		jb.addActionListener(this);
		bg.add(jb);
		gc.gridy++;
		p.add(jb, gc);

		jb = new JRadioButton("mal so, mal so...");
		jb.setActionCommand("-1,1");
		jb.addActionListener(this);
		jb.setSelected(true);
		bg.add(jb);
		gc.gridy++;
		p.add(jb, gc);

		kontinent.add(p);

		p = new JPanel(new GridBagLayout());

		p.setBorder(BorderFactory
				.createTitledBorder("Statistik"));

		errPLabel = new JLabel("0");
		gc.gridy = 0;
		gc.gridx = 0;
		p.add(errPLabel, gc);
		gc.gridx++;
		p.add(new JLabel(" erreichte Punkte von"), gc);

		maxPLabel = new JLabel("0");
		gc.gridx = 0;
		gc.gridy++;
		p.add(maxPLabel, gc);
		gc.gridx++;
		p.add(new JLabel(" erreichbaren Punkten in"), gc);

		aufgLabel = new JLabel("0");
		gc.gridx = 0;
		gc.gridy++;
		p.add(aufgLabel, gc);
		gc.gridx++;
		p.add(new JLabel(" Aufgaben."), gc);

		kontinent.add(p);

		c.add(kontinent, BorderLayout.NORTH);

		kontinent = new JPanel();
		kontinent.setLayout(new BoxLayout(kontinent, BoxLayout.Y_AXIS));

		eingabe = new JTextField();
		kontinent.add(eingabe);

		hinweis = new JLabel(BEISPIEL);
		kontinent.add(hinweis);
		c.add(kontinent, BorderLayout.SOUTH);

		eingabe.addKeyListener(this);
		eingabe.setToolTipText("<html>Beispiele: 3,1,7 oder 22,7 oder 3"
				+ "<p>L\u00f6schen mit R\u00fccktaste!"
				+ "<p>Leere Eingabe zeigt das Ergebnis, gibt aber keine Punkte.</html>");

		engine = new Engine(0.5);

		aufgabenpanel = new AufgabenPanel();

		neueAufgabe();

		c.add(aufgabenpanel, BorderLayout.CENTER);

	}

	public void init() {
		aufgabenpanel.repaint();
		eingabe.requestFocus();
	}

	private boolean leereingabe = false;

	/**
	 * All input handling runs on release, when the text field already holds the typed character.
	 */
	public void keyReleased(KeyEvent e) {
		switch (e.getKeyCode()) {
		case KeyEvent.VK_ENTER:
			// An empty answer takes two presses: the first shows the result, the next moves on
			// without scoring.
			if (leereingabe) {
				leereingabe = false;
				hinweis.setText("Neue Aufgabe.");
				neueAufgabe();
				return;
			}
			Aufgabe a = aufgabenpanel.getAufgabe();
			if (eingabe.getText().length() == 0) {
				leereingabe = true;
				// An empty answer is graded LEER and never adds to errP, so it earns no points.
				a.werten(Aufgabe.LEER);
				aufgabenpanel.setAntwort(a.getResultat());
				hinweis
						.setText("<html><font color='red'>Hier das Ergebnis... </font>(weiter mit Enter)</html>");
				setPunktAnzeige();
			} else {
				// Not reparsed here: eingabeBruch holds what the last release of any other
				// non-caret key parsed from the field.
				int q = a.getQuality(eingabeBruch);
				hinweis.setText(a.getMeinung(q));
				a.werten(q);
				// Only RICHTIG scores and moves on; otherwise the same task stays up.
				if (q == Aufgabe.RICHTIG) {
					// Read after werten(q), so the points are the task's value as left after
					// grading.
					errP += a.getNochWert();
					setPunktAnzeige();
					neueAufgabe();
				}
			}
			break;
		case KeyEvent.VK_END:
		// Caret keys skip the filter so the text is not rewritten and the caret stays where the
		// user put it.
		case KeyEvent.VK_RIGHT:
		case KeyEvent.VK_LEFT:
		case KeyEvent.VK_HOME:
			break;
		default:
			StringBuffer sb = new StringBuffer(eingabe.getText());
			if (sb.length() == 0)
				aufgabenpanel.setAntwort(null);
			else {
				int caret = eingabe.getCaretPosition();
				hinweis.setText(" ");
				// A character's index in this string decides its fate: -1 deletes it, 0 ('.')
				// turns into ',', 0 or 1 counts as a separator, and a third separator is cut off
				// with everything after it; "3.1,7,2" becomes "3,1,7" and "3a" becomes "3".
				String z = ".,0123456789";
				int punkt = 0;

				for (int i = 0; i < sb.length(); i++) {
					int j = z.length();
					while (--j >= 0 && sb.charAt(i) != z.charAt(j))
						;
					if (j < 0)
						sb.deleteCharAt(i--);
					else {
						if (j == 0)
							sb.setCharAt(i, ',');
						if (j < 2) {
							punkt++;
							if (punkt > 2)
								sb.delete(i, sb.length());
						}
					}
				}
				z = sb.toString();
				eingabe.setText(z);
				if (caret > z.length())
					caret = z.length();
				eingabe.setCaretPosition(caret);
				aufgabenpanel.setAntwort(getEingabebruch());
			}
		}

	}

	public Bruch getEingabebruch() {
		parse();
		return eingabeBruch;
	}

	private Bruch eingabeBruch = new Bruch(0);

	private void parse() {
		String z = eingabe.getText();
		// The first and last comma split the text into up to three numbers: "3,1,7" gives 3, 1 and
		// 7; "22,7" becomes 22 over 7 with no whole part; "3" becomes 3 over 1.
		int p1 = z.indexOf(",");
		int p2 = z.lastIndexOf(",");
		long ganz = parse(z, 0, p1);
		long oben = parse(z, p1 + 1, p2);
		long unten = parse(z, p2 + 1, z.length());
		if (p1 < 0) {
			ganz = unten;
			unten = 1;
		} else if (p2 - p1 <= 1) {
			oben = ganz;
			ganz = 0;
		}
		// A missing or zero denominator becomes 1, so "5," gives 5 over 1.
		if (unten == 0)
			unten = 1;
		eingabeBruch.setBruch(ganz, oben, unten);
	}

	private long parse(String s, int von, int bis) {
		if (von < 0)
			von = 0;
		if (bis <= von)
			return 0;
		try {
			return Long.parseLong(s.substring(von, bis));
		} catch (NumberFormatException e) {
			// Only digits reach here, so the number is too long for a long: take the largest one.
			return Long.MAX_VALUE;
		}
	}

	public void keyPressed(KeyEvent e) {
	}

	public void keyTyped(KeyEvent e) {
	}

	public void actionPerformed(ActionEvent e) {
		String[] werte = e.getActionCommand().split(",");
		int op = Integer.parseInt(werte[0]);
		int gr = Integer.parseInt(werte[1]);
		// A negative first number comes from the setting group, otherwise it is an operation
		// index.
		if (op < 0)
			engine.setGemischt(0.5 * gr);
		else
			auswahl[op] = gr;
		maxP = 0;
		errP = 0;
		aufg = 0;
		hinweis.setText(BEISPIEL);
		setPunktAnzeige();
		neueAufgabe();
	}

	public void neueAufgabe() {
		Aufgabe a = engine.getAufgabe(auswahl);
		aufgabenpanel.setAufgabe(a);
		eingabe.setText("");
		aufgabenpanel.setAntwort(null);
		eingabe.requestFocus();
		// Tasks and reachable points are counted when shown, so a task answered empty still adds
		// to maxP.
		aufg++;
		maxP += a.getNochWert();
	}

	public void setPunktAnzeige() {
		errPLabel.setText("" + errP);
		maxPLabel.setText("" + maxP);
		aufgLabel.setText("" + aufg);
	}
}
