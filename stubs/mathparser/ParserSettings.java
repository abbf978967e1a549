// Stand-in for the expression library's settings; MathExpression applies degreesMode to mXparser.
package mathparser;

public final class ParserSettings {
    public static final StringBuilder buffer = new StringBuilder();
    public static boolean startupFlag;
    /** True for degrees, false for radians, in every later evaluation. */
    public static boolean degreesMode;
}
