/*
 * A dialog fragment for betting on a timed lottery game. newInstance packs the game and live id
 * into the arguments, and onViewCreated unpacks them, dismissing the dialog if any piece is
 * missing, then binds the views and starts a results request, a power request and the countdown.
 * Result lists reach showCpGameResults, which either shows a new draw through showResults or, when
 * the first code matches the draw already shown, reposts refreshTask a limited number of times.
 * Each play view carries a GetLotteryPowerBean tag; refreshPlayItem restyles the view and mirrors
 * its checked state into the shared BetSlip, which onDestroyView clears.
 */
package app.lottery.bet;

import base.BaseDialogFragment;
import app.base.BaseLotteryDialog;
import app.base.ListDataCallback;
import app.base.MinuteGameDialog;
import app.gift.sync.BetSlip;
import app.live.dialogs.HelpDialogFragment;
import app.live.dialogs.KsHistoryDialog;
import app.live.dialogs.LotteryHistoryDialog;
import app.live.dialogs.RefreshListFragment;
import app.live.dialogs.SdPlayDialog;
import app.live.dialogs.YflhcPlayDialog;
import app.net.ApiUrls;
import contract.CpGameModel;
import home.contract.CpGameResultView;
import manager.MessageManager;
import app.user.UserManager;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.live.fox.R;
import com.live.fox.common.CommonApp;
import com.live.fox.data.entity.LotteryBetEntity;
import com.live.fox.data.entity.cp.CpFactory;
import com.live.fox.data.entity.cp.GetLotteryPowerBean;
import com.live.fox.data.entity.response.CpGameResultInfoVO;
import com.live.fox.data.entity.response.LiveGame;
import com.live.fox.data.entity.response.MinuteTabItem;
import com.live.fox.ui.adapter.PrizeShowAdapter;
import com.live.fox.ui.dialog.ChipsDialog;
import com.live.fox.ui.mine.activity.RechargeNewActivity;
import com.live.fox.utils.CommonUtils;
import com.live.fox.utils.ImageLoader;
import com.live.fox.utils.StringUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import api.ApiConfig;

/**
 * The presenter is a MinuteGameDialog. onCreateDialog uses it to set up the window, and
 * onViewCreated casts its model to CpGameModel to request the draw results.
 */
@mvp.CreatePresenter(MinuteGameDialog.class)
public class LotteryBetDialog extends BaseLotteryDialog<MinuteGameDialog> implements View.OnClickListener, CpGameResultView {
    public static final int DEFAULT_FLAG = 0;
    /**
     * Counts how many repeat posts remain while the same draw keeps coming back. Each showResults
     * call resets it to 2, so a repeated draw gets at most two delayed retries.
     */
    public int retryCount = 2;
    public PrizeShowAdapter prizeAdapter;
    public List<CpGameResultInfoVO> resultList;
    public TextView openButton;
    public String gameName;
    /**
     * One shared instance, so the removeCallbacks call in onDestroyView can cancel whichever
     * delayed post is still pending, whether it came from a retry or from the countdown.
     */
    public final RefreshTask refreshTask = new RefreshTask(this, 1);
    /**
     * Reused buffer: showResults clears it, fills it from the latest draw code and hands it to
     * prizeAdapter.
     */
    public final ArrayList sedieResults = new ArrayList<>();
    public List<GetLotteryPowerBean> powerBeans;
    /**
     * Indexes match the positions passed to refreshPlayItem, and each view's tag must be a
     * GetLotteryPowerBean, because both that method and onTabItemChanged cast it.
     */
    public final ArrayList<View> playViews = new ArrayList<>();
    public final ArrayList<TextView> tagViews = new ArrayList<>();
    public final ArrayList<TextView> numberViews = new ArrayList<>();
    public LiveGame game;
    public long startTime;

