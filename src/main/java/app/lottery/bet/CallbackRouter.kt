/*
 * Routes many UI, lifecycle and network listener callbacks to one object per instance. Each
 * CallbackRouter holds a target and an integer kind. Each overridden method switches on kind,
 * casts target to the class that kind stands for, and then works on that object's fields and
 * methods. Each method reads kind on its own, so kind 0 means a LiveGameDialog in
 * onItemChildClick, while onSuccess has no 0 branch and sends it to its else case. The create,
 * onChanged, onTransfer and onLoadMore methods ignore kind and cast target directly, so the
 * creator must pair target and kind correctly or the cast throws ClassCastException when the
 * callback fires.
 */
package app.lottery.bet

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.LivePagerCache
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import config.AppState
import app.base.LiveDialogs
import app.gift.sync.BetSlip
import app.kefu.KefuPresenter
import app.language.LanguagePrefs
import app.live.dialogs.BankCardDialogFragment
import app.live.dialogs.GameCoinChangeDialog
import app.live.dialogs.GiftInfoDialog
import app.live.dialogs.SvgaPreviewDialog
import app.live.dialogs.TipDialog
import app.live.records.AnchorFragment
import app.login.LoginByPwdFragment
import app.mine.callbacks.BalanceItemClickListener
import app.net.ConfigApi
import app.net.LiveApi
import app.net.UserApi
import home.ui.ActionRunnable
import app.ui.mine.MineFragment
import app.ui.mine.UserInfoCallback
import app.user.UserManager
import app.wallet.WithdrawListCallback
import app.wallet.WithdrawRecordFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.live.fox.LoginModeSelActivity
import com.live.fox.R
import com.live.fox.data.entity.Anchor
import com.live.fox.data.entity.AnchorLiveBean
import com.live.fox.data.entity.Gift
import com.live.fox.data.entity.Kefu
import com.live.fox.data.entity.Rank
import com.live.fox.data.entity.cp.GetLotteryPowerBean
import com.live.fox.data.entity.response.LiveGame
import com.live.fox.data.entity.response.MinuteTabItem
import com.live.fox.ui.SplashActivity
import com.live.fox.ui.game.AllGameActivity
import com.live.fox.ui.language.MultiLanguageActivity
import com.live.fox.ui.live.PlayLiveActivity
import com.live.fox.ui.mine.activity.LiveRecordActivity
import com.live.fox.ui.mine.activity.MyBalance2Activity
import com.live.fox.ui.mine.activity.RechargeNewActivity
import com.live.fox.ui.mine.activity.SettingActivity
import com.live.fox.ui.mine.activity.ShopActivity
import com.live.fox.ui.mine.activity.UserDetailActivity
import com.live.fox.ui.mine.activity.ZblbActivity
import com.live.fox.ui.mine.activity.kefu.ServicesActivity
import com.live.fox.ui.mine.activity.moneyout.MoneyOutToCardActivity
import com.live.fox.ui.rank.RankDetaiActivity
import com.live.fox.ui.view.GiftPanelView
import com.live.fox.utils.ClickUtils
import com.live.fox.utils.LogUtils
import com.live.fox.utils.ToastUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import live.kotlin.code.ui.thai_lottery.ThaiLotteryActivity
import live.kotlin.code.ui.thai_lottery.live_room.ThaiLiveRoomDialog
import live.kotlin.code.ui.thai_lottery.live_room.ThaiLotteryOddsFragment
import live.kotlin.code.ui.thai_lottery.live_room.ThaiLotteryRandomFragment
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.internal.asFactory
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.scwang.smartrefresh.layout.api.RefreshLayout

