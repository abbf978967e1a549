/*
 * Exercises DeferredTask in three setups: a callable whose result is posted back through a
 * Handler, an insets animation whose start is dispatched before its animator runs, and a fragment
 * operation whose final visibility is applied once. Results and observations are collected in
 * replies and checked in order.
 */
package app.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import animation.AnimationBounds;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.SpecialEffectsController;
import androidx.fragment.app.SpecialEffectsController.Operation;
import callbacks.ReplyCallback;
import insets.InsetsAnimation;
import insets.InsetsAnimationDispatcher;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeferredTaskTest {
    /**
     * JUnit creates a new instance for each test, so this list starts empty every time.
     */
    private final List<Object> replies = new ArrayList<>();

    /**
     * Sets the task's fields directly and runs it on the test thread; the reply goes through a
     * main-looper Handler.
     */
    private void runCallable(java.util.concurrent.Callable<Object> callable) {
        DeferredTask task = new DeferredTask();
        task.source = callable;
        // The cast gives the method reference a target type; ReplyCallback's accept(Object)
        // matches List.add, whose boolean result is discarded.
        task.payload = (ReplyCallback) replies::add;
        task.target = new Handler(Looper.getMainLooper());
        task.run();
    }

    @Test
    public void callableResultReachesTheCallbackThroughTheLooper() {
        runCallable(() -> "done");
        // Still empty because the reply is posted rather than delivered inside run.
        assertTrue(replies.isEmpty());
        // Robolectric's paused main looper runs posted messages only when idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("done"), replies);

        runCallable(() -> {
            throw new IllegalStateException();
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, replies.size());
        // A callable that throws still produces a reply, which is null, instead of the exception
        // escaping run.
        assertNull(replies.get(1));
    }

    @Test
    public void startIsDispatchedWithTheEndBoundsBeforeTheAnimatorStarts() {
        View view = new View(RuntimeEnvironment.getApplication());
        AnimationBounds end = new AnimationBounds();
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        InsetsAnimationDispatcher.setStartCallback(view, bounds -> {
            replies.add(bounds);
            // Records whether the animator had already started at dispatch time; false means the
            // start callback came first.
            replies.add(animator.isStarted());
        });
        new DeferredTask(view, new InsetsAnimation(), end, animator).run();
        assertSame(end, replies.get(0));
        assertEquals(false, replies.get(1));
        assertTrue(animator.isStarted());
    }

    @Test
    public void operationStateIsAppliedOnce() {
        Operation operation = new Operation();
        operation.finalState = View.GONE;
        operation.fragment = new Fragment();
        operation.fragment.view = new View(RuntimeEnvironment.getApplication());
        // Copied into an ArrayList because List.of is immutable, and the task removes the
        // operation from this list.
        ArrayList<Operation> pending = new ArrayList<>(List.of(operation));
        DeferredTask task = new DeferredTask(new SpecialEffectsController(), pending, operation);
        task.run();
        assertEquals(View.GONE, operation.fragment.view.getVisibility());
        assertFalse(pending.contains(operation));

        // Resetting the view and running again checks that the removed operation's state is not
        // applied a second time.
        operation.fragment.view.setVisibility(View.VISIBLE);
        task.run();
        assertEquals(View.VISIBLE, operation.fragment.view.getVisibility());
    }
}
