/*
 * Runs a lottery betting dialog for one game inside a live room. newInstance packs the game and
 * room id into a parcelled LotteryBetEntity and registers the fragment in BaseDialog.openDialogs.
 * onViewCreated unpacks it, builds the title, the latest-result strip, the game's tabs and its
 * betting grid, asks the presenter's model for results and starts the countdown. showCpGameResults
 * redraws the strip, or re-posts refreshTask a limited number of times while the newest code is
 * unchanged. onClick checks the shared BetSlip picks and opens BetConfirmDialog through
 * confirmBets, and it also opens the recharge, chips, result-list and help screens.
 */
package app.lottery.bet;

import dialog.BaseDialog;
import app.base.BaseLotteryDialog;
import app.base.ListDataCallback;
import app.base.MinuteGameDialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.live.fox.R;
import com.live.fox.common.CommonApp;
import com.live.fox.data.entity.LotteryBetEntity;
import com.live.fox.data.entity.cp.CpFactory;
import com.live.fox.data.entity.response.CpGameResultInfoVO;
import com.live.fox.data.entity.response.LiveGame;
import com.live.fox.data.entity.response.MinuteTabItem;
import com.live.fox.ui.adapter.OneMinuteAdapter;
import com.live.fox.ui.adapter.PrizeShowAdapter;
import com.live.fox.ui.dialog.ChipsDialog;
import com.live.fox.ui.mine.activity.RechargeNewActivity;
import com.live.fox.utils.ImageLoader;
import com.live.fox.utils.NumberUtils;
import com.live.fox.utils.StringUtils;

import home.contract.CpGameResultView;
import home.contract.OrderPresenter;

import app.gift.sync.BetSlip;
import app.dispatch.DispatchingCallback;
import app.live.dialogs.HelpDialogFragment;
import app.live.dialogs.LotteryListDialog;

import manager.MessageManager;
import app.user.UserManager;

import mvp.CreatePresenter;

import display.DensityUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import api.ApiConfig;

@CreatePresenter(MinuteGameDialog.class)
public class LotteryBetFragment extends BaseLotteryDialog<MinuteGameDialog> implements View.OnClickListener, CpGameResultView {

    /** Read by callbacks only so that this class is initialized before they go on. */
    public static int initTrigger;

    // 游戏名称（对应接口的name参数）
    public String gameName;
    /**
     * Decremented on each re-post in showCpGameResults and reset to 2 by every updatePrizeList, so
     * refreshTask is re-posted at most twice for one unchanged code.
     */
    public int retryCount = 2;//最大允许刷新2次为了等待最新开奖
    /**
     * True only for games named js11 or jx11; onClick then requires each tab to have either zero
     * picks or exactly its limit. Cleared in onDestroyView.
     */
    public boolean needsBetLimitCheck;
    // 历史记录列表
    public List<CpGameResultInfoVO> resultList;

    public static LotteryBetFragment newInstance(LiveGame item, long liveId) {
        return withArguments(new LotteryBetFragment(), item, liveId);
    }

    /** Gives the lottery dialog the game and room id and adds it to the shared dialog list. */
    static <T extends BaseLotteryDialog<?>> T withArguments(T fragment, LiveGame item, long liveId) {
        Bundle args = new Bundle();
        LotteryBetEntity lotteryBetEntity = new LotteryBetEntity();
        lotteryBetEntity.setLiveId(liveId);
        lotteryBetEntity.setChips(item);
        // confirmBets copies this false three-minute flag and the room id into the confirmation
        // entity.
        lotteryBetEntity.setThreeMinute(false);
        // The same key is read back in onViewCreated and used by confirmBets for BetConfirmDialog.
        args.putParcelable("lottery bet key", lotteryBetEntity);
        fragment.setArguments(args);
        BaseDialog.openDialogs.add(fragment);
        return fragment;
    }

