/*
 * Shows a bottom sheet with two actions, tvUnLike and tvReport, and passes each tap to one
 * listener that the caller sets. The dialog window is sized in onCreateDialog, onCreateView
 * supplies the content, and onViewCreated wires both views to onClick.
 */
package report;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.live.fox.R;

import supportBankRecycler.DialogWindowHelper;
import display.DensityUtils;

public class MoreActionsDialog extends DialogFragment implements View.OnClickListener {
    /**
     * Kept across view re-creation so the same inflated layout is reused instead of being inflated
     * again.
     */
    public View rootView;
    @Override
    public void onClick(View view) {
        // Taps that arrive before setOnClickListener is called, or while the listener is null, are
        // ignored.
        if(clickListener !=null){
            clickListener.onClick(view);
        }
    }
    @Override
    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireActivity(), R.style.DialogDefault);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_live_room_more);
        dialog.setCanceledOnTouchOutside(true);
        Window win = dialog.getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Fixed height of 110 dp, converted to pixels for the current screen, e.g. 330 px at
        // density 3.
        lp.height = DensityUtils.dp(requireActivity(), 110);
        DialogWindowHelper.setup(win,
                Gravity.BOTTOM,                      // 底部显示
                0.05F,                               // 背景透明
                R.color.transparent,                 // 背景颜色
                R.style.ActionSheetDialogAnimation   // 动画
        );

        // Applies the MATCH_PARENT width and the 110 dp height set on lp above to the window.
        win.setAttributes(lp);
        return dialog;
    }
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_live_room_more, container, false);
        }
        // A cached view may still be attached to its previous container; it is detached here
        // because a view can have only one parent.
        if (rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        return rootView;
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both actions go through this fragment's onClick, so the caller tells them apart by view
        // id.
        rootView.findViewById(R.id.tvUnLike).setOnClickListener(this);
        rootView.findViewById(R.id.tvReport).setOnClickListener(this);
    }
    public View.OnClickListener clickListener;
    public void setOnClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

}
