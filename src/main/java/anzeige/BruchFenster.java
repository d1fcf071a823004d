package anzeige;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * Stands in for the applet host (a browser's applet plug-in or an applet viewer): shows
 * BruchApplet in a window and calls init() and start() as a host does.
 */
public class BruchFenster {

	public static void main(String[] args) {
		SwingUtilities.invokeLater(BruchFenster::zeigen);
	}

	private static void zeigen() {
		BruchApplet applet = new BruchApplet();
		JFrame frame = new JFrame("Bruchrechnen");
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.add(applet);
		frame.setSize(800, 450);
		frame.setVisible(true);
		applet.init();
		applet.start();
	}
}
