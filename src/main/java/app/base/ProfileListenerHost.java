package app.base;

import androidx.fragment.app.DialogFragment;

/**
 * Base of the app's dialog fragments that are shown from a screen (notices, web pages).
 */
public class ProfileListenerHost extends DialogFragment {
}
