/*
 * Holds one fraction exercise (two operands, an operator symbol and the expected result) and
 * grades answers to it. getQuality checks the answer's value and how it is written, and returns an
 * index into MEINUNG. werten then lowers the remaining score nochwert by that index, starting from
 * level times 10.
 */
package rechnung;

public class Aufgabe {
	final public static String[] MEINUNG = {
			"<html><font color='red'>Falsch.</font></html>",
			"<html><font color='blue'>Kürzen!</font></html>",
			"<html><font color='blue'>In ganze Zahl verwandeln!</font></html>",
			"<html><font color='blue'>In gemischte Zahl verwandeln!</font></html>",
			"<html><font color='blue'>In unechten Bruch verwandeln!</font></html>",
			"<html><font color='green'>Richtig.</font></html>" };
	final public static int FALSCH = 0, RICHTIG = 5, LEER = -1;
	/**
	 * Zero exercise with level 0, so its nochwert is 0 and werten never changes it. One zero Bruch
	 * serves as both operands and the result.
	 */
	final public static Aufgabe DEFAULT_AUFGABE;
	static {
		Bruch o = new Bruch(0);
		DEFAULT_AUFGABE = new Aufgabe(o, "+", o, o, 0);
	}
	Bruch op1, op2, resultat;
	String op;
	int level;
	int nochwert;

	public Aufgabe(Bruch first, String operator, Bruch second, Bruch result,
			int level) {
		this.set(first, operator, second, result);
		this.level = level;
		nochwert = level * 10;
	}

	/**
	 * A null argument keeps the current value, so callers can replace only some parts.
	 */
	void set(Bruch first, String operator, Bruch second, Bruch result) {
		if (first != null)
			this.op1 = first;
		if (operator != null)
			this.op = operator;
		if (second != null)
			this.op2 = second;
		if (result != null)
			this.resultat = result;
	}

	public Bruch getOp1() {
		return op1;
	}

	public Bruch getOp2() {
		return op2;
	}

	public String getOp() {
		return op;
	}

	public Bruch getResultat() {
		return resultat;
	}

	public int getNochWert() {
		return nochwert;
	}

	// Index into MEINUNG: wrong, not reduced, not whole, not mixed, not improper, or right
	public int getQuality(Bruch ant) {
		if (ant == null)
			return LEER;
		if (ant.compareTo(resultat) != 0)
			return FALSCH;
		long g = ant.getGanz();
		long z = ant.getOben();
		long n = ant.getUnten();
		// The answer's written denominator is larger than the reduced one, so the value is right
		// but not reduced.
		if (n > resultat.getN())
			return 1;
		if (resultat.getN() == 1 && z != 0)
			return 2;
		boolean gem = resultat.isGemischt();
		if (gem && z > n)
			return 3;
		if (!gem && g != 0 && z != 0)
			return 4;
		return RICHTIG;
	}

	/**
	 * quality must be 0 to 5; LEER is not a valid index here.
	 */
	public String getMeinung(int quality) {
		return MEINUNG[quality];
	}

	/**
	 * Example at level 2, starting from 20: a wrong answer leaves 14, then an unreduced one leaves
	 * 12. Once nochwert is below 2 nothing changes. An empty answer sets it to 0 and skips the
	 * clamp to 1 below.
	 */
	public void werten(int quality) {
		if (nochwert < 2)
			return;
		switch (quality) {
		case LEER:
			nochwert = 0;
			return;
		case FALSCH:
			nochwert -= level * 3;
			break;
		case RICHTIG:
			break;
		default:
			nochwert -= level;
			break;
		}
		if (nochwert < 1)
			nochwert = 1;
	}

	public String toString() {
		return op1.toString() + op + op2.toString() + '='
				+ (resultat == null ? "" : resultat.toString());
	}

}
