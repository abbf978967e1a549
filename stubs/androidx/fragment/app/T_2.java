// Stand-in for the fragment library's queued operation: the state a, applied to c's view.
package androidx.fragment.app;

import android.view.View;

public class T_2 {
    public int a;
    public Target c;

    public static class Target {
        public View J_3;
    }
}
