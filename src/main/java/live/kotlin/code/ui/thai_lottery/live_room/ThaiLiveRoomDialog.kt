/*
 * Shows a three-minute Thai lottery as a bottom-sheet dialog inside a live room. onCreate reads
 * the LiveGame from arguments. onViewCreated builds three main tabs and a two-tab sub row,
 * registers six hidden content fragments in a fixed order, wires the click handlers, starts the
 * countdown and loads the latest result. The sub-tab listener swaps the visible fragment through
 * showFragment, and the click handler collects picks from those fragments into selectedBets and
 * the shared BetSlip. onTabItemChanged undoes a pick when it leaves the slip, and onDestroy stops
 * the timer and empties the slip.
 */
package live.kotlin.code.ui.thai_lottery.live_room

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.text.SpannableStringBuilder
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.base.BaseLotteryDialog
import app.base.HttpCallback
import app.base.LotteryConstants
import app.base.MinuteGameDialog
import app.gift.sync.BetSlip
import app.net.ApiUrls
import app.ui.dialog.ThaiLotteryFormatter
import supportBankRecycler.DialogWindowHelper
import a.ParcelHelper
import com.google.android.material.tabs.TabLayout
import com.live.fox.R
import com.live.fox.data.entity.cp.GetLotteryPowerBean
import com.live.fox.data.entity.cp.UrlBuilder
import com.live.fox.data.entity.response.CpGameResultInfoVO
import com.live.fox.data.entity.response.LiveGame
import com.live.fox.data.entity.response.MinuteTabItem
import com.live.fox.utils.ClickUtils
import com.live.fox.utils.ImageLoader
import com.live.fox.utils.ToastUtils
import api.ApiConfig
import live.kotlin.code.entity.SelectModel
import app.user.UserManager

class ThaiLiveRoomDialog : BaseLotteryDialog<MinuteGameDialog>() {

    lateinit var roomDialog: Dialog
    var game: LiveGame? = null
    lateinit var countdownView: TextView
    lateinit var chipsView: TextView
    lateinit var lotteryResult: TextView
    /**
     * Holds the main tab index, 0 to 2, and SubTabSelectedListener reads it to pick a fragment
     * pair.
     */
    var selectedTab = 0
    var countDownTimer: CountDownTimer? = null
    val historyItems = ArrayList<GetLotteryPowerBean>()
    val selectedBets = ArrayList<GetLotteryPowerBean>()
    /**
     * Filled once in onViewCreated in this order: odds (4,-1), odds (5,-1), odds (5,0), random 1,
     * random 2, random 3. The sub-tab mapping and the bet collection both depend on these
     * positions.
     */
    val fragments = ArrayList<Fragment>()
    /**
     * Holds the fragment that showFragment last showed in show mode, which the next switch hides
     * again.
     */
    var currentFragment: Fragment? = null
    /**
     * Appears in the sub-tab labels for main tab 2, and stays empty until it is assigned.
     */
    var consistentOrderCode: String = ""
    var consistentOrderRequirement: String = ""


    /**
     * Works in two modes. With transactionSupport false it adds the fragment to lottery_container
     * and hides it in the same transaction, which registers the fragment without showing it. With
     * true it hides currentFragment, shows the target and records it, but adds nothing, so the
     * target must already have been added in the first mode.
     */
    fun showFragment(
        targetFragment: Fragment,
        transactionSupport: Boolean
    ) { // 获取 Fragment Manager
        val fragmentManager = childFragmentManager; // 开启一个事务
        val fragmentTransaction = fragmentManager.beginTransaction();
        if (!transactionSupport) {
            fragmentTransaction.add(
                R.id.lottery_container,
                targetFragment
            )
        }
        fragmentTransaction.setReorderingAllowed(true)
        // 隐藏当前显示的片段
        if (transactionSupport) {
            if (currentFragment != null) {
                fragmentTransaction.hide(currentFragment!!);
            }
            fragmentTransaction.show(targetFragment);
            currentFragment = targetFragment;
        } else {
            fragmentTransaction.hide(targetFragment)
        }
        // commit schedules the transaction rather than running it at once.
        fragmentTransaction.commit()
    }

    /**
     * Rebuilds the sub-tab row for a main tab index. Each of 0, 1 and 2 gets two tabs, and any
     * other index leaves the row empty.
     */
    fun setupTabs(tabLayout: TabLayout, selectedTab: Int) {
        // 如果 TabLayout 中已经有标签，先清除
        if (tabLayout.childCount > 0) {
            tabLayout.removeAllTabs();
        }
        when (selectedTab) {
            0 -> {
                tabLayout.addTab(
                    tabLayout.newTab().setText(
                        getString(R.string.big_small_single_double)
                    )
                );
                tabLayout.addTab(
                    tabLayout.newTab().setText(
                        getString(R.string.extra_after_one)
                    )
                )
            }

            1 -> {
                tabLayout.addTab(
                    tabLayout.newTab().setText(
                        getString(R.string.Sum_value_big_small_single_double)
                    )
                );
                tabLayout.addTab(
                    tabLayout.newTab().setText(
                        getString(R.string.thai_extra_after_two)
                    )
                )
            }

            2 -> {
                tabLayout.addTab(
                    tabLayout.newTab().setText(
                        String.format(
                            "%s: %s%S",
                            getString(R.string.consistent_order),
                            getString(R.string.odds),
                            ThaiLotteryFormatter.trimTrailingZeros(
                                consistentOrderCode
                            )
                        )
                    )
                )
                tabLayout.addTab(
                    tabLayout.newTab().setText(
                        String.format(
                            "%s: %s%S",
                            getString(R.string.consistent_order_requirement),
                            getString(R.string.odds),
                            ThaiLotteryFormatter.trimTrailingZeros(
                                consistentOrderRequirement
                            )
                        )
                    )
                )
            }
        }

    }


