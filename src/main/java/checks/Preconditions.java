/*
 * Throws IllegalArgumentException, without a message, when a boolean argument check is false.
 */
package checks;

/**
 * Argument checks that throw IllegalArgumentException when a condition does not hold.
 */
public final class Preconditions {
    private Preconditions() {
    }

    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }
}
