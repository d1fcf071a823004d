/*
 * Generates random fraction exercises for the four operations at a chosen difficulty. faktor
 * builds numbers as random products of the listed primes. addAufgabe and multAufgabe create
 * operands and results, and subtAufgabe and divAufgabe reuse those operands with a new operator
 * and result. The field gemischt is the probability that an exercise is written in mixed numbers.
 * getAufgabe picks among the operations whose difficulty in its array is positive.
 */
package rechnung;

public class Engine {
	/**
	 * The index order matches the switch in getAufgabe: 0 add, 1 subtract, 2 multiply, 3 divide.
	 */
	final public static String[] OPS = { "+", "-", "\u00B7", ":" };
	final public static String[] GRADE = { "nicht", "leicht", "schwer" };
	final static int[] PRIMES = { 1, 2, 3, 5, 7, 11, 13, 17, 19, 23, 29, 31,
			37, 41, 43, 47, 53, 59, 61, 67, 71, 73, 79, 83, 89, 97 };
	final static float[] CHOOSE = { 0f, 3f, 2f, 1f, 0.5f, 0.5f,
		    0.2f, 0.1f, 0.1f, 0.08f, 0.07f, 0.05f,
		    0.03f, 0.02f, 0.02f, 0.02f, 0.015f, 0.015f,
		    0.012f, 0.012f, 0.01f, 0.01f, 0.009f, 0.008f,
		    0.007f, 0.006f
			};
	final static float[] AGAIN = {0f, 0.5f, 0.4f, 0.3f, 0.2f, 0.2f,
		    0.08f, 0.05f, 0.05f, 0.03f, 0.03f, 0.01f,
		    0.01f, 0.007f, 0.007f, 0.007f, 0.005f, 0.004f,
		    0.004f, 0.002f, 0.001f, 0.001f, 0.001f, 0.001f,
		    0.001f, 0.001f
			};
	final static int PRIMANZ = PRIMES.length, GRADANZ = GRADE.length;
	double gemischt;

	public Engine(double gemischt) {
		setGemischt(gemischt);
	}

	public void setGemischt(double g) {
		gemischt = g;
	}

	private boolean gemischt() {
		return Math.random() < gemischt;
	}

	public Aufgabe addAufgabe(int sch) {
		int n1, n2;
		// Redraws both denominators until their least common multiple is at most 999.
		do {
			n1 = faktor(sch);
			n2 = faktor(sch);
		} while (Bruch.kgv(n1, n2) > 999);
		// Each numerator starts in 1 to n and is lowered until it is coprime with its denominator.
		int z1 = teilerfremderZ(1 + (int) (Math.random() * n1), n1);
		int z2 = teilerfremderZ(1 + (int) (Math.random() * n2), n2);
		boolean g = gemischt();
		// Mixed exercises draw whole parts from 0 to 10·sch−1, the others from 0 to sch. In the
		// others, setGemischt(false) folds the whole part into the numerator.
		int d = g ? 10 * sch : 1 + sch;
		int g1 = (int) (Math.random() * d);
		int g2 = (int) (Math.random() * d);
		Bruch first = new Bruch(g1, z1, n1);
		Bruch second = new Bruch(g2, z2, n2);
		// Putting the larger operand first keeps the difference in subtAufgabe non-negative.
		if (first.compareTo(second) < 0) {
			Bruch tausch = first;
			first = second;
			second = tausch;
		}
		first.setGemischt(g);
		second.setGemischt(g);
		Bruch sum = first.add(second);
		sum.setGemischt(g);
		return new Aufgabe(first, "+", second, sum, sch);
	}

	public Aufgabe subtAufgabe(int sch) {
		// The operands are changed in place and stay in a; only the operator and the result are
		// replaced.
		Aufgabe a = addAufgabe(sch);
		boolean g = gemischt();
		Bruch first = a.getOp1();
		Bruch second = a.getOp2();
		Bruch diff = first.subt(second);
		first.setGemischt(g);
		second.setGemischt(g);
		diff.setGemischt(g);
		a.set(first, "-", second, diff);
		return a;
	}