    /**
     * Fetches the game's result history by name and shows only the newest entry. It does nothing
     * when no game is loaded.
     */
    fun loadHistory() {
        game?.let {
            val name = it.name
            val callback = object : HttpCallback<List<CpGameResultInfoVO?>?>() {
                override fun onResult(
                    code: Int,
                    msg: String?,
                    response: List<CpGameResultInfoVO?>?
                ) {
                    if (code == 0) {
                        response?.let {
                            if (it.isNotEmpty()) {
                                val result = it[0]?.code!!

                                //刷新结果
                                val spannable = SpannableStringBuilder()
                                // For example, a code of "1|2|3" is shown as "1  |  2  |  3",
                                // because the separator goes only between parts and never after
                                // the last one.
                                val split = result.split("|")
                                for (i in split.indices) {
                                    spannable.append(split[i])
                                    if (i < split.size - 1) {
                                        spannable.append("  |  ")
                                    }

                                }
                                lotteryResult.text = spannable
                            }
                        }
                    } else {
                        // Any non-zero code shows the server message as a toast and leaves the
                        // result text unchanged.
                        ToastUtils.show(msg)
                    }
                }
            }
            val params: MutableMap<String, Any> =
                ApiConfig.newParams()
            params.put("name", name)
            ApiConfig.request(
                "",
                UrlBuilder.build(
                    StringBuilder(),
                    "/lottery-client/lottery/getHistorLottery"
                ),
                params,
                callback
            )
        }


    }

