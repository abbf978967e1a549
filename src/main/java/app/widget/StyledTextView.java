/*
 * A text view that also sets its line height from a text appearance applied to it, when
 * ThemeAttributes.resolveBoolean reports applyLineHeight as true (true is the default it is
 * given). resolveDimension tries the given attribute indices in order and returns the first pixel
 * size it finds, or -1. It resolves theme attribute references against the context's theme.
 */
package app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.kartick.calculatorx2.R;

import styles.StyleableArrays;
import theme.ThemeAttributes;
import widget.CompatTextView;

public final class StyledTextView extends CompatTextView {
    @Override
    public void setTextAppearance(Context context, int resId) {
        super.setTextAppearance(context, resId);
        if (ThemeAttributes.resolveBoolean(context, R.attr.applyLineHeight, true)) {
            TypedArray appearance = context.getTheme().obtainStyledAttributes(resId, StyleableArrays.textAppearance);
            // Indices 1 and 2 of StyleableArrays.textAppearance are tried, in that order.
            int lineHeight = resolveDimension(getContext(), appearance, 1, 2);
            // Recycled as soon as the size is read; the TypedArray cannot be used after this.
            appearance.recycle();
            // A -1 from resolveDimension means nothing was found, and the current line height is
            // kept.
            if (lineHeight >= 0) {
                setLineHeight(lineHeight);
            }
        }
    }

    // Returns the first dimension found among the given indices, following theme attribute references.
    public static int resolveDimension(Context context, TypedArray typedArray, int... indices) {
        TypedArray attributes;
        // Stays -1 when no index yields a dimension, including for an empty index list.
        int size = -1;
        // The loop stops at the first non-negative size, so an earlier index wins.
        for (int i = 0; i < indices.length && size < 0; i++) {
            TypedValue typedValue = new TypedValue();
            // A theme attribute reference is resolved against the context's theme.
            if (typedArray.getValue(indices[i], typedValue) && typedValue.type == TypedValue.TYPE_ATTRIBUTE) {
                // For a TYPE_ATTRIBUTE value, data holds the referenced attribute id, which is
                // looked up in the theme.
                attributes = context.getTheme().obtainStyledAttributes(new int[]{typedValue.data});
                size = attributes.getDimensionPixelSize(0, -1);
                attributes.recycle();
            } else {
                size = typedArray.getDimensionPixelSize(indices[i], -1);
            }
        }
        return size;
    }

    public StyledTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }
}
