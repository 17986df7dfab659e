/*
 * A bottom-sheet dialog that shows the betting chips in a four-column grid and marks the chip at
 * the shared BetSlip pending index. newInstance stores a flag that onViewCreated reads back. On
 * dismiss, that flag picks a fragment to look up by its class simple name and refresh, or for flag
 * 4 a listener to call. onViewCreated also prepares an EditTextDialog with a 10~20000 hint.
 * ChipsEventListener receives both that dialog's callback and the taps on grid items, each built
 * with this dialog.
 */
package com.live.fox.ui.dialog;

import supportBankRecycler.DialogWindowHelper;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.data.entity.response.LiveGame;
import com.live.fox.utils.ToastUtils;

import base.BaseDialogFragment;

import app.ui.decor.SpacingDecoration;

import app.live.dialogs.ChipsEventListener;

import app.lottery.bet.BetChipsFragment;
import app.lottery.bet.ChipsSettingsFragment;
import app.lottery.bet.LotteryBetFragment;

import app.gift.sync.BetSlip;

import compat.ColorCompat;

import display.DensityUtils;

public class ChipsDialog extends BaseDialogFragment implements View.OnClickListener {
    public DialogInterface.OnDismissListener dismissListener;
    public EditTextDialog editDialog;
    public BaseQuickAdapter<LiveGame, BaseViewHolder> adapter;

    /**
     * Set only in onViewCreated. Zero and any value outside 1 to 4 make onDismiss do nothing
     * beyond the superclass call.
     */
    public int flag;
    public static final int DEFAULT_FLAG = 0;


    /**
     * The flag is boxed into an Integer by putSerializable, and Bundle.getInt in onViewCreated
     * still reads it back as an int.
     */
    public static ChipsDialog newInstance(int flag) {
        ChipsDialog dialog = new ChipsDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("flag", flag);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onClick(View view) {
        // Only the OK button is handled. Clicks on any other view are ignored.
        if (view.getId() == R.id.rtvOk) {
            dismiss();
            return;
        }

    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireContext(), R.style.DialogDefault);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_chips);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();

        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        DialogWindowHelper.applyStyle(window, Gravity.BOTTOM, 0.05f, R.color.transparent, R.style.ActionSheetDialogAnimation);
        // Writes back the attributes fetched before applyStyle, including the match-parent width
        // and wrap-content height set above.
        window.setAttributes(wlp);

        return dialog;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_chips, container, false);
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Once the fragment is detached, requireActivity would throw IllegalStateException, so the
        // refresh is skipped.
        if (!isAdded()) return;
        Fragment fragment = null;
        // For example, flag 2 looks up the tag "ChipsSettingsFragment". A refresh happens only if
        // that fragment was added under its simple class name.
        switch (flag) {
            case 1:
                fragment = requireActivity().getSupportFragmentManager().findFragmentByTag(BetChipsFragment.class.getSimpleName());
                break;
            case 2:
                fragment = requireActivity().getSupportFragmentManager().findFragmentByTag(ChipsSettingsFragment.class.getSimpleName());
                break;
            case 3:
                fragment = requireActivity().getSupportFragmentManager().findFragmentByTag(LotteryBetFragment.class.getSimpleName());
                break;
            // Flag 4 only notifies dismissListener. The fragment stays null, so no refresh
            // follows.
            case 4:
                if (dismissListener != null) {
                    dismissListener.onDismiss(dialog);
                }
                break;
        }

        // The cast chain calls refreshChips on whichever of the three fragment types matched. A
        // fragment of any other type under the tag is left alone.
        if (fragment != null) {
            if (fragment instanceof BetChipsFragment) {
                BetChipsFragment chipsFragment = (BetChipsFragment) fragment;
                chipsFragment.refreshChips();
            } else if (fragment instanceof LotteryBetFragment) {
                LotteryBetFragment chipsFragment = (LotteryBetFragment) fragment;
                chipsFragment.refreshChips();
            } else if (fragment instanceof ChipsSettingsFragment) {
                ChipsSettingsFragment chipsFragment = (ChipsSettingsFragment) fragment;
                chipsFragment.refreshChips();
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle bundle = getArguments();
        if (null != bundle) {
            // Without arguments, flag keeps its field default of 0, and a missing key also gives
            // 0.
            flag = bundle.getInt("flag");
        }
        RecyclerView rvChips = view.findViewById(R.id.rvChips);

        ((TextView) view.findViewById(R.id.rtvOk)).setOnClickListener(this);

        rvChips.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        SpacingDecoration spacingDecoration = new SpacingDecoration(DensityUtils.dp(requireActivity(), 8f));
        rvChips.addItemDecoration(spacingDecoration);

        editDialog = new EditTextDialog();
        Bundle bdl = new Bundle();
        EditTextDialog.EditTextEntity entity = new EditTextDialog.EditTextEntity();
        entity.title = getString(R.string.modifyBet);
        entity.confirmText = getString(R.string.confirm);
        entity.hint = "10~20000";

        // The key must match the one EditTextDialog.onCreateView reads, or the title, hint and
        // button text are not applied.
        bdl.putParcelable("edit text parcelable key", entity);
        editDialog.setArguments(bdl);

        editDialog.callback = new ChipsEventListener(this);

        adapter = new BaseQuickAdapter<LiveGame, BaseViewHolder>(R.layout.adapter_chips_item, LiveGame.chipsVOS()) {
            @Override
            public final void convert(BaseViewHolder holder, LiveGame liveGame) {
                ((TextView) holder.getView(R.id.tvChip)).setBackgroundResource(liveGame.resId);
                LinearLayout rll = holder.getView(R.id.rll);
                // Registering the child id rll is what routes taps on an item to the item-child
                // click listener set on the adapter below.
                holder.addOnClickListener(R.id.rll);
                if (liveGame.check) {
                    rll.setBackground(ColorCompat.DrawableLoader.getDrawable(requireActivity(), R.drawable.shape_them_stroke_radius_20));
                } else {
                    rll.setBackground(null);
                }
                TextView textView = holder.getView(R.id.tvChip);
                int textSize = switch (liveGame.value.length()) {
                    case 2 -> 18;
                    case 3 -> 16;
                    case 4 -> 14;
                    case 5 -> 13;
                    default -> 10;
                };
                if (liveGame.value.length() > 5) {
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                }
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                holder.setText(R.id.tvChip, liveGame.value);
            }
        };
        adapter.setOnItemChildClickListener(new ChipsEventListener(this));
        rvChips.setAdapter(adapter);

        // The pending count is used as a list index. It must lie within the list from
        // LiveGame.chipsVOS(), or get throws IndexOutOfBoundsException. Only that entry is marked
        // checked here.
        int curChip = BetSlip.InstanceHolder.instance.pendingCount;
        adapter.getData().get(curChip).check = true;
        adapter.notifyDataSetChanged();
    }

    /** Shows a short message about the chips, such as an amount out of range. */
    public void showTip(String message, boolean success) {
        ToastUtils.show(message);
    }

    /**
     * Called back only when flag is 4.
     */
    public void setDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }
}
