/*
 * Shows a bottom sheet with a four-column grid of games that is filled from the server.
 * onCreateDialog builds the dialog and sets up the grid and its adapter. It then starts a GET
 * request whose GameListCallback writes into the adapter, and sizes the window. Item taps are
 * routed through DispatchingCallback with the code 26.
 */
package app.live.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.DispatchingCallback;
import app.ui.decor.SpacingDecoration;
import display.DensityUtils;
import http.HttpRequestFactory;

import com.live.fox.R;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.base.Request;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

import api.ApiConfig;

public class GameListDialog extends DialogFragment {
    public static final int DEFAULT_TYPE = 0;

    public GameListAdapter adapter;

    public SmartRefreshLayout refreshLayout;
    public RecyclerView rvAgent;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // A plain Dialog with the BottomDialog style is built instead of the default one; a tap
        // outside it closes it.
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); // 设置无标题
        dialog.setContentView(R.layout.layout_recycle_view_with_refresh);

        dialog.setCanceledOnTouchOutside(true);

        refreshLayout = dialog.findViewById(R.id.refreshLayout);
        rvAgent = dialog.findViewById(R.id.rv_);

        refreshLayout.setEnablePureScrollMode(true);
        refreshLayout.setBackgroundResource(R.color.black_90);

        // The 26dp side padding is converted to pixels once and used for both the left and right
        // edges.
        int p = DensityUtils.dp2px(requireContext(), 26);
        refreshLayout.setPadding(p, 0, p, 0);

        GridLayoutManager layoutManager = new GridLayoutManager(requireContext(), 4);
        rvAgent.setLayoutManager(layoutManager);
        rvAgent.addItemDecoration(new SpacingDecoration(5));

        // adapter must be assigned before the request executes, because the callback writes into
        // dialog.adapter when the response arrives.
        adapter = new GameListAdapter(this, new ArrayList<>());
        rvAgent.setAdapter(adapter);

        adapter.setOnItemClickListener(new DispatchingCallback(this, 26));

        GameListCallback callback = new GameListCallback(this);
        // The request is sent each time onCreateDialog runs, so every new dialog reloads the list.
        // The factory receives an empty string as its second argument.
        String url = ApiConfig.getConfigUrl() + "/config-client/config/game";
        HttpHeaders headers = ApiConfig.getHeaders();
        Request request = (GetRequest) HttpRequestFactory.get(url, "");
        request.headers(headers);
        request.execute(callback);

        // The window spans the full width, is 214dp tall and sits at the bottom. setAttributes at
        // the end is what applies the width and height.
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = DensityUtils.dp2px(requireContext(), 214);

        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setWindowAnimations(R.style.ActionSheetDialogAnimation);

        window.setAttributes(lp);
        return dialog;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }

}
