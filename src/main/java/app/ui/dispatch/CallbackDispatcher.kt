/*
 * One class stands in for many single-method callbacks: each instance captures a target, a payload
 * and an integer kind, and every interface method casts those values to the types its caller
 * expects before acting. Methods that serve more than one caller switch on kind, and any kind not
 * named there falls to the else branch. Whoever creates an instance must therefore pair the kind
 * with a matching target and payload, or a ClassCastException surfaces only when the callback
 * fires. The three values are fixed at construction, so all effects land on the target, such as a
 * fragment, activity, dialog queue or player listener.
 */
package app.ui.dispatch

import app.analytics.AdsConsentHelper
import app.analytics.AdsExecutors
import app.gift.sync.BetSlip
import app.live.AdBannerView
import app.base.BaseLotteryDialog
import app.base.DialogQueue
import app.base.ProfileListenerHost
import app.base.DialogHolder
import app.base.DismissCallback
import app.live.dialogs.AgentRechargeFragment
import app.live.dialogs.BetChangeDialog
import app.live.dialogs.PkRankDialogFragment
import app.live.dialogs.TipDialog
import app.live.dialogs.TipDialogFragment
import app.live.dialogs.WebGameDialog
import app.login.VerificationCodeFragment
import app.lottery.bet.BetChipsFragment
import app.lottery.bet.LiveBetFragment
import app.lottery.bet.LotteryBetDialog
import app.mine.callbacks.EditNameCallback
import app.mine.callbacks.OrderPayCallback
import app.net.LiveApi
import app.net.UserApi
import app.rank2.RankListFragment
import app.user.UserManager
import android.os.Bundle
import android.util.SparseArray
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import banner.BannerListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.facebook.appevents.ml.ModelManager
import com.facebook.imagepipeline.producers.AgentContactListener
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.exoplayer2.DeviceInfo
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.text.CueGroup
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.google.android.exoplayer2.util.FlagSet
import com.google.android.exoplayer2.util.ListenerSet
import com.google.android.exoplayer2.video.VideoSize
import com.live.fox.R
import com.live.fox.data.entity.Advert
import com.live.fox.data.entity.Rank
import com.live.fox.data.entity.response.AgentInfoVO
import com.live.fox.data.entity.response.LiveGame
import com.live.fox.data.entity.response.MinuteTabItem
import com.live.fox.ui.dialog.notice.NoticeBean
import com.live.fox.ui.dialog.notice.NoticeDialog
import com.live.fox.ui.mine.activity.EditorNameActivity
import com.live.fox.ui.mine.activity.RechargeNewActivity
import com.live.fox.ui.rank.rank2.PkRanksAdapter
import com.live.fox.ui.rank.rank2.RanTitlesAdapter
import com.live.fox.utils.CommonUtils
import com.live.fox.utils.FragmentContentActivity
import com.live.fox.utils.StringUtils
import com.facebook.appevents.internal.FileDownloadTask
import fetch.StreamFetcher
import home.ui.AdvertFragment
import java.io.File
import java.io.IOException
import api.ApiConfig
import com.facebook.appevents.ml.Model
import resource.ResourceEntry
import crashguard.SafeGuard
import settings.AppSettings
import settings.SettingsLoader
import java.io.OutputStream

/**
 * Shared callback object: [kind] selects which behaviour an instance stands for,
 * [target] and [payload] are the values captured for it.
 */
