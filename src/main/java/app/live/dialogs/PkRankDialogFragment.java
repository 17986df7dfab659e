/*
 * Shows a bottom sheet listing PK ranks whose height reaches from a given view down to the bottom
 * of the screen. newInstance measures the view and packs the height, rank list, side flag and
 * PkStatus into arguments. onCreate unpacks them before onCreateDialog runs. onCreateDialog picks
 * a header image, fills the list and sizes the window from the stored height minus a small gap
 * and, when the navigation bar is visible, minus its height.
 */
package app.live.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import display.ScreenUtils;
import app.listeners.ClickDispatcher;
import app.ui.dispatch.CallbackDispatcher;
import com.live.fox.R;
import com.live.fox.common.CommonApp;
import com.live.fox.data.entity.PkStatus;
import com.live.fox.data.entity.Rank;
import com.live.fox.ui.rank.rank2.PkRanksAdapter;
import com.live.fox.utils.ActivityUtils;
import com.live.fox.utils.AppContextUtils;
import display.DensityUtils;

import java.util.ArrayList;

public class PkRankDialogFragment extends DialogFragment  {
    public int dialogHeight;
    public boolean isLeft;
    public ArrayList<Rank> ranks;
    public PkStatus pkStatus;
    public static final int DEFAULT_ZERO = 0;


    public interface RankListener {
        void onTargetClick(Rank rank);
    }

    public RankListener listener;

    /**
     * view must already be laid out, since its position in the window decides the height. Example:
     * a screen height of 2000 and a view top at 800 give a height of 1200.
     */
    public static PkRankDialogFragment newInstance(View view, boolean isLeft, ArrayList<Rank> rankList, PkStatus pkStatus) {
        int[] location = new int[2];
        view.getLocationInWindow(location); // 获取view在窗口中的位置
        int y = location[1];

        PkRankDialogFragment fragment = new PkRankDialogFragment();
        Bundle bundle = new Bundle();
        float height = ScreenUtils.getScreenHeight(CommonApp.app) - y;
        bundle.putFloat("height", height);
        bundle.putSerializable("list", rankList);
        bundle.putBoolean("isLeft", isLeft);
        bundle.putSerializable("PkStatus", pkStatus);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The float is truncated to int; without arguments every field keeps its default and
            // pkStatus stays null.
            dialogHeight = (int) bundle.getFloat("height");
            isLeft = bundle.getBoolean("isLeft");
            ranks = (ArrayList<Rank>) bundle.getSerializable("list");
            pkStatus = (PkStatus) bundle.getSerializable("PkStatus");
        }
    }


     @Nullable
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_anchor_pk_rank);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        View layDialogRank = dialog.findViewById(R.id.layDialogRank);
        dialog.findViewById(R.id.iv_back).setOnClickListener(new ClickDispatcher(this, 9));
        // The header image depends on whether isLeft and pkStatus.isOrganized() agree: both true
        // or both false gives ic_pk_rank_header, otherwise the bei_yao_qing header. pkStatus must
        // not be null here.
        if (isLeft) {
            if (pkStatus.isOrganized()) {//是否组织
                layDialogRank.setBackgroundResource(R.drawable.ic_pk_rank_header);
            } else {
                layDialogRank.setBackgroundResource(R.drawable.ic_pk_rank_header_bei_yao_qing);
            }
        } else {
            if (pkStatus.isOrganized()) {//是否组织
                layDialogRank.setBackgroundResource(R.drawable.ic_pk_rank_header_bei_yao_qing);
            } else {
                layDialogRank.setBackgroundResource(R.drawable.ic_pk_rank_header);
            }
        }

        RecyclerView recyclerView = dialog.findViewById(R.id.rvDialogRank);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        PkRanksAdapter adapter = new PkRanksAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setNewData(ranks);
         adapter.setOnItemClickListener(new CallbackDispatcher(this, adapter, 21));

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        int padding = dialogHeight;
        // Example: a height of 1200 at a density of 3 loses 18 px for the 6 dp gap, giving 1182
        // before the navigation bar is considered.
        padding = padding - DensityUtils.dpToPx(6);
        Activity topActivity = ActivityUtils.getTopActivity();
        boolean isFull;
        // 窗口不受限制或隐藏导航栏时不扣除导航栏高度
        boolean skip = (topActivity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS) != 0 || (topActivity.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) != 0;
        if (skip) {
            isFull = true;
        } else {
            isFull = false;
        }
        if (!isFull) {
            Context context = AppContextUtils.getContext();
            Resources res = context.getResources();
            // A missing navigation_bar_height resource yields id 0 and keeps the deduction at
            // zero; with a 126 px bar, the example height becomes 1056.
            int resourceId = res.getIdentifier("navigation_bar_height", "dimen", "android");
            int navigationHeight = DEFAULT_ZERO;
            if (resourceId != 0) {
                navigationHeight = res.getDimensionPixelSize(resourceId);
            }
            padding = padding - navigationHeight;
        }
        // The result is a pixel height, applied together with bottom gravity, a transparent
        // background and the sheet animation when the params are written back.
        lp.height = padding;
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setBackgroundDrawableResource(R.color.transparent);
        dialogWindow.setWindowAnimations(R.style.ActionSheetDialogAnimation);
        dialogWindow.setAttributes(lp);

        return dialog;
    }

}