	public Aufgabe multAufgabe(int sch) {
		long z1 = faktor(sch), z2 = faktor(sch);
		long n1 = faktor(sch), n2 = faktor(sch);
		if (n1 < z1) {
			long tausch = n1;
			n1 = z1;
			z1 = tausch;
		}
		if (n2 < z2) {
			long tausch = n2;
			n2 = z2;
			z2 = tausch;
		}
		// Whole parts lie in 0 to sch−1, and the swaps above keep each numerator no larger than
		// its denominator.
		long g1 = (int) (Math.random() * sch);
		long g2 = (int) (Math.random() * sch);
		boolean g = gemischt();
		Bruch first = new Bruch(g1, z1, n1);
		first.setGemischt(g);
		Bruch second = new Bruch(g2, z2, n2);
		second.setGemischt(g);
		Bruch product = first.mult(second);
		product.setGemischt(g);
		return new Aufgabe(first, "\u00B7", second, product, sch);
	}

	public Aufgabe divAufgabe(int sch) {
		Aufgabe a = multAufgabe(sch);
		boolean g = gemischt();
		Bruch first = a.getOp1();
		Bruch second = a.getOp2();
		// The divisor is never zero: its fraction part has a numerator from faktor, which is at
		// least 1.
		Bruch quot = first.div(second);
		first.setGemischt(g);
		second.setGemischt(g);
		quot.setGemischt(g);
		a.set(first, ":", second, quot);
		return a;
	}
	
	/**
	 * Example: z 6 and n 9 have ggt 3, so z drops to 5, which is coprime and returned. z never
	 * goes below 1.
	 */
	public static int teilerfremderZ(int z, int n) {
		while (z > 1)
			if (Bruch.ggt(z, n) > 1)
				z--;
			else
				return z;
		return z;
	}

	/**
	 * With sch 1, leicht is 2 and the factor for index i is 1 − e^(−i/10). With sch equal to
	 * GRADANZ, the factor is 0 for every index.
	 */
	private static float korrektur(int i, int sch) {
		int leicht = GRADANZ - sch;
		return (float)(1 - Math.exp(-i / 20.0 * leicht));
	}

	// Random product of primes; higher difficulty favours larger and more factors
	public static int faktor(int sch) {
		int n = 1;
		int nr = 0;
		double nochmal = 1;
		// sch 1 gives 0.05 and a loop threshold of 0.09, while sch 2 gives 0.0025 and 0.0425, so
		// higher difficulty repeats the loop more often.
		double leichter = Math.pow(0.05, sch);
		do {
		    double max = 0;
		    // Each index gets a random weight and the largest one wins. If every weight is 0, nr
		    // keeps its previous value (initially 0), whose prime entry 1 leaves n unchanged.
		    for (int i = 0; i < PRIMANZ; i++) {
		        double p = Math.random() * CHOOSE[i] * korrektur(i, sch);
		        if (p > max) {
		            max = p;
		            nr = i;
		        }
		    }
		    // nochmal can only shrink, so each further round is less likely. AGAIN at index 0 is
		    // 0, which ends the loop.
		    nochmal *= AGAIN[nr];
		    n *= PRIMES[nr];
		} while (Math.random() * nochmal > 0.04 + leichter);
		return n;
	}

	// Picks one of the enabled operations at random; auswahl holds the difficulty per operation
	public Aufgabe getAufgabe(int[] auswahl) {
		// auswahl needs at least OPS.length entries.
		int t = 0;
		for (int i = OPS.length - 1; i >= 0; i--)
			if (auswahl[i] > 0)
				t++;
		if (t == 0)
			return Aufgabe.DEFAULT_AUFGABE;
		// Picks the z-th enabled operation, counting from 0. Example: auswahl {0, 2, 0, 1} gives t
		// = 2. With z = 1 the scan first stops at index 1, then steps on to index 3 and returns
		// divAufgabe(1).
		int z = (int) (Math.random() * t);
		t = -1;
		do
			t++;
		while (auswahl[t] < 1);
		while (z-- > 0)
			do
				t++;
			while (auswahl[t] < 1);
		switch (t) {
			case 0:
				return addAufgabe(auswahl[0]);
			case 1:
				return subtAufgabe(auswahl[1]);
			case 2:
				return multAufgabe(auswahl[2]);
			case 3:
				return divAufgabe(auswahl[3]);
		}
		System.out.println("This cannot happen in Engine.getAufgabe");
		return Aufgabe.DEFAULT_AUFGABE;
	}

}
