package ui;

import app.calculator.CalcState;

import com.kartick.calculatorx2.MainActivity;

/**
 * Kind 1 is the live preview: the current expression's value replaces the shown result when it is
 * a number. An empty or failed evaluation ("") leaves the result as it is.
 */
public final class PostedAction implements Runnable {
    public final int kind;
    public final MainActivity activity;

    public PostedAction(int kind, MainActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        if (kind == 1) {
            String value = CalcState.evaluate(activity.calcState.expression);
            if (!value.isEmpty()) {
                activity.resultView.setText(value);
            }
        }
    }
}
