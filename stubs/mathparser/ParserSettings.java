// Stand-in for the expression library's settings that CalcState touches once at start.
package mathparser;

public final class ParserSettings {
    public static final StringBuilder buffer = new StringBuilder();
    public static boolean startupFlag;
}
