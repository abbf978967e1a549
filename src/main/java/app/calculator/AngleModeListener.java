/*
 * Handles a compound button's checked change in one of two ways, chosen by kind. Kind 0 treats the
 * context as the MainActivity. It switches mXparser between degree and radian mode, shows DEG or
 * RAD in the activity's angle label and refreshes the display. Any other kind treats the context
 * as a Chip and passes the event on to that Chip's own change listener.
 */
package app.calculator;

import org.mariuszgromada.math.mxparser.mXparser;

import android.view.KeyEvent;
import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;
import com.kartick.calculatorx2.MainActivity;

public final class AngleModeListener implements CompoundButton.OnCheckedChangeListener {
    public final KeyEvent.Callback context;
    /**
     * 0 selects the angle-mode branch; any other value selects the Chip forwarding branch.
     */
    public final int kind;

    @Override
    public void onCheckedChanged(CompoundButton view, boolean checked) {
        switch (kind) {
            case 0: {
                MainActivity mainActivity = (MainActivity) context;
                // Checked means degrees. The mode is static, so it applies to every later
                // evaluation.
                if (checked) mXparser.setDegreesMode(); else mXparser.setRadiansMode();
                String mode = checked ? "DEG" : "RAD";
                mainActivity.angleModeLabel.setText(mode);
                mainActivity.refreshDisplay();
                break;
            }

            default: {
                Chip chip = (Chip) context;
                CompoundButton.OnCheckedChangeListener listener = chip.onCheckedChangeListener;
                // When the Chip has no listener set, the event is dropped.
                if (listener != null) {
                    listener.onCheckedChanged(view, checked);
                }
                break;
            }
        }
    }

    public AngleModeListener(KeyEvent.Callback callback, int kind) {
        this.kind = kind;
        this.context = callback;
    }
}
