/*
 * Builds the calculator screen in code and wires it to one CalcState, which starts with an empty
 * expression and a result of "0". onCreate finds the layout's views, attaches listeners, inserts a
 * StyledTextView for the result just before the key grid, and backs the history list with the
 * static HistoryStore.entries. It then creates every key as a Button in a fixed order.
 * refreshDisplay and updateMemoryIndicator are the two public hooks for bringing the screen back
 * in line with the state.
 */
package com.kartick.calculatorx2;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.calculator.ActivityRef;
import app.calculator.AngleModeListener;
import app.calculator.ButtonClickListener;
import app.calculator.CalcState;
import app.calculator.DisplayWatcher;
import app.calculator.HistoryAdapter;
import app.calculator.HistoryStore;
import app.calculator.KeyClickListener;
import app.widget.StyledTextView;

import com.google.android.material.chip.Chip;

/** The calculator's screen: angle mode, memory indicator, history, expression, result and keys. */
public final class MainActivity extends Activity {
    /**
     * Public so that PostedAction, the tests and Launch can read the state and the result view
     * directly.
     */
    public CalcState calcState;
    public TextView resultView;
    public EditText expressionInput;
    public TextView angleModeLabel;
    private HistoryAdapter historyAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The state must exist before any listener below can fire, since they all receive this
        // activity.
        calcState = new CalcState();
        calcState.expression = "";
        calcState.lastResult = "0";
        calcState.view = new ActivityRef(this);

        angleModeLabel = findViewById(R.id.angle_mode_label);
        ((Chip) findViewById(R.id.angle_mode)).setOnCheckedChangeListener(new AngleModeListener(this, 0));
        expressionInput = findViewById(R.id.expression);
        expressionInput.addTextChangedListener(new DisplayWatcher(this));
        // Made in code rather than in the layout, so the ResultText style is applied through
        // setTextAppearance; StyledTextViewTest expects its line height of 56sp.
        resultView = new StyledTextView(this, null, 0);
        resultView.setTextAppearance(this, R.style.ResultText);
        LinearLayout display = findViewById(R.id.display);
        ViewGroup keys = findViewById(R.id.keys);
        // Places the result view at the key grid's index, which pushes the keys one place down. If
        // keys were not a direct child, indexOfChild would give -1 and the view would be appended
        // at the end.
        display.addView(resultView, display.indexOfChild(keys));
        // HistoryStore.entries is static, so the history outlives this activity; tests clear it
        // before each run.
        historyAdapter = new HistoryAdapter(HistoryStore.entries, calcState.view);
        ((ListView) findViewById(R.id.history)).setAdapter(historyAdapter);

        for (int digit = 0; digit <= 9; digit++) {
            // Digits, operators and functions use three different kinds of KeyClickListener, and
            // the text that a key inserts can differ from its label.
            addKey(keys, String.valueOf(digit), new KeyClickListener(this, String.valueOf(digit), 2));
        }
        for (String operator : new String[] {"+", "-", "×", "÷"}) {
            addKey(keys, operator, new KeyClickListener(this, operator, 1));
        }
        for (String function : new String[] {
                "(", ")", "π", "e", "x^y", "x!", "sin", "cos", "tan", "asin", "acos", "atan", "ln", "exp"}) {
            addKey(keys, function, new KeyClickListener(this, function, 0));
        }
        // Shown as "log" but passes "log10"; "√" likewise passes "sqrt". Tests find keys by their
        // label, not by the text that is inserted.
        addKey(keys, "log", new KeyClickListener(this, "log10", 0));
        addKey(keys, "√", new KeyClickListener(this, "sqrt", 0));
        // Labels in ButtonClickListener's kind order, 0 to 11.
        String[] labels = {"MC", "MR", "MS", "M+", "M-", ".", "=", "C", "( )", "±", "⌫", "%"};
        // Each key's kind is its index in labels, so reordering that array changes what every one
        // of those keys does.
        for (int kind = 0; kind < labels.length; kind++) {
            addKey(keys, labels[kind], new ButtonClickListener(this, kind));
        }
        // Must come after historyAdapter is set, because refreshDisplay calls notifyDataSetChanged
        // on it.
        refreshDisplay();
    }

    /**
     * Keys are appended in call order; MainActivityTest.press clicks the first button whose text
     * equals the label.
     */
    private void addKey(ViewGroup keys, String label, View.OnClickListener listener) {
        Button key = new Button(this);
        key.setText(label);
        // Keeps labels such as "sin" and "x!" as written instead of letting the button style
        // upper-case them.
        key.setAllCaps(false);
        // Both minimums are cleared because TextView's minWidth and View's minimum width are
        // separate limits, and either one alone would keep keys wide.
        key.setMinWidth(0);
        key.setMinimumWidth(0);
        key.setOnClickListener(listener);
        keys.addView(key);
    }

    public void refreshDisplay() {
        calcState.updateDisplay();
        // Rows added to HistoryStore.entries appear only after the adapter is told that its data
        // changed.
        historyAdapter.notifyDataSetChanged();
    }

    public void updateMemoryIndicator() {
        // Compares exactly with 0, so any nonzero memory, even 0.001, shows the indicator; after
        // MC the memory is 0.0 and the indicator is GONE.
        findViewById(R.id.memory_indicator).setVisibility(calcState.memory != 0 ? View.VISIBLE : View.GONE);
    }
}
