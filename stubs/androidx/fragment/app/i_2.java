// Stand-in for the fragment library's controller of queued operations.
package androidx.fragment.app;

public class i_2 {
}
