/*
 * Shows one game's bet dialog: a live result table of 27 prize numbers, three pick panels and a
 * bet bar. onViewCreated first reads the bet entity from the arguments, binds the views and builds
 * the grids from tab 0's items and the numbers 0 to 99. It then wires the listeners, starts the
 * phase timer and requests the latest draw, which loadResult writes into the table. A tap on the
 * bet button runs the closed check, pickedNumbers and the balance check, then refills the shared
 * BetSlip and passes it on through confirmBets. onDestroyView empties that slip and cancels both
 * timers.
 */
package app.lottery.bet;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.live.fox.R;
import com.live.fox.data.entity.cp.CpFactory;
import com.live.fox.data.entity.cp.UrlBuilder;
import com.live.fox.data.entity.response.CpGameResultInfoVO;
import com.live.fox.data.entity.response.LiveGame;
import com.live.fox.data.entity.response.MinuteTabItem;
import com.live.fox.data.entity.response.Nums;
import com.live.fox.ui.adapter.HnAdapter;
import com.live.fox.ui.adapter.HnAdapterc;
import com.live.fox.ui.adapter.HnAdapters;
import com.live.fox.ui.dialog.ChipsDialog;
import com.live.fox.ui.mine.activity.RechargeNewActivity;
import com.live.fox.utils.NumberUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import api.ApiConfig;
import app.base.BaseLotteryDialog;
import app.base.HttpCallback;
import app.base.LotteryConstants;
import app.base.MinuteGameDialog;
import app.gift.sync.BetSlip;
import app.user.UserManager;
import mvp.CreatePresenter;

/**
 * The bet dialog of the Hanoi lottery ("yn_hncp"). On top the issue and the countdown to the close
 * of the phase, and the 27 prize numbers of the last draw, which roll while a draw is made and
 * show the new draw once it is out. Below the game's three plays (two digits, special prize two
 * digits, special prize three digits), each with its way to pick (panel A: a tens and a units
 * digit grid, panel B: the numbers 00-99, panel C: random numbers), the bet's multiple and the bet
 * bar. style 1 draws the pink controls, any other the b ones.
 */
@CreatePresenter(MinuteGameDialog.class)
public class ChipsSettingsFragment extends BaseLotteryDialog<MinuteGameDialog> implements View.OnClickListener {

    /** The checked play tab and the style packed together (tab + style * 10). */
    public static int playAndStyle;

    /**
     * Passed by value to the three adapters when onViewCreated builds them, so changing it
     * afterwards does not restyle grids already made.
     */
    public int style = 1;
    public int selectedTab;
    /** The game's three bet tabs (two digits, special prize two digits, special prize three digits). */
    public List<MinuteTabItem> tabs = new ArrayList<>();
    public HnAdapter tensAdapter;
    /**
     * Marks hncheck on the same item objects the tens grid marks check on; pickedNumbers pairs the
     * two flags.
     */
    public HnAdapters unitsAdapter;
    /**
     * Its data is the list play 2 reads in pickedNumbers.
     */
    public HnAdapterc numsAdapter;
    public TextView historyTitle, countdownText, resultText;
    public View closingView, countdownView, panelA, panelB, panelC;
    /**
     * Together with the views below these make the 27 entries loadResult fills; fiveDigit11 is
     * filled last, after the two-digit views.
     */
    public RollingNumberView fiveDigit1, fiveDigit2, fiveDigit3, fiveDigit4, fiveDigit5, fiveDigit6, fiveDigit7, fiveDigit8, fiveDigit9, fiveDigit10, fiveDigit11;
    public RollingNumberView fourDigit1, fourDigit2, fourDigit3, fourDigit4, fourDigit5, fourDigit6, fourDigit7, fourDigit8, fourDigit9, fourDigit10;
    public RollingNumberView threeDigit1, threeDigit2, threeDigit3, twoDigit1, twoDigit2, twoDigit3;
    /**
     * May still be null at onDestroyView, hence the null check there.
     */
    public HanoiResultTimer resultTimer;
    public PhaseCountdownTimer phaseTimer;

    /**
     * Taken from lotteryBet in onViewCreated and handed to confirmBets with each bet.
     */
    public LiveGame game;