class CallbackDispatcher(
        val target: Any?,
        val payload: Any?,
        val kind: Int
) :
        StreamTask.Writer, FileDownloadTask.Callback, SettingsLoader.Callback,
        SynchronizationGuard.CriticalSection<Any?>, ListenerSet.Event<Any?>,
        // ExoPlayer keeps DefaultTrackSelector.TrackInfo.Factory internal, so create() below
        // implements no library type.
        ListenerSet.IterationFinishedEvent<Any?>, ProfileListenerHost.OnDismissListener,
        TipDialog.Callback, AdBannerView.OnBannerClickListener,
        BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, BannerListener,
        Observer<Any?>, AgentRechargeFragment.AgentListener {

    /**
     * Target must be a RechargeNewActivity and payload the AgentRechargeFragment that raised the
     * click; the picker is dismissed before the tip dialog is shown, so the two are never on
     * screen together.
     */
    override fun onAgentClick(position: Int, agent: AgentInfoVO) {
        (target as RechargeNewActivity).apply {
            val agentDialog: DialogFragment = payload as AgentRechargeFragment
            agentDialog.dismiss()
            val title = getString(R.string.substituteReminder)
            val title2 = getString(R.string.paySubmit)
            val content = getString(R.string.thirdStep)
            // The title, title2 and content strings are placed in the arguments Bundle before
            // show(), so they are already attached when the fragment manager creates the dialog.
            val tipDialog = TipDialogFragment()
            val bundle = Bundle()
            bundle.putString("title", title)
            bundle.putString("title2", title2)
            bundle.putString("content", content)
            tipDialog.arguments = bundle
            tipDialog.show(supportFragmentManager, "AppTipDialog")
            // The listener is attached after show() and is built from the activity, the clicked
            // position and the chosen agent, so the follow-up action knows which agent was picked.
            tipDialog.listener = AgentContactListener(this, position, agent)
        }
    }

    /**
     * Payload is the advert list behind the banner, indexed by the clicked position. An empty
     * jumpUrl makes the click do nothing; openWay 0 opens the URL in FragmentContentActivity with
     * an empty title, and any other value passes it to the external browser.
     */
    override fun onBannerClick(position: Int) {
        (target as AdvertFragment).apply {
            val adverts = payload as List<*>
            if (!StringUtils.isEmpty((adverts[position] as Advert).jumpUrl)) {
                if ((adverts[position] as Advert).openWay == 0) {
                    FragmentContentActivity.start(requireActivity(), "", (adverts[position] as Advert).jumpUrl)
                } else {
                    CommonUtils.openBrowser(requireActivity(), (adverts[position] as Advert).jumpUrl)
                }
            }
        }
    }

    /**
     * Observes a Boolean: true restores the get-code label and makes the button clickable, while
     * false disables it but leaves whatever text is currently shown.
     */
    override fun onChanged(o: Any?) {
        (target as VerificationCodeFragment).apply {
            // The payload View is used only for its context, to resolve the label string.
            val view = payload as View
            val enable = o as Boolean
            if (enable) {
                binding.tvGetCode.text = view.context.getString(R.string.get_verification_code)
                binding.tvGetCode.isClickable = true
                binding.tvGetCode.isEnabled = true
            } else {
                binding.tvGetCode.isClickable = false
                binding.tvGetCode.isEnabled = false
            }
        }
    }

    /**
     * Kind selects one of three confirm actions, and each of them dismisses the tip dialog before
     * doing its work.
     */
    override fun onAction(dialog: TipDialog) {
        when (kind) {
            // Kind 19: target is a DialogHolder and payload a WebGameDialog. The room timer is
            // cancelled first; the kick-out request is sent, with the uid as a string, only when
            // getUser() returns a user. With no user, nothing is sent, but the timer stays
            // cancelled.
            19 -> (target as DialogHolder).apply {
                val gameDialog = payload as WebGameDialog
                dialog.dismiss()
                presenter.roomTimer.cancel()
                // The result of getInstance() is discarded, and the user is read through the
                // static getUser().
                UserManager.getInstance()
                UserManager.getUser()?.let { user ->
                    val callback = DismissCallback(this, gameDialog)
                    LiveApi.kickOut("${user.uid}", callback)
                }
            }
            // Kind 26: payload is the new name text. updateUserInfo receives 2 as its first
            // argument, and EditNameCallback receives the activity, the current user (which may be
            // null) and the text.
            26 -> (target as EditorNameActivity).apply {
                val text = payload as String
                dialog.dismiss()
                UserManager.getInstance()
                val u = UserManager.getUser()
                UserApi.updateUserInfo(2, text, EditNameCallback(
                        this, u, text
                ))
            }
            else -> (target as RechargeNewActivity).apply {
                // Any other kind: payload is the parameter map for the card order. The loading
                // dialog is shown before the request goes out, and OrderPayCallback is built from
                // the activity.
                val map = payload as HashMap<String, Any>
                dialog.dismiss()
                showLoadingDialog()
                val callback = OrderPayCallback(this)
                // The path is appended to the base URL at call time, so a changed base URL applies
                // to the next request.
                val api = ApiConfig.getBaseUrl() + "/order/pay/config/cardOrder"
                ApiConfig.request("", api, map, callback)
            }
        }
    }


    /**
     * Player event fan-out. Kind picks which AnalyticsListener method p0 receives with the
     * captured event time (target) and event value (payload). Any kind
     * not listed falls to the List-payload branch, so a wrong kind shows up as a
     * ClassCastException.
     */
    override fun invoke(p0: Any) {
        // For example, kind 10 with a VideoSize payload calls onVideoSizeChanged(eventTime, size)
        // on the listener passed in, while an unlisted kind such as 9 reaches the else branch and
        // needs a List payload. Because of erasure, that cast checks only that the payload is a
        // List, not what its elements are.
        when (kind) {
            6 -> (p0 as AnalyticsListener).onMetadata(
                    target as AnalyticsListener.EventTime,
                    payload as Metadata,
            )
            7 -> (p0 as AnalyticsListener).onDeviceInfoChanged(
                    target as AnalyticsListener.EventTime,
                    payload as DeviceInfo,
            )
            8 -> (p0 as AnalyticsListener).onTrackSelectionParametersChanged(
                    target as AnalyticsListener.EventTime,
                    payload as TrackSelectionParameters,
            )
            10 -> (p0 as AnalyticsListener).onVideoSizeChanged(
                    target as AnalyticsListener.EventTime,
                    payload as VideoSize,
            )
            11 -> (p0 as AnalyticsListener).onTracksChanged(
                    target as AnalyticsListener.EventTime,
                    payload as Tracks,
            )
            12 -> (p0 as AnalyticsListener).onAudioAttributesChanged(
                    target as AnalyticsListener.EventTime,
                    payload as AudioAttributes,
            )
            13 -> (p0 as AnalyticsListener).onAvailableCommandsChanged(
                    target as AnalyticsListener.EventTime,
                    payload as Player.Commands,
            )
            14 -> (p0 as AnalyticsListener).onCues(
                    target as AnalyticsListener.EventTime,
                    payload as CueGroup,
            )
            15 -> (p0 as AnalyticsListener).onPlaybackParametersChanged(
                    target as AnalyticsListener.EventTime,
                    payload as PlaybackParameters,
            )
            else -> (p0 as AnalyticsListener).onCues(
                    target as AnalyticsListener.EventTime,
                    payload as List<Cue>,
            )
        }
    }

    /**
     * Iteration-finished event: the target is the collector, the payload is the player, and p1
     * carries the flags gathered during the iteration. p0 gets the player and those flags.
     */
    override fun invoke(p0: Any, p1: FlagSet) {
        // ExoPlayer keeps the collector's event times internal, so the events carry none.
        (p0 as AnalyticsListener).onEvents(
                payload as Player,
                AnalyticsListener.Events(p1, SparseArray())
        )
    }

    /**
     * Both branches return an empty immutable list, so callers get no elements for any kind,
     * renderer index, group or override.
     */
    fun create(
            rendererIndex: Int,
            group: TrackGroup,
            override: IntArray
    ): List<Nothing> {
        // ExoPlayer keeps its text and video track-info helpers internal, so no track infos can
        // be built here for either kind.
        return when(kind) {
            17 -> {
                emptyList()
            }
            else -> {
                emptyList()
            }
        }
    }

    /**
     * In kind 21 and the else branch, a local named adapter taken from the payload shadows the
     * parameter. Kind 23 declares no such local, so there adapter is the clicked adapter
     * parameter.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (kind) {
            // Kind 21: the click is dropped while isClickBlocked() returns true, and a rank with
            // non-zero rankHidden is not reported, so only ranks with rankHidden 0 reach the
            // listener.
            21 -> (target as PkRankDialogFragment).apply {
                val adapter = payload as PkRanksAdapter
                if (!CommonUtils.isClickBlocked()) {
                    val rank = adapter.data[position] as Rank
                    if (rank.rankHidden == 0) listener.onTargetClick(rank)
                }
            }
            // Kind 23: contentLoaded acts as a gate. It is cleared here, so later taps are ignored
            // until something sets it back to true. Every check flag is reset so that only the
            // tapped notice is marked, and then the clicked adapter is refreshed.
            23 -> (target as NoticeDialog).apply{
                val data = payload as List<NoticeBean.ConfigAppNoticeListDTO>
                if (contentLoaded) {
                    contentLoaded = false
                    data.forEach { it.check = false }
                    data[position].check = true
                    loadContent(data[position].content)
                    adapter.notifyDataSetChanged()
                }
            }
            else -> (target as RankListFragment).apply {
                // Else branch: target is a RankListFragment and payload its title adapter. Every
                // title is unchecked, the tapped one is checked, and selectedIndex is assigned
                // before loadRanks() is called.
                val adapter = payload as RanTitlesAdapter
                hideAll()
                titleConfigs.forEach {
                    it.isCheck = false
                }
                titleConfigs[position].isCheck = true
                adapter.notifyDataSetChanged()
                selectedIndex = position
                loadRanks()
            }
        }
    }

    /**
     * Target is a LiveBetFragment and payload the current LiveGame, which may be null; it is
     * dereferenced only on the trash path.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        (target as LiveBetFragment).apply {
            val game = payload as LiveGame?
            if (view.id == R.id.rrl) {
                // Example: with lastClickTime at 5000, a tap at 5800 is ignored (800 ms), a tap at
                // exactly 6000 is also ignored because the test is strict, and a tap at 6001 opens
                // the dialog and stores 6001.
                val time = System.currentTimeMillis()
                // ignore repeated taps within one second
                if (time - lastClickTime > 1000L) {
                    lastClickTime = time
                    // In typeMode the dialog receives the item's type, otherwise its id, together
                    // with the position and the mode flag; the fragment itself becomes the
                    // dialog's listener.
                    val dialog = BetChangeDialog.newInstance(
                            position, if (typeMode) {
                        (betAdapter.data[position] as MinuteTabItem).type
                    } else {
                        (betAdapter.data[position] as MinuteTabItem).id
                    }, typeMode
                    )
                    dialog.listener = this
                    dialog.show(childFragmentManager, "change bet dialog")
                }
            } else if (view.id == R.id.ivTrash) {
                // The last remaining bet cannot be removed; a toast is shown instead.
                if (betAdapter.data.size == 1) {
                    showToast(getString(R.string.bet_item_less), false)
                } else {
                    // The game name picks the tag under which the open bet dialog is looked up.
                    // Game must be non-null here, or the !! throws a NullPointerException.
                    val tag = when (game!!.name) {
                        "sd" -> LotteryBetDialog::class.java.simpleName
                        "tgcp_live" -> "ThaiLiveRoomDialog"
                        else -> BetChipsFragment::class.java.simpleName
                    }
                    val dialog = requireActivity().supportFragmentManager.findFragmentByTag(tag) as BaseLotteryDialog<*>?
                    val tabItem = betAdapter.data[position] as MinuteTabItem
                    // In typeMode the entry is removed from the grouped collection by type;
                    // otherwise the tab item is removed from the slip directly. Item holds
                    // whatever that removal returned, possibly null.
                    val item = if (typeMode) {
                        BetSlip.InstanceHolder.instance.grouped.remove(tabItem.type)
                    } else {
                        BetSlip.InstanceHolder.instance.remove(tabItem)
                    }
                    // The open bet dialog is told about the change only if it was found and the
                    // removal returned an item.
                    if (dialog != null && item != null) {
                        dialog.onTabItemChanged(item)
                    }

                    // With no item returned, the row is removed by position and the selected entry
                    // keyed by the position string is dropped. Otherwise, the row's index is read
                    // before removal, so the notification uses the index the item had.
                    if (item == null) {
                        BetSlip.InstanceHolder.instance.selected.remove(position.toString())
                        betAdapter.data.removeAt(position)
                        betAdapter.notifyItemRemoved(position)
                    } else {
                        val index = betAdapter.data.indexOf(item)
                        betAdapter.data.remove(item)
                        betAdapter.notifyItemRemoved(index)
                    }
                    // The total is recomputed after either path, so it reflects the shortened
                    // list.
                    updateTotal()
                }
            }
        }
    }

    /**
     * Kind 4 passes the Uploader target and an Iterable payload to g; any other kind passes a Map
     * payload to c. The result goes back to the synchronization guard as is.
     */
    override fun execute(): Any? {
        return when (kind) {
            4 -> Uploader.g(target as Uploader, payload as Iterable<*>)
            else -> Uploader.c(target as Uploader, payload as Map<*, *>)
        }
    }

    /**
     * Kind 20: a dialog of the queue (the payload) has gone, so the queue empties its slot and
     * shows its next one.
     */
    override fun onDismiss(dialog: ProfileListenerHost) {
        (target as DialogQueue).apply {
            // onDialogShown receives the dismissed dialog before showNext() runs, so the queue has
            // handled the old dialog before it moves on.
            onDialogShown(payload as ProfileListenerHost)
            showNext()
        }
    }

    /**
     * Payload must be the Model that this download belongs to, and f is the downloaded file.
     */
    override fun onComplete(f: File) {
        (target as ModelManager.TaskHandler).apply {
            // The model and file are stored on the handler. The Facebook SDK keeps the handler's
            // post-execute runnable internal, so it is not run from here.
            model = payload as Model
            ruleFile = f
        }
    }

    @Throws(IOException::class)
    override fun writeStream(sink: OutputStream) {
        // Target is typed nullable, but the !! below makes a null entry throw
        // NullPointerException.
        val entry = target as ResourceEntry?
        val fetcher = payload as StreamFetcher
        // A null stream from openStream() throws IllegalStateException through error(). An
        // IOException raised by the writer propagates to the caller, as the @Throws declares.
        val stream = entry!!.openStream() ?: error("Required value was null.")
        fetcher.writer.write(stream, sink)
    }

    /**
     * Initialisation needs all of the following: SafeGuard must not block the initializer class,
     * settings must be non-null with featureEnabled set, and the consent helper must load and
     * report its ads flag as enabled. A Throwable from the consent step counts as false and is
     * passed to SafeGuard, so a failing helper turns initialisation off instead of crashing.
     */
    override fun initAnalytics() {
        val settings = target as AppSettings?
        val appId = payload as String
        if (!SafeGuard.isBlocked(AppEventsInitializer::class.java)) {
            try {
                val featureEnabled = settings != null && settings.featureEnabled
                val canRequestAds = if (!SafeGuard.isBlocked(AdsConsentHelper::class.java)) {
                    try {
                        AdsConsentHelper.ensureLoaded()
                        AdsConsentHelper.adsFlag.isEnabled()
                    } catch (e: Throwable) {
                        SafeGuard.handle(AdsConsentHelper::class.java, e)
                        false
                    }
                } else {
                    false
                }
                // Both conditions are required. For example, featureEnabled true with a blocked
                // consent helper gives canRequestAds false, and nothing starts.
                if (featureEnabled && canRequestAds) {
                    if (!SafeGuard.isBlocked(AppEventsInitializer)) {
                        try {
                            // start the initialization only once
                            if (!AppEventsInitializer.initialized) {
                                // The flag is set before the task is queued, so a repeat call that
                                // arrives while the task is pending does not queue a second one.
                                AppEventsInitializer.initialized = true
                                // InitTask is built with the app id and 0 and handed to the ads
                                // executor rather than run inline.
                                AdsExecutors.getExecutor().execute(InitTask(appId, 0))
                            }
                        } catch (e: Throwable) {
                            // Errors from this step are reported against the initializer object
                            // itself, while the outer catch reports against its class.
                            SafeGuard.handle(AppEventsInitializer, e)
                        }
                    }
                }
            } catch (e: Throwable) {
                SafeGuard.handle(AppEventsInitializer::class.java, e)
            }
        }
    }
}
