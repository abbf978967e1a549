// Stand-in for the expression library's error code holder.
package mathparser;

public final class ErrorCodes {
    public static int current;
}
