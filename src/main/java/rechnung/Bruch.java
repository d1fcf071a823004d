/*
 * Represents a rational number in two forms. The first is a reduced improper fraction
 * zaehler/nenner with a positive denominator, used for arithmetic and comparison. The second is
 * the unreduced mixed form ganz, oben/unten as given, which getQuality reads to judge how an
 * answer is written. setBruch fills both forms, setGemischt rewrites only the mixed form, and
 * arithmetic returns new objects with ganz 0.
 */
package rechnung;

public class Bruch {
	private long zaehler;
	private long nenner;
	private long ganz;
	private long oben;
	private long unten;

	public Bruch(long g, long z, long n) {
		setBruch(g, z, n);
	}

	public Bruch(long z, long n) {
		this(0, z, n);
	}

	public Bruch() {
		this(0, 0, 1);
	}

	/**
	 * The value goes into ganz, so any nonzero whole number counts as mixed.
	 */
	public Bruch(long z) {
		this(z, 0, 1);
	}

	public Bruch(Bruch other) {
		this.ganz = other.ganz;
		this.oben = other.oben;
		this.unten = other.unten;
		this.zaehler = other.zaehler;
		this.nenner = other.nenner;
	}

	/**
	 * Example: setBruch(1, 2, 4) keeps ganz 1, oben 2, unten 4, and reduces 1·4+2 = 6 over 4 to
	 * 3/2.
	 */
	public void setBruch(long g, long z, long n) {
		ganz = g;
		oben = z;
		unten = n;
		zaehler = g * unten + oben;
		nenner = unten;
		kuerzen();
	}

	public boolean isGemischt() {
		return ganz != 0;
	}

	/**
	 * Only ganz and oben change; the reduced fraction stays as is. Example: 0,7/3 becomes 2,1/3
	 * and back again. A proper fraction such as 0,1/3 gets ganz 0, so it still counts as not
	 * mixed.
	 */
	public void setGemischt(boolean g) {
		if (g) {
			if (!isGemischt()) {
				ganz += oben / unten;
				oben %= unten;
			}
		} else if (isGemischt()) {
			oben += ganz * unten;
			ganz = 0;
		}
	}

	/**
	 * Euclid's algorithm on absolute values; ggt(a, 0) is |a|.
	 */
	public static long ggt(long a, long b) {
		a = Math.abs(a);
		b = Math.abs(b);
		if (a < b) {
			long c = a;
			a = b;
			b = c;
		}
		if (b == 0)
			return a;
		while (true) {
			long c = b;
			b = a % b;
			a = c;
			if (b == 0)
				break;
		}
		return a;
	}

	/**
	 * Dividing before multiplying keeps the intermediate value smaller.
	 */
	public static long kgv(long m, long n) {
		long t = ggt(m, n);
		return m / t * n;
	}

	/**
	 * Also moves any sign to the numerator. A zero numerator becomes 0/1, because ggt(0, n) is n.
	 */
	private void kuerzen() {
		long t = ggt(this.zaehler, this.nenner);
		this.zaehler /= t;
		this.nenner /= t;
		if (nenner < 0) {
			this.nenner *= -1;
			this.zaehler *= -1;
		}
	}

	public Bruch add(Bruch other) {
		long n = kgv(nenner, other.nenner);
		long z = (n / nenner) * zaehler + (n / other.nenner) * other.zaehler;
		long t = ggt(z, n);
		return new Bruch(z / t, n / t);
	}

	/**
	 * Cancels crosswise before multiplying, to limit overflow. Example: 4/9 · 3/8 gives m = 4 and
	 * n = 3, so the result is 1·1 over 3·2 = 1/6.
	 */
	public Bruch mult(Bruch other) {
		long m = ggt(zaehler, other.nenner);
		long n = ggt(nenner, other.zaehler);
		long z = (zaehler / m) * (other.zaehler / n);
		n = (nenner / n) * (other.nenner / m);
		return new Bruch(z, n);
	}

	public Bruch subt(Bruch other) {
		long n = kgv(nenner, other.nenner);
		long z = (n / nenner) * zaehler - (n / other.nenner) * other.zaehler;
		long t = ggt(z, n);
		return new Bruch(z / t, n / t);
	}

	/**
	 * Multiplies by the reciprocal, cancelling the two numerators with each other and the two
	 * denominators with each other. Example: 4/9 : 2/3 gives m = 2 and n = 3, so the result is 2·1
	 * over 3·1 = 2/3.
	 */
	public Bruch div(Bruch other) {
		long m = ggt(zaehler, other.zaehler);
		long n = ggt(nenner, other.nenner);
		long z = (zaehler / m) * (other.nenner / n);
		n = (nenner / n) * (other.zaehler / m);
		return new Bruch(z, n);
	}

	public long getZ() {
		return zaehler;
	}

	public long getN() {
		return nenner;
	}

	/**
	 * Integer part and remainder of the reduced fraction, truncated toward zero; toString(true)
	 * uses both.
	 */
	public long getG() {
		return zaehler / nenner;
	}

	public long getz() {
		return zaehler % nenner;
	}

	public long getGanz() {
		return ganz;
	}

	public long getOben() {
		return oben;
	}

	public long getUnten() {
		return unten;
	}

	public long longValue() {
		return zaehler / nenner;
	}

	public int intValue() {
		return (int) (zaehler / nenner);
	}

	public double doubleValue() {
		return (double) zaehler / nenner;
	}

	public float floatValue() {
		return (float) doubleValue();
	}

	/**
	 * Uses the sign of the reduced difference's numerator, since its denominator is positive.
	 */
	public int compareTo(Bruch other) {
		Bruch diff = subt(other);
		if (diff.zaehler == 0)
			return 0;
		return diff.zaehler > 0 ? 1 : -1;
	}

	/**
	 * Compares the truncated integer parts first. If they are equal, a leftover remainder decides
	 * the result by the sign of zaehler.
	 */
	public int compareTo(long n) {
		long v = longValue();
		if (v != n)
			return v > n ? 1 : -1;
		v = zaehler % nenner;
		if (v == 0)
			return 0;
		return zaehler > 0 ? 1 : -1;
	}

	public int compareTo(double d) {
		double v = doubleValue();
		if (v == d)
			return 0;
		return v > d ? 1 : -1;
	}

	/**
	 * The mixed style prints the reduced value, e.g. 7/3 as 2,1/3.
	 */
	public String toString(boolean g) {
		if (g)
			return getG() + "," + getz() + "/" + getN();
		return getZ() + "/" + getN();
	}

	public String toString() {
		return toString(isGemischt());
	}

}
