/*
 * Drives the real MainActivity under Robolectric by clicking its key buttons by label, then checks
 * the expression, result, history, memory and angle mode. HistoryStore.entries and mXparser's
 * angle mode are static and shared, so both are reset before each test. press is also used by
 * Launch.
 */
package com.kartick.calculatorx2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import app.calculator.HistoryEntry;
import app.calculator.HistoryStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mariuszgromada.math.mxparser.Expression;
import org.mariuszgromada.math.mxparser.PrimitiveElement;
import org.mariuszgromada.math.mxparser.StringModel;
import org.mariuszgromada.math.mxparser.mXparser;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;

    @Before
    public void start() {
        // Without clearing, entries from earlier tests in the same JVM would break the history
        // counts.
        HistoryStore.entries.clear();
        // A degrees mode left behind by the angle-chip test would otherwise change the sine
        // results here.
        mXparser.setRadiansMode();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Clicks the keys with the given space-separated labels, running what each click posts. */
    public static void press(MainActivity activity, String keys) {
        ViewGroup keyGrid = activity.findViewById(R.id.keys);
        // Trimming and splitting on whitespace turns "" into one empty label, which the inner loop
        // skips.
        for (String label : keys.trim().split("\\s+")) {
            for (int i = 0; !label.isEmpty(); i++) {
                if (i == keyGrid.getChildCount()) {
                    throw new IllegalArgumentException("no key " + label);
                }
                Button key = (Button) keyGrid.getChildAt(i);
                if (key.getText().toString().equals(label)) {
                    key.performClick();
                    // Runs whatever the click posted to the main looper, such as the live preview,
                    // before the next key is pressed.
                    shadowOf(Looper.getMainLooper()).idle();
                    // Stops at the first match, so with duplicate labels only the first key could
                    // be reached.
                    break;
                }
            }
        }
    }

    private String result() {
        return activity.resultView.getText().toString();
    }

    private String expression() {
        return activity.expressionInput.getText().toString();
    }

    private View historyRow(int row) {
        ListView history = activity.findViewById(R.id.history);
        // Builds a row straight from the adapter with no convertView, so a row works even if the
        // ListView has not laid it out.
        return history.getAdapter().getView(row, null, history);
    }

    private String historyRow(int row, int view) {
        return ((TextView) historyRow(row).findViewById(view)).getText().toString();
    }

    @Test
    public void equalsShowsTheResult() {
        press(activity, "7 × 8 =");
        assertEquals("56", result());
        assertEquals("", expression());
    }

    @Test
    @Config(qualifiers = "de")
    public void fractionalResultsContinueInACommaLocale() {
        // Under a German locale, the 0.25 from 1÷4 must continue into +1 and give 1.25, written
        // with a point.
        press(activity, "1 ÷ 4 = + 1 =");
        assertEquals("1.25", result());
    }

    @Test
    public void percentDividesTheWholeTextByHundred() {
        press(activity, "2 + 3 %");
        // The whole text "2+3" is 5, and 5 divided by 100 gives 0.05.
        assertEquals("0.05", expression());
    }

    @Test
    public void errorShowsTheParserMessageWithoutItsSuffix() {
        press(activity, "( 2 =");
        // The expected message comes from mXparser itself, so the test does not depend on the
        // library's wording.
        Expression parsed = new Expression("(2", new PrimitiveElement[0]);
        parsed.calculate();
        String message = parsed.getErrorMessage();
        String suffix = StringModel.getStringResources().ERRORS_HAVE_BEEN_FOUND;
        assertTrue(message.endsWith(suffix));
        assertEquals("Error: " + message.substring(0, message.length() - suffix.length()), result());
    }

    @Test
    public void memoryKeysStoreAddSubtractRecallAndClear() {
        View indicator = activity.findViewById(R.id.memory_indicator);
        // MS stores 12 and M+ adds 12 to make 24; the second M+, on "12(", must leave the memory
        // at 24.
        press(activity, "1 2 MS M+ ( M+");
        assertEquals(24.0, activity.calcState.memory, 0);
        assertEquals(View.VISIBLE, indicator.getVisibility());
        press(activity, "C 3 M- C MR");
        // After 24 − 3, MR writes the memory as a double, "21.0".
        assertEquals("21.0", expression());
        press(activity, "MC");
        assertEquals(0.0, activity.calcState.memory, 0);
        assertEquals(View.GONE, indicator.getVisibility());
    }

    @Test
    public void equalsAndBackspaceOnEmptyInputChangeNothing() {
        press(activity, "= ⌫");
        // The initial "0" stays and no history entry is added.
        assertEquals("0", result());
        assertEquals("", expression());
        assertTrue(HistoryStore.entries.isEmpty());
    }

    @Test
    public void backspaceRemovesTheLastKey() {
        press(activity, "1 2 3 ⌫");
        assertEquals("12", expression());
        press(activity, "+ sin ⌫");
        // One backspace removes everything the sin key added, not just one character.
        assertEquals("12+", expression());
    }

    @Test
    public void historyShowsNewestFirstAndATappedRowComesBack() {
        press(activity, "2 + 3 = 4 × 5 =");
        assertEquals("4×5", historyRow(0, R.id.history_expression));
        assertEquals("= 20", historyRow(0, R.id.history_result));
        assertEquals("2+3", historyRow(1, R.id.history_expression));
        assertEquals("= 5", historyRow(1, R.id.history_result));
        // Clicking the standalone row view puts its expression back into both the state and the
        // input.
        historyRow(1).performClick();
        assertEquals("2+3", activity.calcState.expression);
        assertEquals("2+3", expression());
    }

    @Test
    public void historyKeepsTheNewestFifty() {
        press(activity, "2 =");
        // 51 evaluations in total; the list keeps 50, newest first, so index 49 being "1" shows
        // the first entry, "2", was dropped.
        for (int i = 0; i < 50; i++) {
            press(activity, "1 =");
        }
        ListView history = activity.findViewById(R.id.history);
        assertEquals(50, history.getAdapter().getCount());
        assertEquals("1", ((HistoryEntry) HistoryStore.entries.get(49)).expression);
    }

    @Test
    public void angleChipSwitchesTheResultBetweenRadiansAndDegrees() {
        press(activity, "sin 3 0 )");
        // sin of 30 radians; after the switch to degrees the same expression previews as 0.5.
        assertEquals("-0.9880316241", result());
        assertEquals("RAD", activity.angleModeLabel.getText().toString());
        activity.findViewById(R.id.angle_mode).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("DEG", activity.angleModeLabel.getText().toString());
        assertEquals("0.5", result());
        press(activity, "=");
        assertEquals("0.5", result());
    }

    @Test
    public void previewShowsNumbersAndKeepsTheResultForEmptyOrNaN() {
        press(activity, "2 + 3");
        assertEquals("5", result());
        press(activity, "=");
        assertEquals("5", result());
        // After "=" cleared the expression, "÷0" gives no number, so the preview keeps 5.
        press(activity, "÷ 0");
        assertEquals("5", result());
    }
}
