// Stand-in for the fragment library's fragment: only its view.
package androidx.fragment.app;

import android.view.View;

public class Fragment {
    public View view;
}
