package app.base;

import androidx.fragment.app.Fragment;

/**
 * A presenter that opens dialogs for a fragment: the fragment whose activity and resources the
 * dialogs use.
 */
public class DialogPresenter {

    public Fragment fragment;
}
