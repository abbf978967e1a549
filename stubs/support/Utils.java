// Stand-in for the support library's helpers.
package support;

import android.view.View;

public final class Utils {
    /** Applies a visibility state, such as View.VISIBLE or View.GONE, to the view. */
    public static void applyState(View view, int state) {
        view.setVisibility(state);
    }
}