    /**
     * Receives a slip item that was removed and undoes the matching pick in each fragment. Odds
     * picks match by numeric id, because the click handler stored the id as a string. Random picks
     * match their text against chineseTitle, which holds the pick's num. data.id.toInt() throws on
     * a non-numeric id.
     */
    override fun onTabItemChanged(data: MinuteTabItem) {
        fragments.forEach { fragment ->
            if (fragment is ThaiLotteryOddsFragment) {
                var findItem: GetLotteryPowerBean? = null
                // The match is only recorded here and removed after the loop, so selectedOdds is
                // not changed during iteration. If several picks share the id, all of them are
                // unchecked but only the last is removed.
                fragment.selectedOdds.forEach {
                    if (it.id == data.id.toInt()) {
                        val adapter = fragment.adapter
                        (adapter.items[it.index] as GetLotteryPowerBean).isCheck = false
                        adapter.notifyItemChanged(it.index)
                        findItem = it
                    }
                }
                findItem?.let {
                    fragment.selectedOdds.remove(it)
                }
            }
            if (fragment is ThaiLotteryRandomFragment) {
                val selectedAdapter = fragment.selectedAdapter
                var selectModel: SelectModel? = null
                var index = -1
                // Only the last matching row is kept, so at most one row is removed and notified
                // per call.
                selectedAdapter.items.forEachIndexed { i, it ->
                    val model = it as SelectModel
                    if (model.text == data.chineseTitle) {
                        selectModel = model
                        index = i
                    }
                }
                selectedAdapter.items.apply {
                    selectModel?.let {
                        this.remove(it)
                    }

                }
                if (index != -1) {
                    selectedAdapter.notifyItemRemoved(index)
                }

            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Above API 33 the game is read through ParcelHelper. Older versions use the key
        // ThaiLiveRoomDialog with the untyped getParcelable.
        game = if (Build.VERSION.SDK_INT > 33) {
            arguments?.run {
                ParcelHelper.getGame(this)
            }
        } else {
            arguments?.getParcelable("ThaiLiveRoomDialog")
        }
        // Without a game, the dialog dismisses itself at once.
        game ?: run {
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Kept so that onResume can size the window.
        this.roomDialog = dialog
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_thai_room, container, false)
    }

    /**
     * The timer is cancelled so it stops firing into this dialog. The shared BetSlip is emptied so
     * picks do not outlive the dialog.
     */
    override fun onDestroy() {
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroy()
        BetSlip.InstanceHolder.instance.clear()
    }

    override fun onResume() {

        super.onResume()
        val window = roomDialog.window
        if (window != null) {
            // The width and height set on this attributes object are written back after
            // applyWindow, which gives a full-width, content-height sheet anchored at the bottom.
            val layoutParams = window.attributes
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT // 设置 Dialog 宽度
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT // 设置 Dialog 高度
            DialogWindowHelper.applyWindow(
                window, Gravity.BOTTOM, 0.05f,
                R.color.transparent, R.style.ActionSheetDialogAnimation
            )
            window.attributes = layoutParams
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        countdownView = view.findViewById(R.id.lottery_countdown)
        chipsView = view.findViewById(R.id.lottery_chips)
        lotteryResult = view.findViewById(R.id.lottery_result)
        val tabLayout: TabLayout = view.findViewById(R.id.lottery_tab)
        val subTabLayout: TabLayout = view.findViewById(R.id.lottery_tab_sub)
        //初始化主 tabs
        tabLayout.addTab(
            tabLayout.newTab().setText(
                getString(R.string.extra_after_one)
            )
        )
        tabLayout.addTab(
            tabLayout.newTab().setText(
                getString(R.string.thai_extra_after_two)
            )
        )
        tabLayout.addTab(
            tabLayout.newTab().setText(
                getString(R.string.thai_extra_after_three)
            )
        )
        // The first main tab is selected before the listener is attached, so this selection does
        // not trigger SubTabSelectListener.
        val tab = tabLayout.getTabAt(0)
        if (tab != null) {
            tab.select()
        }
        tabLayout.addOnTabSelectedListener(
            SubTabSelectListener(
                this,
                subTabLayout
            )
        );
        // setupTabs runs after this listener is attached, but the fragment list is still empty at
        // that point, so SubTabSelectedListener returns early for this first selection.
        subTabLayout.addOnTabSelectedListener(SubTabSelectedListener(this))
        setupTabs(subTabLayout, 0)

        game?.let {
            it.icon?.apply {
                val imageView = view.findViewById<ImageView>(R.id.lottery_logo)
                ImageLoader.load(requireContext(), this, imageView)
            }
            val gameNameView = view.findViewById<TextView>(R.id.lottery_name)
            gameNameView.text = it.chinese
            // The help icon gets its click listener only when the game has a play method.
            it.playMethod?.also { _ ->
                val question = view.findViewById<ImageView>(R.id.lottery_question)
                question.setOnClickListener(
                    com.google.android.material.snackbar.PairClickListener(
                        it, this@ThaiLiveRoomDialog, 28
                    )
                )

            }
        }
        view.findViewById<TextView>(R.id.lottery_recharge).setOnClickListener(
            ThaiLiveRoomClickHandler(
                this,
                1
            )
        )
        view.findViewById<ImageView>(R.id.lottery_chips_bg).setOnClickListener(
            ThaiLiveRoomClickHandler(
                this,
                2
            )
        )
        view.findViewById<TextView>(R.id.lottery_result_title).setOnClickListener(
            ThaiLiveRoomClickHandler(
                this,
                3
            )
        )

        refreshChips()
        // Reading the chip list at index BetSlip.InstanceHolder.instance.pendingCount throws if pendingCount is
        // outside the chip list.
        chipsView.text = LiveGame.chipsVOS()[BetSlip.InstanceHolder.instance.pendingCount].value
        goldCoinBalance.text= ClickUtils.formatNumber(UserManager.getInstance().getUser().goldCoin)
        // The order here fixes the indexes that SubTabSelectedListener uses: main tab 0 shows 0 or
        // 1, main tab 1 shows 2 or 3, and main tab 2 shows 4 or 5.
        fragments.add(
            ThaiLotteryOddsFragment(
                4,
                -1
            )
        );
        fragments.add(
            ThaiLotteryOddsFragment(
                5,
                -1
            )
        );
        fragments.add(
            ThaiLotteryOddsFragment(
                5,
                0
            )
        );
        fragments.add(
            ThaiLotteryRandomFragment(
                1
            )
        );
        fragments.add(
            ThaiLotteryRandomFragment(
                2
            )
        );
        fragments.add(
            ThaiLotteryRandomFragment(
                3
            )
        );
        // Each fragment is added to the container hidden, and none is visible until showFragment
        // is called in show mode.
        fragments.forEach { fragment ->
            showFragment(fragment, false)
        }
        ApiUrls.fetchLive(
            "tgcp_live",
            LotteryDataCallback(this)
        )
        //获取游戏结果历史
        loadHistory()
        // Any earlier timer is cancelled so that only one runs. threeMinuteDownTime is scaled by
        // 1000 into the milliseconds the timer takes, so 180 becomes 180000.
        countDownTimer?.cancel()
        countDownTimer = RoomCountdownTimer(
            this,
            LotteryConstants.threeMinuteDownTime * 1000L
        )
        countDownTimer?.start()
        // The bet button is wired last, after the fragments it reads from have been created.
        bettingButton.setOnClickListener(
            ThaiLiveRoomClickHandler(
                this,
                0
            )
        )
    }

    /**
     * Restarts the countdown from a server-supplied number of seconds, cancelling the old timer
     * first so two never run together, and then reloads the latest result.
     */
    override fun onDownTimeReceived(downTime: Long) {
        countDownTimer?.cancel()
        countDownTimer = RoomCountdownTimer(this, downTime * 1000L)
        countDownTimer?.start()
        //自动获取结果
        loadHistory()
    }


}
