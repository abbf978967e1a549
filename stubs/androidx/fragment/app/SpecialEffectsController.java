// Stand-in for the fragment library's controller of queued operations.
package androidx.fragment.app;

public class SpecialEffectsController {
    /** A queued operation: the visibility finalState, applied to the fragment's view. */
    public static class Operation {
        public int finalState;
        public Fragment fragment;
    }
}