    /**
     * The entity is stored under "lottery bet key", the same key onViewCreated reads back. The
     * fragment is also added to BaseDialogFragment.openDialogs before it is returned.
     */
    public static LotteryBetDialog newInstance(LiveGame chips,long liveId) {
        LotteryBetDialog fragment = new LotteryBetDialog();
        Bundle bundle = new Bundle();
        LotteryBetEntity checkBox = new LotteryBetEntity();
        checkBox.setLiveId(liveId);
        checkBox.setChips(chips);
        bundle.putParcelable("lottery bet key", checkBox);
        fragment.setArguments(bundle);
        BaseDialogFragment.openDialogs.add(fragment);
        return fragment;
    }

    /**
     * Only the first element's code is used. For a list [A, B], A's code is sorted into
     * sedieResults and B only becomes part of resultList. A null or empty list leaves the display
     * unchanged, but retryCount is still reset.
     */
    public final void showResults(final List<CpGameResultInfoVO> list) {
        retryCount = 2;
        if (list != null && list.size() > 0) {
            resultList = list;
            final CpGameResultInfoVO item = list.get(0);
            // With an empty code the old prize data stays on screen, although resultList already
            // points at the new list.
            if (!TextUtils.isEmpty(item.getCode())) {
                final ArrayList data = sedieResults;
                data.clear();
                CpFactory.sortSeDie(item.getCode(), data);
                prizeAdapter.setNewData(data);
            }
        }
    }

    /**
     * position must be a valid index into playViews. Positions 0 to 3 use the zj background pair
     * and position 4 and above use the pb pair.
     */
    public final void refreshPlayItem(final int position) {
        final View view = playViews.get(position);
        final GetLotteryPowerBean data = (GetLotteryPowerBean) view.getTag();
        if (position <= 3) {
            if (!data.isCheck()) {
                view.setBackgroundResource(R.drawable.sedie_uncheck_zj);
            } else {
                view.setBackgroundResource(R.drawable.sedie_check_zj);
            }
        } else {
            if (!data.isCheck()) {
                view.setBackgroundResource(R.drawable.sedie_uncheck_pb);
            } else {
                view.setBackgroundResource(R.drawable.sedie_check_pb);
            }
        }

        // A new item is built on every call. Its id is the bean id as a string, the same form
        // onTabItemChanged compares against.
        MinuteTabItem tabItem = new MinuteTabItem();
        tabItem.setId(String.valueOf(data.getId()));
        tabItem.setTitle(data.getPlayName());
        tabItem.setOdds(data.getLines());
        tabItem.setType(data.getType());
        tabItem.setType_text(data.getLotteryType());
        tabItem.setType_text_show(game.getChinese());
        tabItem.setChineseTitle(data.getLotteryType());
        if (data.isCheck()) {
            BetSlip.InstanceHolder.instance.add(tabItem);
        } else {
            BetSlip.InstanceHolder.instance.remove(tabItem);
        }
    }

    @Override
    public final void showCpGameResults(final List<CpGameResultInfoVO> list) {
        // No earlier results means the list is shown directly. A null or empty new list is
        // ignored. The same first code triggers a retry, and a different one is shown. For
        // example, with code X shown and retryCount 2, a second X posts the task after 4 s and
        // leaves 1; a fourth X, with retryCount at 0, posts nothing.
        if (resultList != null && resultList.size() > 0) {
            if (list != null && list.size() > 0) {
                if (TextUtils.equals(resultList.get(0).getCode(), list.get(0).getCode())) {
                    // Same draw as before: ask again later, a limited number of times
                    if (retryCount > 0) {
                        if (openButton != null) {
                            openButton.postDelayed(refreshTask, 4000L);
                        }
                        // The count drops even when openButton is null and nothing was posted.
                        retryCount--;
                    }
                } else {
                    showResults(list);
                }
            }
        } else {
            showResults(list);
        }
    }

    @Override
    public final void onTabItemChanged(MinuteTabItem tabItem) {
        // Linear scan that stops at the first view whose bean id matches; later duplicates stay
        // checked.
        for (int i = 0; i < playViews.size(); i++) {
            View mView = playViews.get(i);
            GetLotteryPowerBean data = (GetLotteryPowerBean) mView.getTag();
            String one = tabItem.getId();
            String two = String.valueOf(data.getId());
            // tabItem.getId() must be non-null, because equals is called on it.
            if (one.equals(two)) {
                data.setCheck(false);

                refreshPlayItem(i);
                break;
            }
        }
    }

