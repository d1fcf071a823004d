/*
 * Checks that Engine builds tasks whose result equals the operator applied to the operands and is
 * never negative, and that it draws operators only from entries with a nonzero level. The
 * selection array holds one level per entry of Engine.OPS, and a level of 0 switches that entry
 * off.
 */
package rechnung;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.Test;

class EngineTest {

	@Test
	void ergebnisPasstZuOperandenUndOperator() {
		Engine engine = new Engine(0.5);
		for (int op = 0; op < Engine.OPS.length; op++)
			for (int grad = 1; grad <= 2; grad++)
				for (int i = 0; i < 200; i++) {
					int[] auswahl = new int[4];
					auswahl[op] = grad;
					Aufgabe a = engine.getAufgabe(auswahl);
					assertEquals(Engine.OPS[op], a.getOp());
					Bruch x = a.getOp1(), y = a.getOp2();
					// Recomputes the expected value from the operands; comparing with compareTo
					// ignores whether the stored result is in mixed form.
					Bruch soll = op == 0 ? x.add(y) : op == 1 ? x.subt(y) : op == 2 ? x.mult(y) : x.div(y);
					assertEquals(0, a.getResultat().compareTo(soll), a.toString());
					assertTrue(a.getResultat().compareTo(0L) >= 0, a.toString());
				}
	}

	@Test
	void waehltNurEingeschalteteRechenarten() {
		Engine engine = new Engine(0.5);
		Set<String> gesehen = new HashSet<String>();
		for (int i = 0; i < 200; i++)
			gesehen.add(engine.getAufgabe(new int[] { 0, 2, 0, 1 }).getOp());
		assertEquals(Set.of("-", ":"), gesehen);
		// All levels at 0 return the shared DEFAULT_AUFGABE instance itself.
		assertSame(Aufgabe.DEFAULT_AUFGABE, engine.getAufgabe(new int[4]));
	}
}