    /**
     * The three-minute flag is set on the entity read back from the arguments under the same key
     * that onViewCreated reads.
     */
    public static ChipsSettingsFragment newInstance(LiveGame item, long liveId) {
        ChipsSettingsFragment fragment = LotteryBetFragment.withArguments(new ChipsSettingsFragment(), item, liveId);
        // Hanoi issues last three minutes: the dialog counts down the three-minute issue.
        ((com.live.fox.data.entity.LotteryBetEntity) fragment.requireArguments().getParcelable("lottery bet key")).setThreeMinute(true);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireActivity(), R.style.DialogDefault);
        presenter.setupWindow(dialog);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_hanoi, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must come before the next line, since game is taken from this entity's chips.
        lotteryBet = requireArguments().getParcelable("lottery bet key");
        game = lotteryBet.getChips();
        chipsText.setOnClickListener(this);
        chipsBackground.setOnClickListener(this);
        bettingButton.setOnClickListener(this);
        rechargeButton.setOnClickListener(this);
        // The balance comes from the user cached in UserManager when the view is made.
        goldCoinBalance.setText(NumberUtils.formatCoin(UserManager.getInstance().getUser().getGoldCoin()));
        historyTitle = view.findViewById(R.id.hn_history_title);
        countdownText = view.findViewById(R.id.hn_countdown);
        countdownView = view.findViewById(R.id.hn_countdown_icon);
        closingView = view.findViewById(R.id.hn_closing);
        resultText = view.findViewById(R.id.hn_random_result);
        panelA = view.findViewById(R.id.hn_panel_a);
        panelB = view.findViewById(R.id.hn_panel_b);
        panelC = view.findViewById(R.id.hn_panel_c);
        fiveDigit1 = view.findViewById(R.id.hn_five_1);
        fiveDigit2 = view.findViewById(R.id.hn_five_2);
        fiveDigit3 = view.findViewById(R.id.hn_five_3);
        fiveDigit4 = view.findViewById(R.id.hn_five_4);
        fiveDigit5 = view.findViewById(R.id.hn_five_5);
        fiveDigit6 = view.findViewById(R.id.hn_five_6);
        fiveDigit7 = view.findViewById(R.id.hn_five_7);
        fiveDigit8 = view.findViewById(R.id.hn_five_8);
        fiveDigit9 = view.findViewById(R.id.hn_five_9);
        fiveDigit10 = view.findViewById(R.id.hn_five_10);
        fiveDigit11 = view.findViewById(R.id.hn_five_11);
        fourDigit1 = view.findViewById(R.id.hn_four_1);
        fourDigit2 = view.findViewById(R.id.hn_four_2);
        fourDigit3 = view.findViewById(R.id.hn_four_3);
        fourDigit4 = view.findViewById(R.id.hn_four_4);
        fourDigit5 = view.findViewById(R.id.hn_four_5);
        fourDigit6 = view.findViewById(R.id.hn_four_6);
        fourDigit7 = view.findViewById(R.id.hn_four_7);
        fourDigit8 = view.findViewById(R.id.hn_four_8);
        fourDigit9 = view.findViewById(R.id.hn_four_9);
        fourDigit10 = view.findViewById(R.id.hn_four_10);
        threeDigit1 = view.findViewById(R.id.hn_three_1);
        threeDigit2 = view.findViewById(R.id.hn_three_2);
        threeDigit3 = view.findViewById(R.id.hn_three_3);
        twoDigit1 = view.findViewById(R.id.hn_two_1);
        twoDigit2 = view.findViewById(R.id.hn_two_2);
        twoDigit3 = view.findViewById(R.id.hn_two_3);

        // play 1 to 3 in onClick index this list as play - 1, so it is expected to hold the three
        // tabs in play order.
        tabs = new CpFactory().createFactory("yn_hncp").getCpVoByType(requireContext()).getTabItems();
        // The tens and units grids share tab 0's digits: the tens grid marks check, the units
        // grid hncheck.
        tensAdapter = new HnAdapter(new ArrayList<>(tabs.get(0).getBetItems()), style);
        // new ArrayList copies only the list, not its items, so both grids work on the very items
        // of tabs.get(0); pickedNumbers can therefore read the flags straight from tabs.
        unitsAdapter = new HnAdapters(new ArrayList<>(tabs.get(0).getBetItems()), style);
        // Builds the numbers 0 to 99 for panel B; pickedNumbers later pads them, so 7 becomes
        // "07".
        ArrayList<Nums> numbers = new ArrayList<>();
        for (int i = 0; i < 100; i++) {
            numbers.add(new Nums(i));
        }
        numsAdapter = new HnAdapterc(numbers, style);
        showGrid(view, R.id.hn_tens_grid, tensAdapter, 5);
        showGrid(view, R.id.hn_units_grid, unitsAdapter, 5);
        // Ten columns lay the 100 numbers out as ten rows of ten.
        showGrid(view, R.id.hn_numbers_grid, numsAdapter, 10);
        // The index tells the shared listener class which grid was tapped: 0 tens, 1 units, 2
        // numbers.
        tensAdapter.setOnItemChildClickListener(new BetItemChildClickListener(this, 0));
        unitsAdapter.setOnItemChildClickListener(new BetItemChildClickListener(this, 1));
        numsAdapter.setOnItemChildClickListener(new BetItemChildClickListener(this, 2));

