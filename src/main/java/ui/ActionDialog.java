/*
 * Holder that cannot be instantiated; its only member is the empty Listener marker interface.
 */
package ui;

/**
 * A dialog that offers the user an action.
 */
public final class ActionDialog {
    private ActionDialog() {
    }

    /** Marks an object that an action dialog reports back to. */
    public interface Listener {
    }
}
