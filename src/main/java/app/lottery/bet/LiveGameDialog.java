/*
 * Shows a bottom sheet listing live games in a four-column grid and loads that list from the
 * config server when its view is created. onCreateDialog sizes and places the window.
 * onViewCreated reads the room id, builds the adapter, covers the grid with a loading skeleton,
 * then sends a GET whose CpListCallback later hides the skeleton and fills or empties the grid.
 * The callback reaches back into the public gameAdapter, gameRecyclerView and skeletonScreen
 * fields, so they are all set before the request goes out. Taps on a game cell go to a
 * CallbackRouter built with this dialog and 0.
 */
package app.lottery.bet;

import app.base.HttpCallback;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.live.fox.R;
import com.live.fox.data.entity.response.LiveGame;
import com.live.fox.utils.ImageLoader;
import com.live.fox.utils.LogUtils;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.base.Request;

import api.ApiConfig;

import http.HttpRequestFactory;

import supportBankRecycler.DialogWindowHelper;

import app.ui.decor.SpacingDecoration;

import display.DensityUtils;

public class LiveGameDialog extends DialogFragment {
    public RecyclerView gameRecyclerView;
    private static final int DEFAULT_LAYOUT = R.layout.dialog_all_live_game;
    public long prevTime;
    public BaseQuickAdapter gameAdapter;
    /**
     * Room id from the liveId argument; stays 0 when there are no arguments or no such key.
     */
    public long liveId;
    public SkeletonScreen skeletonScreen;

    @Nullable
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireActivity(), R.style.DialogDefault);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_all_live_game);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (null != window) {
            WindowManager.LayoutParams params = window.getAttributes();
            // Full width and a fixed 200 dp height; these sizes go into the attributes object read
            // before the helper call and are written back after it.
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = DensityUtils.dp2px(requireActivity(), 200);
            DialogWindowHelper.applyStyle(window,Gravity.BOTTOM, 0.05f,
                    R.color.transparent,
                    R.style.ActionSheetDialogAnimation);
            window.setAttributes(params);
        }
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // When the base returns no view, the game-list layout is inflated here instead.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (view == null) {
            view = inflater.inflate(DEFAULT_LAYOUT, container, false);
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        gameRecyclerView = view.findViewById(R.id.live_play_recycler_view);
        if (getArguments() != null) {
            //房间号
            liveId = getArguments().getLong("liveId", 0);
        }
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4);
        gameRecyclerView.setLayoutManager(gridLayoutManager);
        // Each cell shows the game's getChinese text and its icon; only the llCp container is
        // registered for child clicks, and those are the clicks that reach the router below.
        BaseQuickAdapter gameAdapter = new BaseQuickAdapter<LiveGame, BaseViewHolder>(R.layout.adapter_cp_item) {
            @Override
            protected void convert(BaseViewHolder helper, LiveGame item) {
                TextView textView = helper.getView(R.id.tvCp);
                textView.setText(item.getChinese());
                ImageView shit = helper.getView(R.id.ivShit);
                ImageLoader.loadGameIcon(getActivity(), item.getIcon(), shit);
                helper.addOnClickListener(R.id.llCp);
            }
        };
        this.gameAdapter = gameAdapter;
        this.gameRecyclerView.setAdapter(gameAdapter);
        SpacingDecoration spacingDecoration = new SpacingDecoration(DensityUtils.dp2px(requireActivity(), 8));
        gameRecyclerView.addItemDecoration(spacingDecoration);
        gameAdapter.setOnItemChildClickListener(new CallbackRouter(this, 0));
        // The skeleton wraps the real adapter and stays up until CpListCallback hides it, which
        // that callback does for every response status.
        skeletonScreen = Skeleton.bind(gameRecyclerView)
                .adapter(gameAdapter)
                .load(R.layout.item_loading_grid)
                .show();
        // Tagged cp/list and sent last, after every field the callback reads has been set.
        HttpCallback callback = new CpListCallback(this);
        callback.tag = "cp/list";
        String url = ApiConfig.getConfigUrl() + "/config-client/config/cp/listNew/v2";
        HttpHeaders headers = ApiConfig.getHeaders();
        Request request = (GetRequest) HttpRequestFactory.get(url, "");
        request.headers(headers);
        request.execute(callback);
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // commit throws IllegalStateException once the manager has saved its state; catching it
        // logs the error and skips showing the dialog instead of crashing.
        try {
            androidx.fragment.app.FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commit();
        } catch (IllegalStateException e) {
            LogUtils.error("ABSDIALOGFRAG", "Exception", e);
        }
    }

}