    @Override
    public final void onCountdownClosed() {
        // Waits 5 s after the countdown closes before the shared task runs, one second longer than
        // the same-draw retry delay.
        openButton.postDelayed(refreshTask, 5000L);
    }

    @Override
    public void onClick(View view) {
        // Taps that CommonUtils.isFastClick reports as too close together are dropped before any
        // branch runs.
        if (CommonUtils.isFastClick()) return;
        final int id = view.getId();
        if (id == R.id.lottery_recharge) {
            RechargeNewActivity.start(requireActivity());
        }

        if (id == R.id.lottery_chips || id == R.id.lottery_chips_bg) {
            // Both chip views stop taking taps, so a second tap cannot open another ChipsDialog
            // before the 2-second DEFAULT_FLAG task runs.
            chipsText.setClickable(false);
            chipsBackground.setClickable(false);
            chipsText.postDelayed(new RefreshTask(this,DEFAULT_FLAG), 2000);
            final ChipsDialog chipsDialog = ChipsDialog.newInstance(4);
            if (!chipsDialog.isAdded()) {
                chipsDialog.setDismissListener(new DismissRouter(this,DEFAULT_FLAG));
                chipsDialog.show(requireActivity().getSupportFragmentManager(), ChipsDialog.class.getSimpleName());
            }
        }

        // The history or play dialog is picked by the game's name. Names not listed here open
        // nothing. The "sd" dialog is given its arguments by hand under the keys lotteryName and
        // nickName.
        if (id == R.id.tvOpen) {
            if ("txssc".equals(game.getName())) {
                final RefreshListFragment listFragment = RefreshListFragment.newInstance(game.getName(),game.getChinese());
                if (!listFragment.isAdded()) {
                    listFragment.show(requireActivity().getSupportFragmentManager(), RefreshListFragment.class.getSimpleName());
                }
            } else if ("jsks".equals(game.getName())) {
                final KsHistoryDialog ksDialog = KsHistoryDialog.newInstance(game.getName(),game.getChinese());
                if (!ksDialog.isAdded()) {
                    ksDialog.show(requireActivity().getSupportFragmentManager(), KsHistoryDialog.class.getSimpleName());
                }
            }else if ("pk10".equals(game.getName())) {
                final LotteryHistoryDialog ksDialog = LotteryHistoryDialog.newInstance(game.getName(),game.getChinese());
                if (!ksDialog.isAdded()) {
                    ksDialog.show(requireActivity().getSupportFragmentManager(), LotteryHistoryDialog.class.getSimpleName());
                }
            } else if ("yflhc".equals(game.getName())) {
                final YflhcPlayDialog ksDialog = YflhcPlayDialog.newInstance(game.getName(),game.getChinese());
                if (!ksDialog.isAdded()) {
                    ksDialog.show(requireActivity().getSupportFragmentManager(), YflhcPlayDialog.class.getSimpleName());
                }
            } else if ("sd".equals(game.getName())) {
                final String name = game.getName();
                final String chinese = game.getChinese();
                final SdPlayDialog ksDialog = new SdPlayDialog();
                final Bundle bundle = new Bundle();
                bundle.putString("lotteryName", name);
                bundle.putString("nickName", chinese);
                ksDialog.setArguments(bundle);
                if (!ksDialog.isAdded()) {
                    ksDialog.show(requireActivity().getSupportFragmentManager(), SdPlayDialog.class.getSimpleName());
                }
            }
        }

        if (id == R.id.ivWanfa) {
            // Without a play method there is nothing to show, so no help dialog opens.
            if (StringUtils.isEmpty(game.getPlayMethod())) {
                return;
            }
            final HelpDialogFragment helpDialogFragment = HelpDialogFragment.newInstance(game.getPlayMethod(),game.getChinese());
            if (!helpDialogFragment.isAdded()) {
                helpDialogFragment.show(requireActivity().getSupportFragmentManager(), HelpDialogFragment.class.getSimpleName());
            }
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = new Dialog(requireContext(), R.style.DialogDefault);
        presenter.setupWindow(dialog);
        return dialog;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dialog_se_die, container, false);
    }

