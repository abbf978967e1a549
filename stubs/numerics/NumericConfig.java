// Stand-in for the expression library's numeric settings.
package numerics;

public final class NumericConfig {
    public static boolean startupFlag;
}
