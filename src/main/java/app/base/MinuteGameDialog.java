/*
 * Presenter for a game dialog, backed by a new GameModel, with a static helper that sets up a
 * Dialog as a bottom sheet. The helper removes the title, inflates the game layout, lets a touch
 * outside cancel the dialog, and sizes the window to full width and content height.
 */
package app.base;

import android.app.Dialog;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.live.fox.R;

import home.contract.PresenterBase;
import model.GameModel;
import supportBankRecycler.DialogWindowHelper;

/**
 * 1分钟游戏dialog
 */
public final class MinuteGameDialog extends PresenterBase {

    public MinuteGameDialog() {
        this.model = new GameModel();
    }

    public static void setupWindow(Dialog dialog) {
        // Android requires requestWindowFeature before setContentView, so this order must stay.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_one_minutegame);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Styles the window with bottom gravity, 0.05f, a transparent color and the action-sheet
        // animation; setAttributes runs afterwards so the width and height set above are applied
        // last.
        DialogWindowHelper.applyWindowStyle(window, Gravity.BOTTOM, 0.05f,
                R.color.transparent, R.style.ActionSheetDialogAnimation);
        window.setAttributes(layoutParams);
    }
}
