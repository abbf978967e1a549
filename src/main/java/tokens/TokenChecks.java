package tokens;

public final class TokenChecks {
    /**
     * True for a token that a power or factorial may follow: a number such as "12", "1.5", "-3" or
     * "1.0E10", "π", "e", or a token ending in ")" or "!". Operators, "", "∞", "NaN" and "Error…"
     * texts are not operands.
     */
    public static boolean isOperand(String token) {
        return !token.startsWith("Error") && token.matches("-?\\d+(\\.\\d*)?(E-?\\d+)?|π|e|.*[)!]");
    }
}