    @Override
    public final void onDestroyView() {
        // The pending post is cancelled before the view is torn down, so the task does not run
        // against a destroyed view.
        openButton.removeCallbacks(refreshTask);
        pending = false;
        WeakReference<Activity> activityRef = CommonApp.currentActivity;
        // Clears the shared slip so selections made in this dialog do not outlive its view.
        BetSlip.InstanceHolder.instance.clear();
        // Unregisters this dialog as a message listener before the base class tears down the view.
        MessageManager.Holder.INSTANCE.removeMessageReceivedListener(this);
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final RecyclerView prizeList = view.findViewById(R.id.rvOpenPrize);
        statusText = view.findViewById(R.id.tvCountDown);
        openButton = view.findViewById(R.id.tvOpen);
        final ImageView wanFaIcon = view.findViewById(R.id.ivWanfa);
        openButton.setOnClickListener(this);
        wanFaIcon.setOnClickListener(this);

        final TextView gameTitle = view.findViewById(R.id.tvGameTitle);
        // The chip, recharge and betting views are used without a lookup here, so the base class
        // must have bound them before this point.
        chipsText.setOnClickListener(this);
        chipsBackground.setOnClickListener(this);

        final ImageView cpIcon = view.findViewById(R.id.ivCp);
        rechargeButton.setOnClickListener(this);
        bettingButton.setOnClickListener(new ButtonClickRouter(this,DEFAULT_FLAG));
        // Three guards follow: missing arguments, a missing entity and a missing game each dismiss
        // the dialog, and any one of them skips the rest of the setup.
        if (getArguments() == null) {
            dismiss();
            return;
        }
        lotteryBet = getArguments().getParcelable("lottery bet key");
        if (lotteryBet == null) {
            dismiss();
            return;
        }

        game = lotteryBet.getChips();
        if (game == null) {
            dismiss();
            return;
        }
        gameName = game.getName();
        // With no icon URL the bundled resource in game.resId is shown instead.
        if (TextUtils.isEmpty(game.getIcon())) {
            cpIcon.setImageResource(game.resId);
        } else {
            ImageLoader.load(requireContext(), game.getIcon(), cpIcon);
        }
        // lotteryTitle is static, so every MinuteTabItem sees the title of the most recently
        // opened game.
        MinuteTabItem.lotteryTitle = game.getChinese();
        gameTitle.setText(game.getChinese());

        // pending is set to true only for "js11" and "jx11"; every other game gets false.
        if ("js11".equals(game.getName()) || "jx11".equals(game.getName())){
            pending = true;
        }else {
            pending = false;
        }

        // The adapter starts empty and is created before the results request is sent, so
        // showResults always has an adapter to fill.
        prizeAdapter = new PrizeShowAdapter(new ArrayList(), gameName);
        prizeList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        prizeList.setAdapter(prizeAdapter);
        String num = UserManager.getInstance().getUser().getGoldCoin() + "";
        // The balance is turned into a string and parsed back to a double for formatMoney.
        goldCoinBalance.setText(CommonUtils.formatMoney(Double.parseDouble(num)));
        refreshChips();
        ApiConfig.newParams().put("name", gameName);
        HashMap map = ApiConfig.newParams();
        map.put("name",gameName);
        ((CpGameModel) presenter.model).getCpGameResults(new ListDataCallback(presenter), map);
        // The power request always passes "sd", whatever the current game is, and hands the
        // callback both this dialog and the root view.
        ApiUrls.getLotteryPower("sd",new SdCallback(this,view));
        // The countdown starts last, after every view and request has been set up.
        startCountdown();
    }

}