        ((RadioGroup) view.findViewById(R.id.hn_tens_group)).setOnCheckedChangeListener(new BetTabCheckListener(this, 0));
        ((RadioGroup) view.findViewById(R.id.hn_units_group)).setOnCheckedChangeListener(new BetTabCheckListener(this, 1));
        ((RadioGroup) view.findViewById(R.id.hn_random_group)).setOnCheckedChangeListener(new BetTabCheckListener(this, 2));
        RadioGroup multipleGroup = view.findViewById(R.id.hn_multiple_group);
        // Indices 3 and 4 mark the multiple and play groups for the same listener class that
        // handles the panel groups 0 to 2.
        multipleGroup.setOnCheckedChangeListener(new BetTabCheckListener(this, 3));
        RadioGroup playGroup = view.findViewById(R.id.hn_play_group);
        // Both listeners are set before the first buttons are checked below, so the default play
        // and multiple pass through them exactly as a tap would.
        playGroup.setOnCheckedChangeListener(new BetTabCheckListener(this, 4));
        ((RadioButton) playGroup.getChildAt(0)).setChecked(true);
        ((RadioButton) multipleGroup.getChildAt(0)).setChecked(true);

        // Big history title followed by the small, parenthesised phase number as it stands when
        // the view is made.
        String terms = "<font>" + "<big>" + getString(R.string.history_record) + "</big>";
        terms += "<small>" + "(" + getString(R.string.phase_number) + LotteryConstants.phaseNumber + ")" + "</small>" + "</font>";
        historyTitle.setText(Html.fromHtml(terms));
        // The Hanoi issue runs with the three-minute countdown (LotteryConstants.phaseNumber is
        // the three-minute issue).
        phaseTimer = new PhaseCountdownTimer(this, LotteryConstants.threeMinuteDownTime * 1000);
        phaseTimer.start();
        // The bet bar's timer keeps the closed state that refuses bets during the closing.
        startCountdown();
        refreshChips();
        // Fills the table at once instead of waiting for the result timer.
        loadResult();
    }

    /**
     * Gives the grid a span count and its adapter; digit grids use 5 columns, the number grid 10.
     */
    private void showGrid(View view, int id, RecyclerView.Adapter<?> adapter, int spanCount) {
        RecyclerView grid = view.findViewById(id);
        grid.setLayoutManager(new GridLayoutManager(requireContext(), spanCount));
        grid.setAdapter(adapter);
    }

    /** The result timer ran out after the close: the new draw is fetched. */
    public void onResultTimerFinish() {
        loadResult();
    }

    /** Asks for the game's latest draw and shows its numbers (comma separated) in the table. */
    public void loadResult() {
        HashMap<String, Object> params = ApiConfig.newParams();
        // The request asks for the same game key the tabs were built from.
        params.put("name", "yn_hncp");
        ApiConfig.request("", UrlBuilder.build(new StringBuilder(), "/lottery-client/lottery/getLatestResult"), params,
                new HttpCallback<List<CpGameResultInfoVO>>() {
                    @Override
                    public void onResult(int code, String msg, List<CpGameResultInfoVO> data) {
                        // Skips a callback that arrives after the fragment left or lost its view,
                        // a nonzero code, an empty list or a draw without code; the table then
                        // keeps what it shows, and rolling views keep rolling.
                        if (!isAdded() || getView() == null || code != 0 || data == null || data.isEmpty()
                                || data.get(0).getCode() == null) {
                            return;
                        }
                        // Only the first draw of the list is shown.
                        String[] codes = data.get(0).getCode().split(",");
                        // The prizes in the order the phase timer rolls their views: ten of five
                        // digits (the special prize first), ten of four, three of three, four of two.
                        RollingNumberView[] views = new RollingNumberView[]{fiveDigit1, fiveDigit2, fiveDigit3, fiveDigit4, fiveDigit5, fiveDigit6, fiveDigit7, fiveDigit8, fiveDigit9, fiveDigit10, fourDigit1, fourDigit2, fourDigit3, fourDigit4, fourDigit5, fourDigit6, fourDigit7, fourDigit8, fourDigit9, fourDigit10, threeDigit1, threeDigit2, threeDigit3, twoDigit1, twoDigit2, twoDigit3, fiveDigit11};
                        // Stops at the shorter of the 27 views and the codes: extra codes are
                        // dropped, and views without a code stay as they are.
                        for (int i = 0; i < views.length && i < codes.length; i++) {
                            // trim drops spaces around the commas, so "12345, 678" gives "678" for
                            // the second view.
                            views[i].showNumber(codes[i].trim());
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Checks run in order closed, picked numbers, balance, and the slip is touched only after
        // all three pass.
        if (id == R.id.lottery_betting) {
            if (checkClosed()) {
                return;
            }
            // The play the play tabs checked (playAndStyle packs it with the style).
            int play = playAndStyle % 10;
            // An empty pick stops here with a toast, before the balance is even checked.
            List<String> numbers = pickedNumbers(play);
            if (numbers.isEmpty()) {
                showToast(getString(R.string.bet_item_less), false);
                return;
            }
            if (!hasEnoughBalance()) {
                return;
            }
            // play is 1-based while tabs is 0-based: with style 1 and the second play tab,
            // playAndStyle is 12, play is 2 and tabs.get(1) is bet on.
            MinuteTabItem tab = tabs.get(play - 1);
            // The tab's first bet item lends its type, odds and multiple to every picked number.
            MinuteTabItem digit = tab.getBetItems().get(0);
            BetSlip slip = BetSlip.InstanceHolder.instance;
            // The slip is a shared singleton, so it is emptied first and holds only this bet's
            // numbers.
            slip.clear();
            for (String number : numbers) {
                MinuteTabItem item = new MinuteTabItem();
                // Joining the play type with the number gives each picked number its own id within
                // the play.
                item.setId(digit.type + number);
                item.setTitle(number);
                item.setChineseTitle(number);
                item.setOdds(digit.getOdds());
                item.setTabTitle(tab.getTabTitle());
                item.type = digit.type;
                item.type_text = digit.type_text;
                item.type_text_show = tab.getTabTitle();
                item.mutiple = digit.mutiple;
                slip.add(item);
            }
            LotteryBetFragment.confirmBets(this, game);
        } else if (id == R.id.lottery_recharge) {
            RechargeNewActivity.start(getActivity());
        } else if (id == R.id.lottery_chips_bg || id == R.id.lottery_chips) {
            // Opens the chip picker from either the chip text or its background.
            ChipsDialog chipsDialog = ChipsDialog.newInstance(2);
            if (!chipsDialog.isAdded()) {
                chipsDialog.show(requireActivity().getSupportFragmentManager(), ChipsDialog.class.getSimpleName());
            }
        }
    }

    /**
     * The numbers picked for the play (1 two digits, 2 special two digits, 3 special three digits)
     * on its panel: every tens digit with every units digit, the checked numbers, or the random
     * numbers drawn; with as many digits as the play bets on.
     */
    public List<String> pickedNumbers(int play) {
        // An empty list is what onClick turns into the bet_item_less toast.
        List<String> numbers = new ArrayList<>();
        // Every checked tens digit pairs with every hncheck units digit, tens first: tens 3 and 5
        // with units 1 give "31" and "51".
        if (play == 1) {
            for (MinuteTabItem ten : tabs.get(0).getBetItems()) {
                for (MinuteTabItem unit : tabs.get(0).getBetItems()) {
                    if (ten.check && unit.hncheck) {
                        numbers.add(ten.getTitle() + unit.getTitle());
                    }
                }
            }
        } else if (play == 2) {
            for (Nums nums : numsAdapter.getData()) {
                if (nums.check) {
                    // Locale.US keeps the digits ASCII whatever the device locale is.
                    numbers.add(String.format(Locale.US, "%02d", nums.getNum()));
                }
            }
        } else {
            // The random numbers are read back from resultText; an empty text splits into one
            // empty piece, which is skipped, so nothing is picked.
            for (String random : resultText.getText().toString().split(",")) {
                if (!random.isEmpty()) {
                    // Pads to three digits, so "5,42" gives "005" and "042".
                    numbers.add(String.format(Locale.US, "%03d", Integer.parseInt(random)));
                }
            }
        }
        return numbers;
    }

    @Override
    public void onDestroyView() {
        // Empties the shared slip so numbers picked here do not stay in it after the view is gone.
        BetSlip.InstanceHolder.instance.clear();
        // Both timers are cancelled so they no longer call into this fragment after its view is
        // destroyed.
        if (phaseTimer != null) {
            phaseTimer.cancel();
        }
        if (resultTimer != null) {
            resultTimer.cancel();
        }
        super.onDestroyView();
    }
}
