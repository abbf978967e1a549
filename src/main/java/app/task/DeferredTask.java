/*
 * Kind 0 calls the Callable in source, turns any exception into a null result, and posts a
 * ReplyTask carrying that result and the payload callback to the Handler in target. Kind 1
 * dispatches the insets animation start for a view with its end bounds and then starts its
 * ValueAnimator. Kind 2 removes a fragment operation from a pending list and applies its final
 * state to the fragment's view, but only while the list still holds it.
 */
package app.task;

import animation.AnimationBounds;
import callbacks.ReplyCallback;
import insets.InsetsAnimation;
import insets.InsetsAnimationDispatcher;
import support.Utils;

import android.animation.ValueAnimator;
import android.os.Handler;
import android.view.View;

import androidx.fragment.app.SpecialEffectsController;
import androidx.fragment.app.SpecialEffectsController.Operation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

// Runnable shared by three deferred jobs, selected by kind.
public final class DeferredTask implements Runnable {
    public final int kind;
    public Object source;
    public Object payload;
    public Object target;

    public DeferredTask(View view, InsetsAnimation animation, AnimationBounds bounds, ValueAnimator valueAnimator) {
        this.kind = 1;
        this.source = view;
        this.payload = bounds;
        this.target = valueAnimator;
    }

    public DeferredTask(SpecialEffectsController controller, ArrayList arrayList, Operation operation) {
        this.kind = 2;
        this.target = controller;
        this.source = arrayList;
        this.payload = operation;
    }

    /**
     * This constructor leaves source, payload and target null. They must be assigned before run,
     * since run casts target to the Handler it posts to.
     */
    public DeferredTask() {
        this.kind = 0;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                Object result;
                try {
                    result = ((Callable) source).call();
                } catch (Exception e) {
                    result = null;
                }

                ReplyTask reply = new ReplyTask((ReplyCallback) payload, result, 1);
                ((Handler) target).post(reply);
                break;
            }
            case 1: {
                AnimationBounds endValues = (AnimationBounds) payload;
                View view = (View) source;
                // The start is dispatched before the animator is started, so the dispatch comes
                // first.
                InsetsAnimationDispatcher.dispatchStart(view, endValues);
                ((ValueAnimator) target).start();
                break;
            }
            default: {
                List list = (List) source;
                Operation operation = (Operation) payload;
                // The contains check makes a second run, or one after the operation was removed
                // elsewhere, do nothing.
                if (list.contains(operation)) {
                    list.remove(operation);
                    View view = operation.fragment.view;
                    Utils.applyState(view, operation.finalState);
                }
                break;
            }
        }
    }
}
