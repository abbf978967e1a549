// Stand-in for the expression library's error texts: mXparser's.
package mathparser;

import org.mariuszgromada.math.mxparser.StringModel;

public final class ErrorText {
    /** The text mXparser ends every error message with. */
    public static final String suffix = StringModel.getStringResources().ERRORS_HAVE_BEEN_FOUND;
}
