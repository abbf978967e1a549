/*
 * Holds a MainActivity so CalcState.updateDisplay can reach its views.
 */
package app.calculator;

import com.kartick.calculatorx2.MainActivity;

public final class ActivityRef {
    public final MainActivity activity;

    public ActivityRef(MainActivity activity) {
        this.activity = activity;
    }
}
