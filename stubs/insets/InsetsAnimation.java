// Stand-in for the insets library's animation type.
package insets;

public class InsetsAnimation {
}
