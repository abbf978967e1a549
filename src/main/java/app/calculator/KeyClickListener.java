/*
 * Handles clicks on function, constant, operator and digit keys and on history rows; each one
 * edits the activity's CalcState and then refreshes the display. Function keys either append
 * "name(" and count the paren or, with nothing typed, wrap the last result in a closed call.
 * Operator keys replace a trailing operator instead of stacking operators. Power and factorial are
 * added only after something TokenChecks.isOperand accepts.
 */
package app.calculator;

import android.view.View;

import com.kartick.calculatorx2.MainActivity;

import tokens.TokenChecks;

/**
 * Kind 0 handles function and constant keys, 1 operators, 2 digits and 3 history rows.
 * item carries the key label or the history entry. context is the activity, or the adapter
 * for kind 3.
 */
public final class KeyClickListener implements View.OnClickListener {
    public final Object item;
    public final Object context;
    public final int kind;

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                MainActivity activity = (MainActivity) context;
                CalcState state = activity.calcState;
                String label = (String) item;
                // Because this clears replaceOnInput, x^y and x! below reach their lastResult
                // branch only through an empty expression, such as right after equals.
                if (state.replaceOnInput) {
                    state.expression = "";
                    state.replaceOnInput = false;
                }
                switch (label) {
                    case "(":
                        state.expression = state.expression + "(";
                        state.parenDepth++;
                        break;
                    case ")":
                        // A ")" with nothing open is ignored, so this path never drives parenDepth
                        // below zero.
                        if (state.parenDepth > 0) {
                            state.expression = state.expression + ")";
                            state.parenDepth--;
                        }
                        break;
                    case "π":
                        state.expression = state.expression + "π";
                        break;
                    case "e":
                        state.expression = state.expression + "e";
                        break;
                    case "x^y":
                        if (state.replaceOnInput || state.expression.isEmpty()) {
                            if (TokenChecks.isOperand(state.lastResult)) {
                                state.expression = state.lastResult + "^";
                                state.replaceOnInput = false;
                            }
                        } else {
                            String expr = state.expression;
                            String trailing = "";
                            if (!expr.isEmpty()) {
                                // Splits around operators and parentheses so the last part is the
                                // trailing operand or symbol, e.g. "2+35" ends in "35" and
                                // "2×(3+4)" ends in ")".
                                String[] parts = expr.split("(?<=[+\\-×÷^(])|(?=[+\\-×÷^)])");
                                if (parts.length > 0) {
                                    trailing = parts[parts.length - 1];
                                }
                            }
                            if (TokenChecks.isOperand(trailing)) {
                                state.expression = state.expression + "^";
                            }
                        }
                        break;
                    // Uses the same scheme as x^y, but appends "!" instead of "^".
                    case "x!":
                        if (state.replaceOnInput || state.expression.isEmpty()) {
                            if (TokenChecks.isOperand(state.lastResult)) {
                                state.expression = state.lastResult + "!";
                                state.replaceOnInput = false;
                            }
                        } else {
                            String expr = state.expression;
                            String trailing = "";
                            if (!expr.isEmpty()) {
                                String[] parts = expr.split("(?<=[+\\-×÷^(])|(?=[+\\-×÷^)])");
                                if (parts.length > 0) {
                                    trailing = parts[parts.length - 1];
                                }
                            }
                            if (TokenChecks.isOperand(trailing)) {
                                state.expression = state.expression + "!";
                            }
                        }
                        break;
                    default: {
                        // With nothing typed and a last result other than "0", e.g. 9, the label
                        // "sin" gives "sin(9)". That call is already closed, so parenDepth is left
                        // unchanged.
                        if (state.expression.isEmpty() && !state.lastResult.equals("0")) {
                            state.expression = label + "(" + state.lastResult + ")";
                        } else {
                            // Otherwise the call is left open, e.g. "2+" becomes "2+sin(" and the
                            // depth rises by one.
                            state.expression = state.expression + label + "(";
                            state.parenDepth++;
                        }
                        break;
                    }
                }
                activity.refreshDisplay();
                break;
            }

            case 1: {
                MainActivity host = (MainActivity) context;
                CalcState cs = host.calcState;
                // After a result, an operator continues from it, e.g. a result of 8 then "+" gives
                // "8+".
                if (cs.replaceOnInput) {
                    cs.replaceOnInput = false;
                    cs.expression = cs.lastResult;
                }
                String opText = (String) item;
                // Only a minus may start an empty expression. Other operators on an empty
                // expression or a lone minus are ignored.
                if (cs.expression.isEmpty() && opText.equals("-")) {
                    cs.expression = "-";
                } else if (!cs.expression.isEmpty() && !cs.expression.equals("-")) {
                    String currentLastChar = String.valueOf(cs.expression.charAt(cs.expression.length() - 1));
                    // A trailing operator is swapped rather than doubled, e.g. "5+" then "×" gives
                    // "5×".
                    if (currentLastChar.matches("[+\\-×÷^]")) {
                        cs.expression = cs.expression.substring(0, cs.expression.length() - 1);
                    }
                    cs.expression = cs.expression + opText;
                }
                host.refreshDisplay();
                break;
            }
            case 2: {
                MainActivity activity = (MainActivity) context;
                CalcState state = activity.calcState;
                // appendInput applies the leading-zero rules and clears the expression after a
                // result.
                state.appendInput((String) item);
                activity.refreshDisplay();
                break;
            }
            default: {
                // History rows carry the adapter, and its host supplies the activity.
                MainActivity activity = ((HistoryAdapter) context).host.activity;
                HistoryEntry entry = (HistoryEntry) item;
                activity.resultView.setText(entry.expression);
                CalcState state = activity.calcState;
                String expression = entry.expression;
                if (expression != null) {
                    state.expression = expression;
                    // parenDepth counts the entry's open parens.
                    state.parenDepth = (int) (expression.chars().filter(c -> c == '(').count()
                            - expression.chars().filter(c -> c == ')').count());
                }
                // This is cleared even when the entry's expression is null, so the next keys
                // extend the recalled text.
                activity.calcState.replaceOnInput = false;
                activity.refreshDisplay();
                return;
            }
        }
    }

    public KeyClickListener(Object target, Object item, int kind) {
        this.kind = kind;
        this.context = target;
        this.item = item;
    }
}