    public final ArrayList<String> numberList = new ArrayList<>();
    public PrizeShowAdapter prizeAdapter;
    public OneMinuteAdapter minuteAdapter;
    public TextView openPrizeText;
    public LiveGame game;
    public List<MinuteTabItem> tabItems;
    public MinuteTabItem selectedItem;
    /**
     * Time of the last bet click that went through; because it starts at 0, the first click always
     * passes the one-second throttle.
     */
    public long lastBetTime;

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireActivity(), R.style.DialogDefault);
        presenter.setupWindow(dialog);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_one_minutegame, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        RecyclerView rvOpenPrize = view.findViewById(R.id.rvOpenPrize);
        RadioGroup rgTab = view.findViewById(R.id.rgTab);
        View view_1 = view.findViewById(R.id.view1);
        View view_2 = view.findViewById(R.id.view2);
        View view_3 = view.findViewById(R.id.view3);
        RecyclerView rvCheck = view.findViewById(R.id.rvCheck);
        statusText = view.findViewById(R.id.tvCountDown);
        openPrizeText = view.findViewById(R.id.tvOpen);
        ImageView ivWanfa = view.findViewById(R.id.ivWanfa);
        ivWanfa.setOnClickListener(this);
        openPrizeText.setOnClickListener(this);
        TextView tvGameTitle = view.findViewById(R.id.tvGameTitle);
        chipsText.setOnClickListener(this);
        chipsBackground.setOnClickListener(this);
        ImageView ivCp = view.findViewById(R.id.ivCp);//图片
        bettingButton.setOnClickListener(this);
        view.findViewById(R.id.lottery_recharge).setOnClickListener(this);
        // Missing arguments, a missing entity or an entity without a game each dismiss the dialog
        // and stop setup, since everything below reads game.
        if (getArguments() == null) {
            dismiss();
            return;
        }
        lotteryBet = getArguments().getParcelable("lottery bet key");
        if (lotteryBet == null) {
            dismiss();
            return;
        }
        if (lotteryBet.getChips() == null) {
            dismiss();
            return;
        }
        game = lotteryBet.getChips();
        gameName = game.getName();
        // An empty icon URL falls back to the game's bundled resId.
        if (TextUtils.isEmpty(game.getIcon())) {
            ivCp.setImageResource(game.resId);
        } else {
            ImageLoader.load(getActivity(), game.getIcon(), ivCp);
        }
        // lotteryTitle is static, so every tab item shares it and each newly opened dialog
        // overwrites it.
        MinuteTabItem.lotteryTitle = game.getChinese();
        tvGameTitle.setText(game.getChinese());
        needsBetLimitCheck = "js11".equals(game.getName()) || "jx11".equals(game.getName());
        prizeAdapter = new PrizeShowAdapter(new ArrayList<>(), gameName);
        minuteAdapter = new OneMinuteAdapter();
        rvOpenPrize.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        rvOpenPrize.setAdapter(prizeAdapter);
        rvCheck.setAdapter(minuteAdapter);
        String balance = String.valueOf(UserManager.getInstance().getUser().getGoldCoin());
        goldCoinBalance.setText(NumberUtils.formatCoin(Double.parseDouble(balance)));
        // Tabs come from the CpFactory entry for gameName; their count sets the radio group's
        // weight sum and drives the loop below.
        tabItems = new CpFactory().createFactory(gameName)
                .getCpVoByType(requireActivity()).getTabItems();
        rgTab.setWeightSum(tabItems.size());
        // The radio group's children alternate between button and separator: an even index i is
        // the button for tab i/2, and indices 1, 3 and 5 are the separators view1 to view3. With 3
        // tabs the loop runs i = 0..4, titles buttons 0, 2 and 4, and shows view1 and view2, while
        // view3 keeps its layout visibility.
        for (int i = 0; i < tabItems.size()*2-1; i++) {
            if (1 == i) {
                view_1.setVisibility(View.VISIBLE);
            } else if (3 == i) {
                view_2.setVisibility(View.VISIBLE);
            } else if (5 == i) {
                view_3.setVisibility(View.VISIBLE);
            } else {
                AppCompatRadioButton rb = (AppCompatRadioButton) rgTab.getChildAt(i);
                rb.setVisibility(View.VISIBLE);
                rb.setText(tabItems.get(i / 2).getTabTitle());
            }
        }
        GridLayoutManager gridLayoutManager = new GridLayoutManager(requireActivity(), 3);
        rvCheck.setLayoutManager(gridLayoutManager);
        OneMinuteAdapter.GridSpacingDecoration gridSpacingDecoration = new OneMinuteAdapter.GridSpacingDecoration(DensityUtils.dp2px(requireActivity(), 10));
        rvCheck.addItemDecoration(gridSpacingDecoration);
        // The tab listener gets the grid's layout manager; it is attached before the first tab is
        // checked, so that default check reaches it.
        rgTab.setOnCheckedChangeListener(new GridTabCheckListener(this, gridLayoutManager));
        minuteAdapter.setOnItemChildClickListener(new DispatchingCallback(this, 29));
        // 默认选中第一个 tab
        ((AppCompatRadioButton) rgTab.getChildAt(0)).setChecked(true);
        refreshChips();
        // Results are requested with name set to gameName through the presenter's model, cast to
        // OrderPresenter.
        HashMap<String, Object> params = ApiConfig.newParams();
        params.put("name", gameName);
        ((OrderPresenter) presenter.model).bindData(new ListDataCallback(presenter), params);
        startCountdown();
    }

    @Override
    public void onCountdownClosed() {
        // Waits 5 seconds after the countdown closes before running refreshTask on openPrizeText's
        // queue.
        openPrizeText.postDelayed(refreshTask, 5000);
    }

    // 延迟刷新开奖结果
    public final TabRunnable refreshTask = new TabRunnable(this, 1);

    @Override
    public void onDestroyView() {
        // Pending refreshTask posts are removed so none of them runs after the view is gone; both
        // onCountdownClosed and showCpGameResults post this task.
        openPrizeText.removeCallbacks(refreshTask);
        needsBetLimitCheck = false;
        WeakReference<Activity> currentActivity = CommonApp.currentActivity;
        // BetSlip is a shared singleton, so its picks are cleared here rather than carried into
        // the next dialog.
        BetSlip.InstanceHolder.instance.clear();
        MessageManager.Holder.INSTANCE.removeMessageReceivedListener(this);
        super.onDestroyView();
    }

    public void updatePrizeList(List<CpGameResultInfoVO> resultList) {
        retryCount = 2;//刷新重置刷新次数，每次刷新都立即显示更新开奖结果
        // A null or empty list leaves the stored list and the strip as they are. Only the first
        // entry's code is shown: a code of "3,8,1" becomes the three numbers 3, 8 and 1, which
        // replace both numberList and the adapter's data.
        if (resultList != null && resultList.size() > 0) {
            this.resultList = resultList;
            CpGameResultInfoVO cpGameResultInfoVO = resultList.get(0);
            // The list is stored even when this code is empty, and in that case the strip keeps
            // its old numbers.
            if (!TextUtils.isEmpty(cpGameResultInfoVO.getCode())) {
                String[] opens = cpGameResultInfoVO.getCode().split(",");
                numberList.clear();
                numberList.addAll(Arrays.asList(opens));
                prizeAdapter.getData().clear();
                prizeAdapter.getData().addAll(numberList);
                prizeAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void showCpGameResults(List<CpGameResultInfoVO> result) {
        // With nothing stored yet, any result is drawn straight away.
        if (this.resultList == null || this.resultList.size() <= 0) {
            //绘制UI
            updatePrizeList(result);
        } else {
            // Once a list is stored, a null or empty result is ignored. Equal first codes mean the
            // draw has not moved on, so refreshTask is re-posted after 4 seconds while retryCount
            // is above 0. Starting from 2, two equal replies re-post and a third does nothing
            // until a different code arrives and updatePrizeList resets the count.
            if (result != null && result.size() > 0) {
                String code = result.get(0).getCode();
                // The stored list is non-empty here, but its first code may be null, so the
                // comparison is null-safe.
                String code1 = this.resultList.get(0).getCode();
                //如果 此次开奖结果和上次开奖结果一致，则每隔四秒重新获取最新开奖结果，最大允许刷新2次为了等待最新开奖
                if (TextUtils.equals(code1, code)) {
                    if (retryCount > 0) {
                        if (openPrizeText != null) {
                            openPrizeText.postDelayed(refreshTask, 4 * 1000);
                        }
                        // The count drops even when openPrizeText is null and nothing was posted.
                        retryCount--;
                    }
                } else {
                    //绘制UI
                    updatePrizeList(result);
                }
            }
        }
    }

    /** Opens the confirmation of the bet slip's picks on the game, in the dialog's room. */
    static void confirmBets(BaseLotteryDialog<?> dialog, LiveGame game) {
        // enterForm 2 and times 1 are fixed; the three-minute flag and room id come from the
        // calling dialog's lotteryBet, so that field must already be set.
        LotteryBetEntity lotteryBetEntity = new LotteryBetEntity();
        lotteryBetEntity.setEnterForm(2);
        lotteryBetEntity.setChips(game);
        lotteryBetEntity.setTimes(1);
        lotteryBetEntity.setThreeMinute(dialog.lotteryBet.isThreeMinute());
        lotteryBetEntity.setLiveId(dialog.lotteryBet.getLiveId());
        BetConfirmDialog betConfirmDialog = new BetConfirmDialog();
        Bundle b = new Bundle();
        b.putParcelable("lottery bet key", lotteryBetEntity);
        betConfirmDialog.setArguments(b);
        BaseDialog.openDialogs.add(betConfirmDialog);
        if (!betConfirmDialog.isAdded()) {
            betConfirmDialog.show(dialog.requireActivity().getSupportFragmentManager(), BetConfirmDialog.class.getSimpleName());
            betConfirmDialog.factory = new com.google.android.exoplayer2.extractor.mkv.a_2(8);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The checks run in order and each failure returns: checkClosed, then an empty BetSlip
        // selection, then hasEnoughBalance.
        if (id == R.id.lottery_betting) {
            //投注按钮
            if (checkClosed()) {
                return;
            }
            if (BetSlip.InstanceHolder.instance.selected.size() == 0) {
                showToast(getString(R.string.bet_item_less), false);
                return;
            }
            if (!hasEnoughBalance()) {
                return;
            }

            // For js11 and jx11, the checked items of each tab are counted; 0 picks passes, and so
            // does exactly the tab's limit. With a limit of 2 and one pick, the toast joins the
            // tab title, the betsChosen text, 2 and the an text, and the bet stops.
            if (needsBetLimitCheck) {
                for (int tabIndex = 0; tabIndex < tabItems.size(); tabIndex++) {
                    MinuteTabItem tab = tabItems.get(tabIndex);
                    List<MinuteTabItem> list = tab.getBetItems();
                    int selected = 0;
                    for (int itemIndex = 0; itemIndex < list.size(); itemIndex++) {
                        if (list.get(itemIndex).check) {
                            selected++;
                        }
                    }
                    if (selected != 0 && selected != tab.getLimit()) {
                        showToast(tab.getTabTitle() + getString(R.string.betsChosen) + tab.getLimit() + getString(R.string.an), false);
                        return;
                    }
                }
            }
            // Clicks within 1000 ms of the last accepted one are dropped silently; lastBetTime
            // moves only when a bet goes on to confirmBets.
            long now = System.currentTimeMillis();
            if ((now - lastBetTime) > 1000) {
                lastBetTime = now;
                confirmBets(this, game);
            }
        }
        if (id == R.id.lottery_recharge) {
            //充值按钮
            RechargeNewActivity.start(getActivity());
        }
        if (id == R.id.lottery_chips_bg || id == R.id.lottery_chips) {
            // Both chip controls are disabled together, a TabRunnable with 0 is posted 2 seconds
            // later on chipsText, and a new ChipsDialog built with 3 is shown.
            chipsText.setClickable(false);
            chipsBackground.setClickable(false);
            chipsText.postDelayed(new TabRunnable(this, 0), 2 * 1000);//点击后恢复小锁
            ChipsDialog chipsDialog = ChipsDialog.newInstance(3);
            if (!chipsDialog.isAdded()) {
                chipsDialog.show(requireActivity().getSupportFragmentManager(), ChipsDialog.class.getSimpleName());
            }
        }
        // Only the game named yuxx opens a result list on tvOpen; for any other game the tap does
        // nothing here.
        if (id == R.id.tvOpen && "yuxx".equals(game.getName())) {
            String lotteryName = game.getName();
            String nickName = game.getChinese();
            //特殊查看游戏开奖列表
            LotteryListDialog lotteryDialog = new LotteryListDialog();
            Bundle bundle = new Bundle();
            bundle.putString("lotteryName", lotteryName);
            bundle.putString("nickName", nickName);
            lotteryDialog.setArguments(bundle);
            if (!lotteryDialog.isAdded()) {
                lotteryDialog.show(requireActivity().getSupportFragmentManager(), LotteryListDialog.class.getSimpleName());
            }
        }
        // Help opens only when the game has play-method text, and it is titled with the game's
        // getChinese name.
        if (id == R.id.ivWanfa) {
            //玩法
            if (!StringUtils.isEmpty(game.getPlayMethod())) {
                HelpDialogFragment helpDialogFragment = HelpDialogFragment.newInstance(game.getPlayMethod(), game.getChinese());
                if (!helpDialogFragment.isAdded()) {
                    helpDialogFragment.show(requireActivity().getSupportFragmentManager(), HelpDialogFragment.class.getSimpleName());
                }
            }
        }
    }

}
