/*
 * Checks how StyledTextView takes a line height from a text appearance: the result view follows
 * its style, a theme can switch this off, a style without one leaves it alone, and
 * resolveDimension follows a theme attribute reference.
 */
package app.widget;

import static org.junit.Assert.assertEquals;

import android.content.res.TypedArray;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;

import com.kartick.calculatorx2.MainActivity;
import com.kartick.calculatorx2.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import styles.StyleableArrays;

@RunWith(RobolectricTestRunner.class)
public class StyledTextViewTest {
    private MainActivity activity;
    private StyledTextView view;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        view = new StyledTextView(activity, null, 0);
        // A 10 px baseline, so a test can tell whether setTextAppearance changed the line height.
        view.setLineHeight(10);
    }

    @Test
    public void resultDisplayTakesTheStyleLineHeight() {
        // 56 sp converted to pixels at this display's density; getLineHeight is an int, so the
        // expected value is rounded.
        float styleLineHeight = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 56, activity.getResources().getDisplayMetrics());
        assertEquals(Math.round(styleLineHeight), activity.resultView.getLineHeight());
    }

    @Test
    public void lineHeightStaysWhenTheThemeTurnsItOffOrTheStyleHasNone() {
        view.setTextAppearance(new ContextThemeWrapper(activity, R.style.KeepLineHeight), R.style.ResultText);
        assertEquals(10, view.getLineHeight());
        view.setTextAppearance(activity, android.R.style.TextAppearance);
        assertEquals(10, view.getLineHeight());
    }

    @Test
    public void themeAttributeReferenceResolvesToTheThemeDimension() {
        // Resources.obtainAttributes applies no theme, so the lineHeight entry stays an unresolved
        // theme reference for resolveDimension to follow.
        TypedArray appearance = activity.getResources().obtainAttributes(
                Robolectric.buildAttributeSet()
                        .addAttribute(android.R.attr.lineHeight, "?android:attr/listPreferredItemHeightSmall")
                        .build(),
                StyleableArrays.textAppearance);
        TypedValue expected = new TypedValue();
        activity.getTheme().resolveAttribute(android.R.attr.listPreferredItemHeightSmall, expected, true);
        assertEquals(TypedValue.complexToDimensionPixelSize(expected.data, activity.getResources().getDisplayMetrics()),
                StyledTextView.resolveDimension(activity, appearance, 1, 2));
        appearance.recycle();
    }
}
