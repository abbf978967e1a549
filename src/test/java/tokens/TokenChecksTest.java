/*
 * Checks which tokens TokenChecks.isOperand accepts as operands.
 */
package tokens;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TokenChecksTest {
    @Test
    public void numbersConstantsAndClosedTermsAreOperands() {
        // "(2+3)" and "5!" match only through the ends-with ")" or "!" branch.
        for (String token : new String[] {"12", "1.5", "-3", "1.0E10", "π", "e", "(2+3)", "5!"}) {
            assertTrue(token, TokenChecks.isOperand(token));
        }
    }

    @Test
    public void emptyOperatorsErrorsAndNonNumbersAreNot() {
        // "Error: (2)" ends with ")" but is refused by the Error prefix check; "-∞" has no digits
        // after its minus sign.
        for (String token : new String[] {"", "+", "^", "(", "Error: (2)", "∞", "-∞", "NaN"}) {
            assertFalse(token, TokenChecks.isOperand(token));
        }
    }
}
