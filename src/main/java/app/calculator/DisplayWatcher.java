/*
 * Watches an editable text and, after each change, posts a PostedAction of kind 1 for the activity
 * to resultView. The action then runs later from that view's message queue rather than inside the
 * text-change callback.
 */
package app.calculator;

import ui.PostedAction;

import android.text.Editable;
import android.text.TextWatcher;

import com.kartick.calculatorx2.MainActivity;

public final class DisplayWatcher implements TextWatcher {
    public final MainActivity activity;

    public DisplayWatcher(MainActivity activity) {
        this.activity = activity;
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override public void afterTextChanged(Editable s) {
        this.activity.resultView.post(new PostedAction(1, this.activity));
    }
}
