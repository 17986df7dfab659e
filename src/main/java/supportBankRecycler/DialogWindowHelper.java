/*
 * Static helpers of two kinds: setup and five aliases that style a dialog Window in one call, and
 * small StringBuilder joins. Every alias passes its arguments unchanged to setup, so changing
 * setup changes them all. concat and appendNumber append to the builder they are given and return
 * its whole text, so a builder passed twice keeps both calls' text. joinWith and builderOf always
 * start from a new builder.
 */
package supportBankRecycler;

import android.app.Activity;
import android.content.Intent;
import android.view.Window;

/**
 * Window set-up shared by the bottom-sheet dialogs, under the names their callers use, and the
 * small path joins the caches build their folders with.
 */
public final class DialogWindowHelper {

    private DialogWindowHelper() {
    }

    /**
     * Places the window at gravity, dims what lies behind it by dimAmount (0 none, 1 black),
     * paints its background with the colour resource and plays the given animation style.
     */
    public static void setup(Window window, int gravity, float dimAmount, int backgroundColorRes, int animationStyle) {
        window.setGravity(gravity);
        window.setDimAmount(dimAmount);
        // The resource is loaded as a drawable, so a colour or a drawable resource id both work
        // here.
        window.setBackgroundDrawableResource(backgroundColorRes);
        window.setWindowAnimations(animationStyle);
    }

    /**
     * Alias of setup, like the four methods that follow it.
     */
    public static void apply(Window window, int gravity, float dimAmount, int backgroundColorRes, int animationStyle) {
        setup(window, gravity, dimAmount, backgroundColorRes, animationStyle);
    }

    public static void applyStyle(Window window, int gravity, float dimAmount, int backgroundColorRes, int animationStyle) {
        setup(window, gravity, dimAmount, backgroundColorRes, animationStyle);
    }

    public static void applyWindow(Window window, int gravity, float dimAmount, int backgroundColorRes, int animationStyle) {
        setup(window, gravity, dimAmount, backgroundColorRes, animationStyle);
    }

    public static void applyWindowStyle(Window window, int gravity, float dimAmount, int backgroundColorRes, int animationStyle) {
        setup(window, gravity, dimAmount, backgroundColorRes, animationStyle);
    }

    public static void setupWindow(Window window, int gravity, float dimAmount, int backgroundColorRes, int animationStyle) {
        setup(window, gravity, dimAmount, backgroundColorRes, animationStyle);
    }

    /** Appends both parts to builder and returns the whole text, e.g. a root path and a folder name. */
    public static String concat(StringBuilder builder, String first, String second) {
        // Example: a builder already holding "a", with first "/b" and second "/c", returns
        // "a/b/c".
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    /** Opens the activity of class cls on top of activity. */
    public static void startActivity(Activity activity, Class<? extends Activity> cls) {
        activity.startActivity(new Intent(activity, cls));
    }

    /** Appends number and then suffix to builder and returns the whole text, e.g. (sb, -3, "") gives "-3". */
    public static String appendNumber(StringBuilder builder, int number, String suffix) {
        builder.append(number);
        builder.append(suffix);
        return builder.toString();
    }

    /** A new builder holding text followed by separator, e.g. ("pk10", "-") gives "pk10-". */
    public static StringBuilder joinWith(String text, String separator) {
        // A new builder on every call, so a caller such as TabItemBuilder.addBetItem can extend it
        // without affecting any other key.
        StringBuilder builder = new StringBuilder();
        builder.append(text);
        builder.append(separator);
        return builder;
    }

    public static StringBuilder builderOf(String text, String separator) {
        // Alias of joinWith.
        return joinWith(text, separator);
    }
}
