/*
 * Handles the memory, decimal point, equals, clear, parenthesis, sign, backspace and percent keys,
 * with kind choosing the branch. Every branch reads and writes the CalcState held by the activity.
 * Kinds 0, 2, 3 and 4 end with updateMemoryIndicator, and the rest end with refreshDisplay. The
 * equals branch maps display symbols to parser syntax, evaluates with mXparser, pushes the result
 * into HistoryStore and sets replaceOnInput so the next key starts over.
 */
package app.calculator;

import org.mariuszgromada.math.mxparser.Expression;
import org.mariuszgromada.math.mxparser.PrimitiveElement;
import org.mariuszgromada.math.mxparser.StringModel;

import android.view.View;

import com.kartick.calculatorx2.MainActivity;

public final class ButtonClickListener implements View.OnClickListener {
    public final MainActivity activity;
    /**
     * Values 0 to 10 each have their own case in onClick, and any other value runs the percent
     * branch.
     */
    public final int kind;

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                // Memory clear only zeroes the stored value and leaves the expression alone.
                activity.calcState.memory = 0.0;
                activity.updateMemoryIndicator();
                break;
            }

            case 1: {
                CalcState calcState = activity.calcState;
                // The memory is appended as Java's double text, not through formatNumber, so 5 is
                // appended as "5.0". After equals the expression is already empty, so clearing
                // replaceOnInput lets the next keys extend this value.
                calcState.expression = calcState.expression + calcState.memory;
                calcState.replaceOnInput = false;
                activity.refreshDisplay();
                break;
            }

            case 2: {
                CalcState calcState = activity.calcState;
                double val;
                // Evaluates the typed expression, or the last result when nothing is typed.
                String eval = CalcState.evaluate(calcState.currentText());
                try {
                    val = Double.parseDouble(eval);
                } catch (Exception e) {
                    // Any text that parseDouble rejects stores 0, e.g. the "" that evaluate
                    // returns on failure, or "∞".
                    val = 0.0;
                }
                calcState.memory = val;
                activity.updateMemoryIndicator();
                break;
            }

            case 3: {
                CalcState calcState = activity.calcState;
                String eval = CalcState.evaluate(calcState.currentText());
                try {
                    // Unlike the store branch, a value that does not parse leaves memory unchanged
                    // instead of storing 0.
                    calcState.memory = calcState.memory + Double.parseDouble(eval);
                } catch (NumberFormatException e) {
                }

                activity.updateMemoryIndicator();
                break;
            }

            case 4: {
                CalcState calcState = activity.calcState;
                String eval = CalcState.evaluate(calcState.currentText());
                try {
                    // As in the add branch, a failed parse leaves memory as it was.
                    calcState.memory = calcState.memory - Double.parseDouble(eval);
                } catch (NumberFormatException e) {
                }
                activity.updateMemoryIndicator();
                break;
            }
            case 5: {
                CalcState calcState = activity.calcState;
                // After a result, a point starts a fresh number "0.".
                if (calcState.replaceOnInput) {
                    calcState.expression = "0.";
                    calcState.replaceOnInput = false;
                } else if (calcState.expression.isEmpty()) {
                    calcState.expression = "0.";
                } else {
                    String str = calcState.expression;
                    String lastToken = "";
                    if (!str.isEmpty()) {
                        // Splitting just before and after each operator leaves the trailing number
                        // or operator as the last part, e.g. "12+3.4" gives "12", "+", "3.4".
                        String[] parts = str.split("(?<=[+\\-×÷^])|(?=[+\\-×÷^])");
                        if (parts.length > 0) lastToken = parts[parts.length - 1];
                    }
                    // A trailing number that already has a point gets no second one.
                    if (lastToken.contains(".")) {
                    } else if (lastToken.isEmpty()
                            || lastToken.matches("[+\\-×÷^]")) {
                        // After an operator a leading zero is supplied, e.g. "5×" becomes "5×0.".
                        calcState.expression = calcState.expression + "0.";
                    } else {
                        // Otherwise a bare point is added, e.g. "12" becomes "12.".
                        calcState.expression = calcState.expression + ".";
                    }
                }
                activity.refreshDisplay();
                break;
            }
            case 6: {
                CalcState calcState = activity.calcState;
                if (!calcState.expression.isEmpty()) {
                    try {
                        String expression = calcState.expression;
                        // A leading minus gets a 0 in front, e.g. "-3+5" becomes "0-3+5".
                        if (expression.startsWith("-")) expression = "0" + expression;
                        // The display symbols ×, ÷ and π are mapped to the parser's *, / and pi.
                        expression =
                                expression
                                        .replace("×", "*")
                                        .replace("÷", "/")
                                        .replace("π", "pi");

                        // The empty PrimitiveElement array defines no extra arguments or functions
                        // for the parser.
                        Expression e = new Expression(expression, new PrimitiveElement[0]);
                        double res = e.calculate();
                        // NaN signals a parser error. Its message is shown with mXparser's closing
                        // "errors have been found" text trimmed when present.
                        if (Double.isNaN(res)) {
                            String message = e.getErrorMessage();
                            int length = message.length();
                            if (length != 0) {
                                String suffix = StringModel.getStringResources().ERRORS_HAVE_BEEN_FOUND;
                                if (message.endsWith(suffix)) {
                                    message = message.substring(0, length - suffix.length());
                                }
                            }
                            calcState.lastResult = "Error: " + message;
                        } else {
                            calcState.lastResult = CalcState.formatNumber(res);
                            if (res < 0) {
                                // For a negative result every minus in the formatted text is
                                // dropped and one is put back in front, e.g. -2.5 formats as
                                // "-2.5" and stays "-2.5".
                                calcState.lastResult = "-" + calcState.lastResult.replace("-", "");
                            }
                        }

                        // The typed expression is recorded before it is cleared below, so
                        // lastExpression and the history entry keep it.
                        calcState.lastExpression = calcState.expression;
                        HistoryEntry entry = new HistoryEntry();
                        entry.expression = calcState.lastExpression;
                        entry.result = calcState.lastResult;
                        // The newest entry goes first. Once the list passes 50 its last (oldest)
                        // entry is dropped, so it never holds more than 50.
                        HistoryStore.entries.add(0, entry);
                        if (HistoryStore.entries.size() > 50)
                            HistoryStore.entries.remove(HistoryStore.entries.size() - 1);

                        // Reset expression for new input
                        calcState.expression = "";
                        calcState.replaceOnInput = true;
                    } catch (Exception e) {
                        // An exception keeps the expression as typed and shows only "Error".
                        // replaceOnInput makes the next input start over.
                        calcState.lastResult = "Error";
                        calcState.replaceOnInput = true;
                    }
                    // updateDisplay writes to the views only when CalcState.view is set.
                    calcState.updateDisplay();
                }
                // This refresh also runs when the expression is empty, so equals with nothing
                // typed only refreshes.
                activity.refreshDisplay();
                break;
            }

            case 7: {
                CalcState calcState = activity.calcState;
                // Resets the expression, result and paren count, but memory is kept.
                calcState.expression = "";
                calcState.lastResult = "0";
                calcState.parenDepth = 0;
                calcState.replaceOnInput = false;
                activity.refreshDisplay();
                break;
            }

            case 8: {
                CalcState calcState = activity.calcState;
                // After a result, the parenthesis starts a fresh expression.
                if (calcState.replaceOnInput) {
                    calcState.expression = "";
                    calcState.replaceOnInput = false;
                }
                // Opens when nothing is open or when a close would not fit (empty, right after "("
                // or after an operator), and closes otherwise. For example, at depth 1 "(2+3" gets
                // ")" but "(2+" gets "(". The isEmpty test must run before substring, which fails
                // on an empty string.
                boolean open =
                        calcState.parenDepth <= 0
                                || calcState.expression.isEmpty()
                                || calcState.expression.endsWith("(")
                                || calcState.expression
                                        .substring(calcState.expression.length() - 1)
                                        .matches("[+\\-×÷^]");
                if (open) {
                    calcState.expression = calcState.expression + "(";
                    calcState.parenDepth++;
                } else {
                    calcState.expression = calcState.expression + ")";
                    calcState.parenDepth--;
                }
                activity.refreshDisplay();
                break;
            }

            case 9: {
                CalcState calcState = activity.calcState;
                if (calcState.replaceOnInput) {
                    // After a result, the sign key starts a new negative entry "-".
                    calcState.expression = "-";
                    calcState.replaceOnInput = false;
                } else if (calcState.expression.isEmpty()) {
                    calcState.expression = "-";
                } else {
                    String str = calcState.expression;
                    // Whole expression is a single function call like sin(...)
                    if (str.matches("^-?[a-z]+\\(-?[\\d\u03c0e.]+\\)")) {
                        calcState.expression =
                                str.startsWith("-") ? str.substring(1) : "-" + str;
                    } else {
                        int lastOpen = str.lastIndexOf("(");
                        // A "(" after the last ")" marks an unclosed group, e.g. "2×(5" becomes
                        // "2×(-5" and back. With no parens both indices are -1, so this is false.
                        if (lastOpen > str.lastIndexOf(")")) {
                            // Inside open parens, toggle the sign of what follows the last one
                            String pre = str.substring(0, lastOpen + 1);
                            String post = str.substring(lastOpen + 1);
                            if (post.startsWith("-")) {
                                post = post.substring(1);
                            } else {
                                post = "-" + post;
                            }
                            calcState.expression = pre + post;
                        } else {
                            // After an operator append a minus, otherwise toggle the leading sign
                            if (str.matches(".*[+\\-×÷^]\\s*$")) {
                                calcState.expression = str + " -";
                            } else if (str.startsWith("-")) {
                                calcState.expression = str.substring(1);
                            } else {
                                calcState.expression = "-" + str;
                            }
                        }
                    }
                }
                activity.refreshDisplay();
                break;
            }
            case 10: {
                CalcState calcState = activity.calcState;
                // Right after a result, or with an empty expression, nothing is deleted, but the
                // display is still refreshed.
                if (!calcState.replaceOnInput && !calcState.expression.isEmpty()) {
                    // The list is matched in order with endsWith. asin(, acos( and atan( come
                    // before sin(, cos( and tan(, because "asin(" also ends in "sin(" and that
                    // shorter match would leave a stray "a".
                    String[] functions = {
                            "asin(",
                            "acos(",
                            "atan(",
                            "sin(",
                            "cos(",
                            "tan(",
                            "log(",
                            "ln(",
                            "sqrt(",
                            "exp(",
                            "log10("
                    };
                    String matchedFunction = null;
                    for (String f : functions) {
                        if (calcState.expression.endsWith(f)) {
                            matchedFunction = f;
                            break;
                        }
                    }

                    if (matchedFunction != null) {
                        calcState.expression =
                                calcState.expression.substring(
                                        0, calcState.expression.length() - matchedFunction.length());
                        // The whole call text, including its "(", is removed, so the open-paren
                        // count drops by one.
                        calcState.parenDepth--;
                    } else if (calcState.expression.matches(".*\\d{2,}$")) {
                        // Trailing number of two or more digits: drop its last digit
                        if (calcState.expression.matches("^-\\d+$")) {
                            // A lone negative number keeps its sign
                            if (calcState.expression.length() > 2) {
                                // For example, "-12" becomes "-1".
                                calcState.expression =
                                        calcState.expression.substring(
                                                0, calcState.expression.length() - 1);
                            } else {
                                calcState.expression = "-";
                            }
                        } else {
                            // For example, "3+45" becomes "3+4".
                            calcState.expression =
                                    calcState.expression.substring(
                                            0, calcState.expression.length() - 1);
                        }
                    } else {
                        // Fallback to char-level delete
                        char lastChar = calcState.expression.charAt(calcState.expression.length() - 1);
                        // Deleting "(" or ")" undoes its effect on the count so parenDepth keeps
                        // matching the text, e.g. removing ")" from "(2)" brings the depth back to
                        // 1.
                        if (lastChar == '(') {
                            calcState.parenDepth--;
                        } else if (lastChar == ')') {
                            calcState.parenDepth++;
                        }
                        calcState.expression =
                                calcState.expression.substring(
                                        0, calcState.expression.length() - 1);
                    }
                }
                activity.refreshDisplay();
                break;
            }

            default: {
                // Percent divides the current text, or the last result, by 100 and replaces the
                // expression with it, e.g. "50" gives "0.5" and "2+3" gives "0.05".
                try {
                    String text = activity.calcState.currentText();
                    double val =
                            new Expression(
                                    "(" + (!text.isEmpty() ? text : activity.calcState.lastResult) + ")/100",
                                    new PrimitiveElement[0])
                                    .calculate();
                    CalcState calcState = activity.calcState;
                    calcState.expression = "";
                    // appendInput adds the value as Java's double text, e.g. "0.5", and calls
                    // updateDisplay.
                    calcState.appendInput(String.valueOf(val));
                    activity.refreshDisplay();
                } catch (Exception e) {
                    // Any exception resets the state the way the clear key does, keeping memory.
                    CalcState calcState = activity.calcState;
                    calcState.expression = "";
                    calcState.lastResult = "0";
                    calcState.parenDepth = 0;
                    calcState.replaceOnInput = false;
                    activity.refreshDisplay();
                }

                break;
            }
        }
    }

    public ButtonClickListener(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }
}
