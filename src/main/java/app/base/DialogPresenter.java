/*
 * Holds, as plain public fields, the four objects the game dialog reaches through this presenter.
 * Nothing here sets them, so each one stays null until some other code assigns it.
 */
package app.base;

import android.os.CountDownTimer;

import androidx.fragment.app.Fragment;

import app.live.dialogs.LoadingDialog;

/**
 * The live room's presenter as the game dialog (WebGameDialog, through DialogHolder) uses it: the
 * room fragment whose activity and resources the dialog uses, the screen whose loading it hides,
 * the loader shown over the game until its page has loaded, and the room's timer, stopped when
 * the player leaves the game.
 */
public class DialogPresenter {

    public Fragment fragment;
    public BaseFragment view;
    public LoadingDialog loader;
    public CountDownTimer roomTimer;
}
