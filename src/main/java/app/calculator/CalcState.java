/*
 * Holds the calculator's changing input state, which the click listeners share through the
 * activity, plus static helpers that evaluate and format numbers. expression is the text being
 * typed, lastResult the shown result, and parenDepth the count of unclosed parentheses.
 * replaceOnInput marks that the next input should replace the expression. currentText falls back
 * to lastResult when nothing is typed, and updateDisplay pushes the state to the activity's views
 * through view.
 */
package app.calculator;

import mathparser.ParserSettings;
import numerics.NumericConfig;

import org.mariuszgromada.math.mxparser.Expression;
import org.mariuszgromada.math.mxparser.PrimitiveElement;

import java.util.Locale;

public final class CalcState {
    public String expression;
    public String lastResult;
    public String lastExpression;
    public boolean replaceOnInput;
    public int parenDepth;
    public double memory;

    // Configures the expression parser once, before first use.
    static {
        StringBuilder sb = ParserSettings.buffer;
        NumericConfig.startupFlag = true;
        ParserSettings.startupFlag = true;
    }

    public static String evaluate(String expr) {
        // An empty input, a NaN value (a parse error) and any parse or evaluation exception all
        // return "", so callers cannot tell them apart.
        if (expr.isEmpty()) return "";
        try {
            Expression e = new Expression(expr, new PrimitiveElement[0]);
            double res = e.calculate();
            return Double.isNaN(res) ? "" : formatNumber(res);
        } catch (Exception e) {
            return "";
        }
    }

    public static String formatNumber(double value) {
        boolean negative = value < 0;
        double abs = Math.abs(value);
        if (Double.isInfinite(abs)) return negative ? "-∞" : "∞";
        // A whole value such as 4.0 prints with no decimals. Values too large for long fail this
        // test after the saturating cast and take the decimal path.
        if (abs == (long) abs) {
            return negative ? String.format(Locale.getDefault(), "-%d", (long) abs) : String.format(Locale.getDefault(), "%d", (long) abs);
        }
        // Prints ten decimals, then strips trailing zeros and a bare point, e.g. 0.25 gives
        // "0.2500000000", then "0.25". Locale.ROOT keeps "." as the separator.
        String res = String.format(Locale.ROOT, "%.10f", abs).replaceAll("0*$", "").replaceAll("\\.$", "");
        return negative ? "-" + res : res;
    }

    public String currentText() {
        return expression.isEmpty() ? lastResult : expression;
    }

    /**
     * Must be set for updateDisplay to reach the activity's views; while null, updateDisplay does
     * nothing.
     */
    public ActivityRef view;

    public void updateDisplay() {
        if (view != null) {
            view.activity.expressionInput.setText(expression);
            view.activity.resultView.setText(lastResult);
            view.activity.expressionInput.setSelection(expression.length());
        }
    }

    public void appendInput(String val) {
        if (replaceOnInput) {
            expression = "";
            replaceOnInput = false;
        }
        // Typing "0" on an empty expression or a lone "-" appends it and returns without calling
        // updateDisplay.
        if (val.equals("0") && (expression.isEmpty() || expression.equals("-"))) {
            expression = expression + val;
            return;
        }
        // A lone "0" or "-0" has its zero replaced by the new input, e.g. "-0" then "7" gives "-7"
        // and "0" then "0" stays "0".
        if (expression.equals("-0") || expression.equals("0")) {
            expression = expression.substring(0, expression.length() - 1) + val;
            return;
        }

        expression = expression + val;
        // Only this path calls updateDisplay; after the early returns the caller must refresh.
        updateDisplay();
    }
}
