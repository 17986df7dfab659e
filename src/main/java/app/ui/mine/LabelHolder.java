/*
 * Immutable holder for a single text label string.
 */
package app.ui.mine;

public final class LabelHolder {
    public final String text;

    public LabelHolder(String text) {
        this.text = text;
    }
}
