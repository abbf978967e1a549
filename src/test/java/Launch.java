/*
 * Starts MainActivity under Robolectric with native graphics on a 400×800 dp screen, then presses
 * the keys given in the "keys" system property through MainActivityTest.press. It prints the
 * expression, result, angle mode, memory indicator and laid-out history rows, and renders the
 * decor view into a PNG.
 */
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.kartick.calculatorx2.MainActivity;
import com.kartick.calculatorx2.MainActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app: mvn -q test -Dtest=Launch -Dkeys="7 × 8 =" presses the keys, prints the screen
 * and saves a picture of it to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp")
public class Launch {
    @Test
    public void launch() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        // With the default "", press splits to a single empty label, which its inner loop skips,
        // so nothing is clicked.
        MainActivityTest.press(activity, System.getProperty("keys", ""));
        System.out.println("expression: " + activity.expressionInput.getText());
        System.out.println("result:     " + activity.resultView.getText());
        System.out.println("angle:      " + activity.angleModeLabel.getText());
        TextView memory = activity.findViewById(com.kartick.calculatorx2.R.id.memory_indicator);
        // A hidden memory indicator prints as blank.
        System.out.println("memory:     " + (memory.getVisibility() == View.VISIBLE ? memory.getText() : ""));
        ListView history = activity.findViewById(com.kartick.calculatorx2.R.id.history);
        // getChildCount counts only the rows the ListView has laid out on screen, not every
        // history entry.
        for (int row = 0; row < history.getChildCount(); row++) {
            // Assumes each row is a ViewGroup whose first child holds the expression and whose
            // second holds the result.
            ViewGroup entry = (ViewGroup) history.getChildAt(row);
            System.out.println("history:    " + ((TextView) entry.getChildAt(0)).getText() + " "
                    + ((TextView) entry.getChildAt(1)).getText());
        }
        // createBitmap throws if the decor view was never laid out and so has zero width or
        // height.
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        // FileOutputStream fails if the target directory does not exist, so run this from the
        // project root after a Maven build.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so the quality of 100 is ignored.
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
