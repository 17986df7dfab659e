/*
 * Handles a click by kind, casting first and second to what that kind needs; kinds other than 22
 * and 28 do nothing.
 */
package com.google.android.material.snackbar;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.live.fox.data.entity.response.LiveGame;

import live.kotlin.code.ui.thai_lottery.HowToPlayFragment;
import live.kotlin.code.ui.thai_lottery.ThaiBetConfirmDialog;
import live.kotlin.code.ui.thai_lottery.ThaiLotteryActivity;

/**
 * One click listener for several screens; kind picks the types of first and second and what a
 * click does.
 * 22: first a ThaiBetConfirmDialog, second its clear-all question: closes both and empties the
 *     Thai lottery screen's bet list.
 * 28: first the LiveGame of a ThaiLiveRoomDialog (second, a fragment): shows how to play it.
 */
public final class PairClickListener implements View.OnClickListener {

    private final Object first;
    private final Object second;
    private final int kind;

    public PairClickListener(Object first, Object second, int kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 22: {
                ThaiBetConfirmDialog dialog = (ThaiBetConfirmDialog) first;
                ((DialogFragment) second).dismiss();
                // The activity is taken before the dialog is dismissed, because requireActivity
                // throws once the dialog is no longer attached.
                ThaiLotteryActivity activity = (ThaiLotteryActivity) dialog.requireActivity();
                dialog.dismiss();
                // The bet list is refreshed only after both dialogs have been closed.
                activity.refreshBetList();
                break;
            }
            case 28: {
                Fragment dialog = (Fragment) second;
                // The how-to-play fragment goes on the activity's fragment manager rather than a
                // child manager, so it does not depend on the live-room dialog staying open.
                new HowToPlayFragment((LiveGame) first)
                        .show(dialog.requireActivity().getSupportFragmentManager(), "how to play");
                break;
            }
            default:
                break;
        }
    }
}
