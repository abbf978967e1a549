// Stand-in for the animation library's bounds of an insets animation.
package animation;

public class AnimationBounds {
}
