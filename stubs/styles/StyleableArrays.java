// Stand-in for the styles library's attribute arrays.
package styles;

import com.kartick.calculatorx2.R;

public final class StyleableArrays {
    /** Sorted, as obtainStyledAttributes needs; index 1 and 2 are the line heights. */
    public static final int[] textAppearance = {
        android.R.attr.letterSpacing, android.R.attr.lineHeight, R.attr.lineHeight
    };
}
