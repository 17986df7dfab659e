/*
 * Shows a pageable history of draw results for one lottery as a bottom sheet. onCreateDialog sizes
 * the window. onViewCreated reads the lottery name and nickname from the arguments and attaches a
 * vertical list backed by a HistoryAdapter that starts empty. It also registers RefreshListener
 * for both pull-to-refresh and load-more, then sends the first request through ApiUrls.request
 * with a RankListCallback. pageIndex, lotteryName and adapter are public fields of the fragment
 * that is handed to those listeners and callbacks.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.live.fox.R;
import com.live.fox.data.entity.LsResult;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

import app.net.ApiUrls;
import supportBankRecycler.DialogWindowHelper;

public class LotteryListDialog extends DialogFragment {

    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public TextView titleView;
    /**
     * The page sent with the next request. The first request uses 0.
     */
    public int pageIndex = 0;
    /**
     * Comes from the lotteryName argument and is passed with every ApiUrls.request call.
     */
    public String lotteryName;
    public HistoryAdapter adapter;

    public String nickName;

    @NonNull
    @Override
    public final Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        FragmentActivity context = getActivity();
        Dialog dialog = new Dialog(context, R.style.DialogDefault);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_cplist);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        DialogWindowHelper.apply(window, Gravity.BOTTOM, 0.05f, R.color.transparent, R.style.ActionSheetDialogAnimation);
        window.setAttributes(lp);
        return dialog;
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_cplist, container, false);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A missing key yields null from getString, and the title then shows no text. Without any
        // arguments this line throws.
        lotteryName = getArguments().getString("lotteryName");
        nickName = getArguments().getString("nickName");
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_);
        titleView = (TextView) view.findViewById(R.id.tvTitle);
        titleView.setText(nickName);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // The adapter starts with an empty list that the later load fills.
        adapter = new HistoryAdapter(this, new ArrayList<LsResult>());
        recyclerView.setAdapter(adapter);

        // Refresh and load-more each get their own RefreshListener instance, both holding this
        // fragment.
        refreshLayout.setOnRefreshListener(new RefreshListener(this));
        refreshLayout.setOnLoadMoreListener(new RefreshListener(this));
        // The first page is requested as soon as the view exists, using the current pageIndex of
        // 0.
        ApiUrls.request(pageIndex, new RankListCallback(this, true), lotteryName);
    }

    // Picks the dot image for a drawn result value (1-6).
    public static void setDotBackground(LotteryListDialog dialog, TextView dot, int color) {
        // Example: a value of 4 sets frfish. Values outside 1 to 6, such as 0 or 7, leave the
        // dot's background unchanged.
        if (1 == color) {
            dot.setBackgroundResource(R.drawable.flhu);
        } else if (2 == color) {
            dot.setBackgroundResource(R.drawable.flxie);
        } else if (3 == color) {
            dot.setBackgroundResource(R.drawable.frji);
        } else if (4 == color) {
            dot.setBackgroundResource(R.drawable.frfish);
        } else if (5 == color) {
            dot.setBackgroundResource(R.drawable.flpangxie);
        } else if (6 == color) {
            dot.setBackgroundResource(R.drawable.flxia);
        }
    }

}
