/*
 * Checks Bruch arithmetic, comparison, the mixed-number view and the gcd and lcm helpers.
 * assertWert compares getZ and getN as a single "z/n" string, so a failure shows both parts.
 */
package rechnung;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import org.junit.jupiter.api.Test;

class BruchTest {

	static void assertWert(long z, long n, Bruch b) {
		assertEquals(z + "/" + n, b.getZ() + "/" + b.getN());
	}

	@Test
	void rechnetGekuerztMitPositivemNenner() {
		// Results are reduced with the sign on the numerator: 2/3 : -4/9 is 18/-12, which becomes
		// -3/2, and 2/-4 becomes -1/2.
		assertWert(5, 6, new Bruch(1, 2).add(new Bruch(1, 3)));
		assertWert(-1, 4, new Bruch(1, 2).subt(new Bruch(3, 4)));
		assertWert(1, 6, new Bruch(4, 9).mult(new Bruch(3, 8)));
		assertWert(-3, 2, new Bruch(2, 3).div(new Bruch(-4, 9)));
		assertWert(-1, 2, new Bruch(2, -4));
	}

	@Test
	void vergleichtMitBruchLongUndDouble() {
		assertEquals(0, new Bruch(1, 2).compareTo(new Bruch(2, 4)));
		assertEquals(-1, new Bruch(1, 3).compareTo(new Bruch(1, 2)));
		// compareTo returns exactly -1, 0 or 1 for a Bruch, a long or a double; 7/3 lies above 2
		// but below 2.5.
		assertEquals(1, new Bruch(7, 3).compareTo(2L));
		assertEquals(-1, new Bruch(-1, 2).compareTo(0L));
		assertEquals(0, new Bruch(6, 2).compareTo(3L));
		assertEquals(-1, new Bruch(7, 3).compareTo(2.5));
		assertEquals(0, new Bruch(1, 4).compareTo(0.25));
	}

	@Test
	void setGemischtAendertNurDieForm() {
		Bruch b = new Bruch(7, 3);
		b.setGemischt(true);
		// 7/3 in mixed form reads 2 1 3, while getZ and getN stay 7 and 3.
		assertEquals("2 1 3", b.getGanz() + " " + b.getOben() + " " + b.getUnten());
		assertWert(7, 3, b);
		b.setGemischt(false);
		assertEquals("0 7 3", b.getGanz() + " " + b.getOben() + " " + b.getUnten());
		assertWert(7, 3, b);
		// A proper fraction such as 1/3 has no whole part, so asking for the mixed form leaves it
		// unmixed.
		Bruch echt = new Bruch(1, 3);
		echt.setGemischt(true);
		assertFalse(echt.isGemischt());
	}

	@Test
	void ggtUndKgv() {
		// ggt gives a positive result when an argument is negative, and ggt(0, 5) is 5; kgv(4, 6)
		// is 12.
		assertEquals(6, Bruch.ggt(12, -18));
		assertEquals(5, Bruch.ggt(0, 5));
		assertEquals(12, Bruch.kgv(4, 6));
	}
}
