package app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import styles.StyleableArrays;
import theme.ThemeAttributes;
import widget.CompatTextView;

public final class StyledTextView extends CompatTextView {
    @Override
    public void setTextAppearance(Context context, int i) {
        super.setTextAppearance(context, i);
        // The appearance's line height is applied only when this theme boolean resolves true, and
        // it defaults to true when unset.
        if (ThemeAttributes.resolveBoolean(context, 2130904144, true)) {
            TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(i, StyleableArrays.textAppearance);
            int resolveDimension = resolveDimension(getContext(), obtainStyledAttributes, 1, 2);
            obtainStyledAttributes.recycle();
            // -1 means neither index 1 nor 2 gave a dimension, so the current line height is kept.
            if (resolveDimension >= 0) {
                setLineHeight(resolveDimension);
            }
        }
    }

    // Returns the first dimension found among the given indices, following theme attribute references.
    public static int resolveDimension(Context context, TypedArray typedArray, int... indices) {
        TypedArray obtainStyledAttributes;
        int obtainDimensionPixelSize = -1;
        // Indices are tried in order, stopping at the first that yields a non-negative pixel size.
        for (int i = 0; i < indices.length && obtainDimensionPixelSize < 0; i++) {
            TypedValue typedValue = new TypedValue();
            // Type 2 is TypedValue.TYPE_ATTRIBUTE, so the value is a theme attribute reference and
            // is resolved against the context's theme.
            if (typedArray.getValue(indices[i], typedValue) && typedValue.type == 2) {
                obtainStyledAttributes = context.getTheme().obtainStyledAttributes(new int[]{typedValue.data});
                obtainDimensionPixelSize = obtainStyledAttributes.getDimensionPixelSize(0, -1);
                obtainStyledAttributes.recycle();
            } else {
                obtainDimensionPixelSize = typedArray.getDimensionPixelSize(indices[i], -1);
            }
        }
        // -1 when no index gave a dimension or none were passed.
        return obtainDimensionPixelSize;
    }

    public StyledTextView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }
}