// Shared implementation of several listener callbacks; kind selects which target
// the callback belongs to and which branch runs.
class CallbackRouter(val target: Any, val kind: Int) : BaseQuickAdapter.OnItemChildClickListener,
    BetActions.SuccessListener, LiveBetFragment.Callback,
    BaseQuickAdapter.OnItemClickListener, TipDialog.Callback, Observer<Any?>,
    OnRefreshListener, GameCoinChangeDialog.TransferListener, OnLoadMoreListener, BankCardDialogFragment.SuccessListener,
    EventListener.Factory {

    /**
     * Handles taps on child views of an adapter row, where i indexes the adapter's data. Kind 0
     * opens a game picked from a LiveGameDialog list. Kind 1 toggles a bet option in
     * BetChipsFragment. Any other kind treats target as ShopActivity and opens a gift dialog.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        when (kind) {
            0 -> {
                val liveGameDialog = target as LiveGameDialog
                val currentTimeMillis = System.currentTimeMillis()
                // Drops taps that come within 1000 ms of the last accepted one. With prevTime
                // 4500, a tap at 5200 gives 700 and is ignored; a tap at 5600 gives 1100, is
                // handled and becomes the new prevTime.
                if (currentTimeMillis - liveGameDialog.prevTime > 1000) {
                    liveGameDialog.prevTime = currentTimeMillis
                    val liveGame = adapter.data[i] as LiveGame
                    // Dispatches on the game's name string; a name with no branch shows a toast
                    // asking the user to update.
                    when (liveGame.name) {
                        "allgame" -> {
                            val context = liveGameDialog.requireActivity()
                            // Sets the shared AppState.pageJump flag before leaving for another
                            // activity, as the anchor branch of onItemClick also does.
                            AppState.pageJump = true
                            context.startActivity(Intent(context, AllGameActivity::class.java))
                            // The game list is closed only after the new activity has been
                            // launched.
                            liveGameDialog.dismiss()
                        }
                        "EURO" -> LiveApi.forwardGame(
                            UserManager.getUser().uid.toString(),
                            WebGameUrlCallback(liveGameDialog)
                        )

                        "sd" -> {
                            val lotteryBetDialog =
                                LotteryBetDialog.newInstance(liveGame, liveGameDialog.liveId)
                            // showNow is called only when the fragment is not already added;
                            // showNow commits synchronously, so the dialog is attached before this
                            // handler returns.
                            if (!lotteryBetDialog.isAdded) {
                                lotteryBetDialog.showNow(
                                    liveGameDialog.requireActivity().supportFragmentManager,
                                    LotteryBetDialog::class.java.simpleName
                                )
                            }
                        }

                        "ssc", "pk10", "jsks", "gxks" -> {
                            // Opens a BetChipsFragment tagged with its simple class name; the next
                            // group of names does the same.
                            val betChipsFragment =
                                BetChipsFragment.newInstance(liveGame, liveGameDialog.liveId)
                            if (!betChipsFragment.isAdded) {
                                betChipsFragment.showNow(
                                    liveGameDialog.requireActivity().supportFragmentManager,
                                    BetChipsFragment::class.java.simpleName
                                )
                            }
                        }

                        "txssc", "yflhc", "xyft10", "bj28", "js11", "jx11" -> {
                            val betChipsFragment1 =
                                BetChipsFragment.newInstance(liveGame, liveGameDialog.liveId)
                            if (!betChipsFragment1.isAdded) {
                                betChipsFragment1.showNow(
                                    liveGameDialog.requireActivity().supportFragmentManager,
                                    BetChipsFragment::class.java.simpleName
                                )
                            }
                        }

                        "tgcp_system", "tgcp_official" ->
                            ThaiLotteryActivity.start(
                                liveGameDialog.requireActivity(),
                                liveGame.chinese, liveGame.playMethod, liveGame.name
                            )

                        "yuxx" -> {
                            val lotteryBetFragment =
                                LotteryBetFragment.newInstance(liveGame, liveGameDialog.liveId)
                            if (!lotteryBetFragment.isAdded) {
                                lotteryBetFragment.showNow(
                                    liveGameDialog.requireActivity().supportFragmentManager,
                                    LotteryBetFragment::class.java.simpleName
                                )
                            }
                        }

                        "tgcp_live" -> {
                            // Copies the current room's liveId onto the game before the game goes
                            // into the arguments bundle, so the dialog receives both together.
                            liveGame.liveRoomId = liveGameDialog.liveId
                            val mThaiLiveRoomDialog =
                                ThaiLiveRoomDialog().apply {
                                    // bundleOf accepts the LiveGame only if it is Parcelable or
                                    // Serializable, and otherwise throws IllegalArgumentException.
                                    arguments = bundleOf("ThaiLiveRoomDialog" to liveGame)
                                }
                            // The dialog is registered in LiveDialogs.openDialogs before it is
                            // shown. Unlike the other branches, this one uses show, which commits
                            // asynchronously, and has no isAdded check.
                            LiveDialogs.openDialogs.add(mThaiLiveRoomDialog)
                            mThaiLiveRoomDialog.show(
                                liveGameDialog.requireActivity().supportFragmentManager,
                                "ThaiLiveRoomDialog"
                            )
                        }

                        "yn_hncp" -> {
                            val chipsSettingsFragment1 = ChipsSettingsFragment.newInstance(
                                liveGame, liveGameDialog.liveId
                            )
                            if (!chipsSettingsFragment1.isAdded) {
                                chipsSettingsFragment1.showNow(
                                    liveGameDialog.requireActivity()
                                        .supportFragmentManager, ChipsSettingsFragment::class.java
                                        .simpleName
                                )
                            }
                        }

                        else -> ToastUtils.show(liveGameDialog.getString(R.string.current_not_play_pls_update_newest))
                    }
                }
            }

            1 -> {
                val betChipsFragment = target as BetChipsFragment
                if (i < betChipsFragment.minuteAdapter.getData().size) {
                    val minuteTabItem = betChipsFragment.minuteAdapter.getData().get(i) as MinuteTabItem
                    val betItemList = betChipsFragment.currentPlay.betItems
                    // The toggle is applied first and then reverted below if it breaks the play's
                    // limit.
                    minuteTabItem.check = !minuteTabItem.check
                    if (betChipsFragment.currentPlay.limit != null) {
                        // Counts the checked entries of currentPlay.betItems. With limit 3 and
                        // four checked entries, n is 4, so the toggle is reverted and the return
                        // skips both the slip update and the redraw.
                        var n = 0
                        for (sl in 0 until betItemList.size) {
                            if (betItemList.get(sl).check) {
                                n++
                            }
                        }
                        if (n > betChipsFragment.currentPlay.limit!!.toInt()) {
                            minuteTabItem.check = false
                            return
                        }
                    }
                    // Keeps the shared BetSlip instance in step with this item's check flag by
                    // adding or removing it.
                    if (minuteTabItem.check) {
                        BetSlip.InstanceHolder.instance.add(minuteTabItem)
                    } else {
                        BetSlip.InstanceHolder.instance.remove(minuteTabItem)
                    }
                    // Redraws only the tapped row.
                    betChipsFragment.minuteAdapter.notifyItemChanged(i)
                }
            }

            else -> {
                val shopActivity = target as ShopActivity
                // ClickUtils.isFastClick filters rapid repeat taps before any dialog opens.
                if (ClickUtils.isFastClick()) {
                    return
                }
                val gift = adapter.getItem(i) as Gift
                // The car_buy button opens GiftInfoDialog with the gift under the key "gift"; any
                // other child view opens the SVGA preview with the gift under its own key.
                if (view.id == R.id.car_buy) {
                    val giftInfoDialog = GiftInfoDialog()
                    val bundle = Bundle()
                    bundle.putSerializable("gift", gift)
                    giftInfoDialog.setArguments(bundle)
                    giftInfoDialog.show(shopActivity.supportFragmentManager, "dialogFragment")
                } else {
                    val svgaPreviewDialog = SvgaPreviewDialog()
                    val bundle1 = Bundle()
                    bundle1.putSerializable("svga gift key", gift)
                    svgaPreviewDialog.setArguments(bundle1)
                    svgaPreviewDialog.show(
                        shopActivity.supportFragmentManager, "show svga preview dialog"
                    )
                }
            }
        }
    }

    /**
     * Handles taps on whole rows. Kind 3 picks a language, 7 toggles a record selection, 12 opens
     * customer service, 13 opens an anchor page and 16 opens a rank entry. Any other kind sets the
     * gift send quantity.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        when (kind) {
            3 -> {
                val multiLanguageActivity = target as MultiLanguageActivity
                // Maps row position to a language code: 0 gives zh, 1 gives vi, 2 gives th, and
                // every other position gives en.
                val lang: String = when (i) {
                    0 -> "zh"
                    1 -> "vi"
                    2 -> "th"
                    else -> "en"
                }
                LanguagePrefs.setLanguage(multiLanguageActivity, lang)
                val intent =
                    Intent(multiLanguageActivity, SplashActivity::class.java)
                // NEW_TASK together with CLEAR_TASK wipes the current task and restarts at
                // SplashActivity, so every screen is rebuilt under the saved language.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                multiLanguageActivity.startActivity(intent)
            }

            7 -> {
                val liveRecordActivity = target as LiveRecordActivity
                // records holds row positions as strings. A tap adds the position or removes it,
                // logs which case applied and the resulting collection, and then redraws every
                // row.
                if (liveRecordActivity.records.contains("" + i)) {
                    LogUtils.log("包含")
                    liveRecordActivity.records.remove("" + i)
                } else {
                    LogUtils.log(" 不包含")
                    liveRecordActivity.records.add("" + i)
                }
                LogUtils.log(liveRecordActivity.records.toString())
                adapter.notifyDataSetChanged()
            }

            12 -> {
                val servicesActivity = target as ServicesActivity
                val kefu = adapter.getItem(i) as Kefu
                // Entries of type 2 open kefu.url; every other type opens a chat keyed by customId
                // converted to a string.
                if (kefu.type == 2) {
                    (servicesActivity.presenter as KefuPresenter).openUrl(kefu.url)
                } else {
                    (servicesActivity.presenter as KefuPresenter).openChat(
                        servicesActivity, "" + kefu.customId
                    )
                }
            }

            13 -> {
                val anchorFragment = target as AnchorFragment
                // Reads the row from adapter data and passes its uid to ZblbActivity as the "uid"
                // extra.
                val anchorLiveBean = adapter.getData().get(i) as AnchorLiveBean
                val context = anchorFragment.requireActivity()
                val uid = anchorLiveBean.uid
                AppState.pageJump = true
                val intent = Intent(context, ZblbActivity::class.java)
                intent.putExtra("uid", uid)
                context.startActivity(intent)
            }

            16 -> {
                val rankDetaiActivity = target as RankDetaiActivity
                val rank = adapter.getData().get(i) as Rank
                // Rows with a non-zero rankHidden ignore the tap.
                if (rank.rankHidden != 0) {
                    return
                }
                // When there is no live room (liveId 0), or on list types 2 and 4, the tap opens
                // the user's profile instead of a live room.
                if (rank.liveId == 0 || (rankDetaiActivity.type == 2) || (rankDetaiActivity.type
                            == 4)
                ) {
                    UserDetailActivity.start(rankDetaiActivity, rank.uid)
                    return
                }
                // Builds an Anchor from the rank row and stores it on the activity, which then
                // passes it to PlayLiveActivity.
                val anchor2 = Anchor()
                rankDetaiActivity.anchor = anchor2
                anchor2.anchorId = rank.anchorId
                anchor2.nickname = rank.nickname
                anchor2.avatar = rank.avatar
                anchor2.signature = rank.signature
                anchor2.liveId = rank.liveId
                anchor2.type = rank.type
                anchor2.price = rank.price
                anchor2.setPking(rank.isPking)
                anchor2.rq = rank.rq
                anchor2.toy = rank.toy
                LivePagerCache.getInstance().anchors.add(anchor2)
                LivePagerCache.getInstance().anchors.clear()
                PlayLiveActivity.start(rankDetaiActivity, rankDetaiActivity.anchor)
            }

            else -> {
                val giftPanelView = target as GiftPanelView
                // Reads the row item in its string form and parses it as the send quantity; an
                // item 99 sets sendNumber to 99 and the label to "99".
                giftPanelView.sendNumber = adapter.getItem(i)!!.toString().toInt()
                giftPanelView.tvSendNumber.text = giftPanelView.sendNumber.toString()
                val mPopupWindow = giftPanelView.mPopupWindow
                // The popup is dismissed only when it exists.
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss()
                }
            }
        }
    }

    /**
     * Adapts the single EventListener target to OkHttp's factory interface. asFactory returns a
     * factory that hands back that same listener, so every call shares one listener.
     */
    override fun create(call: Call): EventListener {
        val eventListener = target as EventListener
        return eventListener.asFactory().create(call)
    }

    /**
     * Observes a Boolean value. true posts ActionRunnable code 2 to the resend button, and false
     * makes the button unclickable. A null or non-Boolean value throws at the cast.
     */
    override fun onChanged(o: Any?) {
        val loginByPwdFragment = target as LoginByPwdFragment
        if (o as Boolean) {
            // post queues the runnable on the view's UI thread instead of running it inline.
            loginByPwdFragment.binding.resendButton.post(ActionRunnable(loginByPwdFragment, 2))
        } else {
            loginByPwdFragment.binding.resendButton.isClickable = false
        }
    }

    /**
     * Confirm action of a TipDialog: both branches dismiss it first. Kind 4 then opens recharge
     * from the activity held by RechargeHandler, and any other kind logs out and returns to login
     * mode selection.
     */
    override fun onAction(tipDialog: TipDialog) {
        when (kind) {
            4 -> {
                val rechargeHandler = target as PlayLiveActivity.RechargeHandler
                tipDialog.dismiss()
                RechargeNewActivity.start(rechargeHandler.`this$0`)
            }

            else -> {
                val settingActivity = target as SettingActivity
                tipDialog.dismiss()
                // Logout completes before the login mode screen starts.
                UserManager.logout()
                LoginModeSelActivity.start(settingActivity)
            }
        }
    }

    override fun onTransfer(from: Int, amo: Long) {
        val activity = (target as BalanceItemClickListener).activity
        // Shows only the loading dialog with the baseLoading text.
        activity.showLoadingDialog(activity.getString(R.string.baseLoading), false, false)
    }

    /**
     * Pull-to-refresh handler. Kind 6 reloads the base config and then requests user info through
     * a UserInfoCallback bound to MineFragment. Any other kind reloads the balance of
     * MyBalance2Activity.
     */
    override fun onRefresh(refreshLayout: SmartRefreshLayout) {
        when (kind) {
            6 -> {
                val fragment = target as MineFragment
                ConfigApi.loadBaseShow()
                UserApi.getUserInfo(
                    -1L, UserInfoCallback(fragment)
                )
            }

            else -> {
                val activity = target as MyBalance2Activity
                activity.loadBalance()
            }
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        val fragment = target as WithdrawRecordFragment
        // refreshLayout is not read; the results reach the fragment through a WithdrawListCallback
        // built with false.
        UserApi.getWithdrawList(2, WithdrawListCallback(fragment, false))
    }

    /**
     * Clears selections after success. Kind 2 unchecks the plays in LotteryBetDialog, kind 15
     * reloads the bank cards, and any other kind resets the pages of ThaiLiveRoomDialog.
     */
    override fun onSuccess() {
        when (kind) {
            2 -> {
                val lotteryBetDialog = target as LotteryBetDialog
                // Each play view carries its GetLotteryPowerBean in its tag. Only checked beans
                // are reset and redrawn by index, so with beans 1 and 3 checked, refreshPlayItem
                // runs for 1 and then 3.
                for (i in lotteryBetDialog.playViews.indices) {
                    val getLotteryPowerBean =
                        (lotteryBetDialog.playViews.get(i) as View).tag as GetLotteryPowerBean
                    if (getLotteryPowerBean.isCheck) {
                        getLotteryPowerBean.isCheck = false
                        lotteryBetDialog.refreshPlayItem(i)
                    }
                }
            }

            15 -> {
                val moneyOutToCardActivity = target as MoneyOutToCardActivity
                moneyOutToCardActivity.loadBankCard()
            }

            else -> {
                val thaiLiveRoomDialog = target as ThaiLiveRoomDialog
                // Walks every child fragment. Odds pages clear selectedOdds and uncheck their
                // items; random pages empty their selected-number list. Both kinds of page then
                // redraw their adapters.
                for (fragment in thaiLiveRoomDialog.fragments) {
                    if (fragment is ThaiLotteryOddsFragment) {
                        fragment.selectedOdds.clear()
                        val oddsAdapter = fragment.adapter
                        for (item in oddsAdapter.items) {
                            if (item.isCheck) {
                                item.isCheck = false
                            }
                        }
                        oddsAdapter.notifyDataSetChanged()
                    }
                    if (fragment is ThaiLotteryRandomFragment) {
                        val selectedNumAdapter = fragment.selectedAdapter
                        selectedNumAdapter.items.clear()
                        selectedNumAdapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }
}
