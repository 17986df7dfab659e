/*
 * Shows a bottom sheet holding two rows and turns a tap on either row into opening another dialog.
 * The fragment builds its own full-width Dialog pinned to the bottom of the screen and also
 * inflates the same layout as its fragment view. After the view is created, each row gets a
 * DialogLauncherListener tagged with an index. Index 0 opens GiftDialog, and index 1 opens
 * BetHistoryDialogFragment.
 */
package app.live.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.live.fox.R;

import supportBankRecycler.DialogWindowHelper;

/**
 * The tap handling lives in DialogLauncherListener, which keeps a reference to this fragment so it
 * can reach the hosting activity.
 */
public class BottomOptionsFragment extends DialogFragment {
    /**
     * The first row uses this index and the second row uses INDEX_DEFAULT + 1, which
     * DialogLauncherListener handles in its default branch.
     */
    public static final int INDEX_DEFAULT = 0;

    @Override
    public final Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireContext(), R.style.DialogDefault);

        // This must run before setContentView, because a window feature cannot be requested once
        // content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_kj);
        // A tap outside the sheet cancels it.
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();

        // The sizing is skipped when the dialog has no window.
        if (window != null) {
            WindowManager.LayoutParams wl = window.getAttributes();

            // -1 is MATCH_PARENT, so the sheet spans the screen width, and -2 (WRAP_CONTENT) lets
            // its height follow the content.
            wl.width = -1;
            wl.height = -2;
            // Passes bottom gravity, a transparent background and the action-sheet animation to
            // the helper.
            DialogWindowHelper.applyWindow(window, Gravity.BOTTOM, 0.05f, R.color.transparent, R.style.ActionSheetDialogAnimation);

            // Writes the width and height changes back, since editing the params object alone does
            // not resize the window.
            window.setAttributes(wl);
        }
        return dialog;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_kj, container, false);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        LinearLayout lisi = view.findViewById(R.id.ll_lisi);
        LinearLayout mykj = view.findViewById(R.id.ll_mykj);

        lisi.setOnClickListener(new DialogLauncherListener(this, INDEX_DEFAULT));
        // Index 1 falls to the listener's default case.
        mykj.setOnClickListener(new DialogLauncherListener(this, INDEX_DEFAULT + 1));
    }
}
