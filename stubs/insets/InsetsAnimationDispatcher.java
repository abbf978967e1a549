// Stand-in for the insets library's dispatcher: hands the start of an animation to its view's callback.
package insets;

import android.view.View;

import animation.AnimationBounds;

import java.util.Map;
import java.util.WeakHashMap;

public final class InsetsAnimationDispatcher {
    public interface StartCallback {
        void onStart(AnimationBounds bounds);
    }

    private static final Map<View, StartCallback> callbacks = new WeakHashMap<>();

    public static void setStartCallback(View view, StartCallback callback) {
        callbacks.put(view, callback);
    }

    public static void dispatchStart(View view, AnimationBounds bounds) {
        StartCallback callback = callbacks.get(view);
        if (callback != null) {
            callback.onStart(bounds);
        }
    }
}
