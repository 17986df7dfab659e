package supportBankRecycler;

import android.view.Window;
import android.view.WindowManager;

/**
 * Small helpers the dialogs and bet-item builders share: styling a dialog's window (gravity, dim,
 * background and animation) and starting a text builder with a prefix and separator.
 */
public final class DialogWindowHelper {

    private DialogWindowHelper() {
    }

    /**
     * Places the window at gravity, dims what is behind it by dimAmount (0 to 1), paints its
     * background with the colour resource backgroundRes and plays animationStyle on show and hide.
     */
    public static void applyWindowStyle(Window window, int gravity, float dimAmount, int backgroundRes, int animationStyle) {
        if (window == null) {
            return;
        }
        window.setGravity(gravity);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setDimAmount(dimAmount);
        window.setBackgroundDrawableResource(backgroundRes);
        window.setWindowAnimations(animationStyle);
    }

    /** Same as applyWindowStyle. */
    public static void apply(Window window, int gravity, float dimAmount, int backgroundRes, int animationStyle) {
        applyWindowStyle(window, gravity, dimAmount, backgroundRes, animationStyle);
    }

    /** Same as applyWindowStyle. */
    public static void applyStyle(Window window, int gravity, float dimAmount, int backgroundRes, int animationStyle) {
        applyWindowStyle(window, gravity, dimAmount, backgroundRes, animationStyle);
    }

    /** Same as applyWindowStyle. */
    public static void setupWindow(Window window, int gravity, float dimAmount, int backgroundRes, int animationStyle) {
        applyWindowStyle(window, gravity, dimAmount, backgroundRes, animationStyle);
    }

    /** Same as applyWindowStyle. */
    public static void setup(Window window, int gravity, float dimAmount, int backgroundRes, int animationStyle) {
        applyWindowStyle(window, gravity, dimAmount, backgroundRes, animationStyle);
    }

    /** A new builder holding text followed by separator, e.g. ("pk10", "-") gives "pk10-". */
    public static StringBuilder joinWith(String text, String separator) {
        StringBuilder builder = new StringBuilder();
        builder.append(text);
        builder.append(separator);
        return builder;
    }

    /** Same as joinWith. */
    public static StringBuilder builderOf(String text, String separator) {
        return joinWith(text, separator);
    }
}
