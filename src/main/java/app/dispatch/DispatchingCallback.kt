/*
 * Forwards callbacks from many unrelated listener and callback interfaces to the single `target`
 * object, cast to whatever type each callback expects. Where one interface serves several uses,
 * the `kind` value chosen at construction picks the branch: `execute`, `then`, `onItemChildClick`
 * and `onItemClick` switch on it, and any unmatched value falls to a default branch. A caller must
 * therefore pair the target's type with the right kind, because a mismatch shows up only as a
 * ClassCastException when the callback fires. The class keeps no state beyond these two values;
 * its work reads and writes the target or shared objects such as `BetSlip.InstanceHolder.instance`
 * and the "google" SpUtils preferences. The longest path, `onComplete`, parses a downloaded model
 * file into named tensors, builds a Model and hands it to each task handler in the target list,
 * fetching each rule file first when needed.
 */
package app.dispatch

import androidx.core.view.accessibility.AccessibilityViewCommand
import app.base.AnchorAuthCallback
import app.base.PermissionDenyListener
import app.lottery.bet.BetConfirmDialog
import app.lottery.bet.LotteryBetFragment
import app.ui.dispatch.CallbackDispatcher
import app.gift.sync.BetSlip
import crashguard.SafeGuard
import com.facebook.appevents.internal.FileDownloadTask
import events.EventDispatcher
import flags.AppFlags
import functions.OneArgAction
import com.facebook.appevents.ml.Utils as MlFiles
import com.facebook.appevents.ml.Model
import com.facebook.appevents.ml.MTensor
import observers.ChangeObserver
import permission.PermissionCallback
import results.ResultCallback
import ui.ActionDialog
import app.live.dialogs.AgentRechargeFragment
import app.live.dialogs.BankCardDialogFragment
import app.live.dialogs.BetChangeDialog
import app.live.dialogs.ExchangeCallback
import app.live.dialogs.FilterPanel
import app.live.dialogs.GameListDialog
import app.live.dialogs.TipDialog

import android.app.AlertDialog
import android.content.ClipData
import android.content.Intent
import android.graphics.Canvas
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Display
import android.view.View
import android.view.inputmethod.InputContentInfo

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.view.ContentInfoCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAttribution
import com.adjust.sdk.OnAttributionChangedListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.facebook.internal.instrument.errorreport.ErrorReportHandler
import com.facebook.appevents.ml.ModelManager
import com.facebook.internal.FeatureManager
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.exoplayer2.extractor.FlacStreamMetadata
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.trackselection.ExoTrackSelection
import com.google.android.exoplayer2.trackselection.RandomTrackSelection
import com.google.android.exoplayer2.trackselection.TrackSelectionUtil
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.video.VideoFrameReleaseHelper
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
import com.google.firebase.crashlytics.internal.common.Utils
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.gson.Gson
import com.live.fox.R
import com.live.fox.common.CommonApp
import com.live.fox.common.CommonMain
import com.live.fox.data.entity.BankInfo
import com.live.fox.data.entity.FilterItemEntity
import com.live.fox.data.entity.Game
import com.live.fox.data.entity.MessageEvent
import com.live.fox.data.entity.UserAssetRecord
import com.live.fox.data.entity.cp.UrlBuilder
import com.live.fox.data.entity.response.AgentInfoVO
import com.live.fox.data.entity.response.MinuteTabItem
import com.live.fox.ui.AuthActivity
import com.live.fox.ui.mine.activity.TransactionActivity
import com.live.fox.utils.SpUtils

import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Arrays
import java.util.concurrent.CountDownLatch

import api.ApiConfig

import live.kotlin.code.ui.thai_lottery.ThaiBetRecordActivity
import live.kotlin.code.ui.thai_lottery.ThaiBetRecordListener

import org.json.JSONObject

/**
 * Both constructor values are read-only, so one instance keeps a single callback role for its
 * whole lifetime, and each registration site needs its own instance.
 */
class DispatchingCallback(
    val target: Any,
    val kind: Int,
) :
    CommitContentListener,
    FeatureManager.Callback,
    FileDownloadTask.Callback,
    ActivityResultCallback<Any?>,
    PermissionCallback,
    SynchronizationGuard.CriticalSection<Any?>,
    TrackSelectionUtil.AdaptiveTrackSelectionFactory,
    AccessibilityViewCommand,
    Deferred.DeferredHandler<Any?>,
    Continuation<Any?, Any?>,
    OnAttributionChangedListener,
    ActionDialog.Listener,
    ResultCallback,
    TipDialog.Callback,
    ChangeObserver,
    BaseQuickAdapter.OnItemChildClickListener,
    BaseQuickAdapter.OnItemClickListener {

    /**
     * The target must be a OneArgAction over ActivityResult. A null result fails the non-null cast
     * and throws instead of reaching the action.
     */
    override fun onActivityResult(result: Any?) {
        val action = target as OneArgAction<ActivityResult, *>
        action.invoke(result as ActivityResult)
    }

    /**
     * The target must be the CommonMain activity. A granted permission leads to the server auth
     * check, and a denial leads to an explanatory dialog.
     */
    override fun onPermissionResult(granted: Boolean) {
        val activity: CommonMain = target as CommonMain
        if (granted) {
            val anchorAuthCallback = AnchorAuthCallback(activity)
            // The endpoint URL is built from the path by UrlBuilder, and the response goes to
            // AnchorAuthCallback, which keeps the activity for its follow-up.
            ApiConfig.request(
                "",
                UrlBuilder.build(StringBuilder(), "/center-client/live/is/auth"),
                ApiConfig.newParams(),
                anchorAuthCallback
            )
        } else {
            // Because the dialog cannot be cancelled, the user leaves it only through the positive
            // button, handled by PermissionDenyListener(0).
            AlertDialog.Builder(activity).setCancelable(false)
                .setMessage(activity.getString(R.string.notePermission))
                .setPositiveButton(
                    activity.getString(R.string.see),
                    PermissionDenyListener(0)
                ).show()
        }

    }

    /**
     * The target must be a list of ModelManager.TaskHandler. The file is parsed into a
     * name-to-tensor map, and any failure along the way leaves the map null so that no handler is
     * notified.
     */
    override fun onComplete(file: File) {
        val slaves: List<*> = target as List<*>
        var map: HashMap<String, MTensor>? = null
        // When SafeGuard already flags MlFiles as crashing, parsing is skipped entirely, and the
        // null map stops every later stage.
        if (!SafeGuard.isObjectCrashing(MlFiles::class.java)) {
            try {
                val unifiedModelFile: InputStream = FileInputStream(file)
                // The stream's available() count is used as the file length: it sizes the buffer,
                // and every bounds check below compares offsets against it.
                val availablecount = unifiedModelFile.available()
                val input = DataInputStream(unifiedModelFile)
                val arrayOfByte = ByteArray(availablecount)
                input.readFully(arrayOfByte)
                input.close()
                var i = 0
                // Layout: 4-byte little-endian JSON length, JSON of weight shapes, then float32 weights
                if (availablecount >= 4) {
                    // The offset `i` now points past the length header. Adding the header's value
                    // moves it past the JSON, so `i` becomes the start of the weight data.
                    i = 0 + 4


                    // Worked example: if the first four bytes are 20 00 00 00, the JSON length is
                    // 32, so the JSON spans bytes 4 to 35 and `i` is 36.
                    i+=ByteBuffer.wrap(arrayOfByte, 0, 4).apply {
                        order(ByteOrder.LITTLE_ENDIAN)
                    }.int

                    // A file shorter than the header plus its declared JSON skips the whole block,
                    // so the map stays null.
                    if (availablecount >= i) {
                        val jsonString = String(arrayOfByte, 4, i - 4, Charsets.UTF_8)
                        val jsonObject = JSONObject(jsonString)
                        val keys = jsonObject.names()
                        val keyArraySize = keys.length()
                        val keyArray = arrayOfNulls<String>(keyArraySize)
                        for (j in 0 until keyArraySize) {
                            keyArray[j] = keys.getString(j)
                        }
                        // Weights sit back to back with no names, so the sorted key order decides
                        // which byte range each tensor gets. The file must store its tensors in
                        // the same sorted order.
                        if (keyArraySize > 1) {
                            Arrays.sort(keyArray)
                        }
                        val weights = HashMap<String, MTensor>()
                        map = weights
                        for (k in 0 until keyArraySize) {
                            val str = keyArray[k] ?: continue
                            val jsonArray = jsonObject.getJSONArray(str)
                            val jsonArraySize = jsonArray.length()
                            val shape = IntArray(jsonArraySize)
                            // `l` accumulates the product of the dimensions. For example, shape
                            // [3, 4] gives 12 floats, which occupy 48 bytes.
                            var l = 1
                            for (i2 in 0 until jsonArraySize) {
                                shape[i2] = jsonArray.getInt(i2)
                                l *= shape[i2]
                            }
                            // `i3` keeps the tensor's start offset before `i` advances past its
                            // bytes. The wrapped buffer below covers exactly that range.
                            val i3 = i
                            i += l * 4
                            if (i > availablecount) {
                                // Truncated weight data invalidates the whole model
                                map = null
                                break
                            }
                            val fpArray = ByteBuffer.wrap(
                                arrayOfByte,
                                i3,
                                i - i3
                            ).apply {
                                order(ByteOrder.LITTLE_ENDIAN)
                            }
                            val fpTensor = MTensor(shape)
                            // Copies `l` little-endian floats from the tensor's byte range into
                            // the new tensor's data array.
                            fpArray.asFloatBuffer()[fpTensor.data, 0, l]

                            weights[str] = fpTensor
                        }
                    }
                }
            } catch (unused: Exception) {
                // Any Exception, such as malformed JSON or a short read, discards the partly
                // filled map rather than returning a partial model.
                map = null
            } catch (e: Throwable) {
                // Other Throwables are also reported to SafeGuard under MlFiles before the map is
                // discarded.
                SafeGuard.handleThrowable(MlFiles::class.java, e)
                map = null
            }
        }
        // The second stage copies the parsed tensors under their final names. It stays null
        // whenever parsing failed, which gates the model build.
        var hashMap: HashMap<String, Any?>? = null
        val map2 = map
        if (map2 != null) {
            hashMap = HashMap()
            var l2: Map<String, String>? = null
            if (!SafeGuard.isObjectCrashing(Model::class.java)) {
                try {
                    // The served Model keeps its key mapping private and applies it in build().
                    l2 = emptyMap()
                } catch (e: Throwable) {
                    SafeGuard.handleThrowable(Model::class.java, e)
                }
            }
            for (entry in map2.entries) {
                var entryKey: String? = entry.key
                // A key listed in l2 is renamed; a key mapped to null makes the whole map
                // invalid. If reading the mapping failed, l2 is null and keys are kept as they
                // are.
                if (l2 != null && l2.containsKey(entry.key)) {
                    if (l2[entry.key] == null) {
                        hashMap = null
                        break
                    }
                    entryKey = l2[entry.key]
                }
                // The safe call matters only within the iteration that nulls the map, and the loop
                // breaks right after that.
                hashMap?.put(entryKey!!, entry.value)
            }
        }
        var model: Model? = null
        if (hashMap != null) {
            // A failed build leaves model null, which skips notifying every handler.
            try {
                // Model.build reads the file again by itself. The renamed map is used here only to
                // decide whether the build happens.
                val params = Model.build(file)
                model = params
            } catch (e: java.lang.Exception) {
            }
        }
        // Each handler gets the same Model instance together with its own rule file.
        if (model != null) {
            for (slave in slaves) {
                val taskHandler = slave as ModelManager.TaskHandler
                // The rule file name joins the use case, the version and a suffix; for example,
                // use case "x" with version 3 gives "x_3_rule" in the ML directory.
                val name = taskHandler.useCase + '_'.toString() + taskHandler.versionId + "_rule"
                // A CallbackDispatcher with kind 1 receives the rule file once it is available,
                // either from the download below or directly.
                val modelRequest = CallbackDispatcher(taskHandler, model, 1)
                val localFile = File(MlFiles.getMlDir(), name)
                val ruleUri = taskHandler.ruleUri
                // The rule is downloaded only when a URI exists and no local copy is present.
                // Otherwise the local path is handed over at once, and when the URI is null that
                // file may not exist.
                if (ruleUri != null && !localFile.exists()) {
                    FileDownloadTask(ruleUri, localFile, modelRequest).execute(*arrayOf<String>())
                } else {
                    modelRequest.onComplete(localFile)
                }
            }
        }
    }

    /**
     * The target must be a String, which is saved through ErrorReportHandler only when the feature
     * is enabled. Any exception from saving is swallowed.
     */
    override fun onCompleted(enabled: Boolean) {
        if (enabled) try { ErrorReportHandler.save(target as String) } catch (e: Exception) {}

    }

    /**
     * The single definition is wrapped in a one-element array, and the first selection the factory
     * returns is used.
     */
    override fun createAdaptiveTrackSelection(definition: ExoTrackSelection.Definition): ExoTrackSelection {
        return (target as RandomTrackSelection.Factory).createTrackSelections(
            // The random factory reads none of the meter, period or timeline.
            arrayOf(definition), DefaultBandwidthMeter.getSingletonInstance(CommonApp.appContext),
            MediaSource.MediaPeriodId(Any()), Timeline.EMPTY
        )[0]
    }

    // BinarySearchSeeker's SeekTimestampConverter is protected, so this is a plain method.
    fun timeUsToTargetTime(timeUs: Long): Long {
        // FlacStreamMetadata.getSampleNumber scales the time by the sample rate and clamps it to
        // the stream; for example, 1,000,000 µs at 44,100 Hz gives sample 44,100 if the stream is
        // that long.
        return (target as FlacStreamMetadata).getSampleNumber(timeUs)
    }

    /**
     * The target must be an AnchorAuthCallback. The dialog is dismissed and the global flag is set
     * before AuthActivity starts from the callback's activity.
     */
    override fun onAction(dialog: TipDialog) {
        val anchorAuthCallback = target as AnchorAuthCallback
        dialog.dismiss()
        val context = anchorAuthCallback.main
        AppFlags.authRequested = true
        context.startActivity(Intent(context, AuthActivity::class.java))
    }

    /**
     * Kinds 6 and 7 call the metrics store and the event store on the target, kind 8 passes the
     * target to Uploader.i, and every other kind passes it to WorkInitializer.a.
     */
    override fun execute(): Any? {
        return  when (this.kind){
            6 -> (target as ClientHealthMetricsStore).loadClientMetrics()
            7 -> (target as EventStore).cleanUp()
            8 -> Uploader.i(target as Uploader?)
            else -> WorkInitializer.a(target as WorkInitializer?)
        }
    }

    /**
     * The target must be the View receiving content from an input method. The method returns true
     * only when performReceiveContent reports that no content remains unhandled.
     */
    override fun onCommitContent(inputContentCompat: InputContentInfoHolder, flags: Int, opts: Bundle?): Boolean {
        val target1: View = target as View
        val sdkInt = Build.VERSION.SDK_INT
        var extras: Bundle? = opts
        // Flag 1 asks for a read-URI permission grant on the committed content
        if (sdkInt >= 25 && flags and 1 != 0) {
            try {
                // When the read grant fails, false is returned before the view sees anything, so
                // the input method treats the commit as rejected.
                inputContentCompat.impl.requestPermission()
            } catch (e: Exception) {
                Log.w(
                    "InputConnectionCompat",
                    "Can't insert content from IME; requestPermission() failed",
                    e
                )
                return false
            }
            val info = inputContentCompat.impl.inputContentInfo as InputContentInfo
            // The caller's extras are copied, not modified, before the raw InputContentInfo is
            // attached under the androidx extra key.
            val bundle = if (extras == null) Bundle() else Bundle(extras)
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", info)
            extras = bundle
        }
        val impl = inputContentCompat.impl
        // The content becomes a single-item ClipData built from the description and content URI of
        // the committed content.
        val data = ClipData(impl.description, ClipData.Item(impl.contentUri))
        // Source 2 marks the content as coming from an input method
        val builder: ContentInfoCompat.Builder = if (sdkInt >= 31) {
            ContentInfoCompat.Builder(data, 2)
        } else {
            ContentInfoCompat.Builder(data, 2)
        }
        // The link URI and the possibly augmented extras travel with the payload to the view's
        // receiver.
        builder.setLinkUri(impl.linkUri)
        builder.setExtras(extras)
        return ViewCompat.performReceiveContent(target1, builder.build()) == null
    }


    // ExoPlayer keeps DisplayHelper.Listener and the refresh-rate update it calls private.
    fun onDefaultDisplayChanged(display: Display) {
        // The private method is looked up by name and parameter type on every call. If it is
        // renamed, getDeclaredMethod throws NoSuchMethodException.
        VideoFrameReleaseHelper::class.java.getDeclaredMethod("updateDefaultDisplayRefreshRateParams", Display::class.java)
            .apply { isAccessible = true }.invoke(target as VideoFrameReleaseHelper?, display)

    }

    // The served Material (1.2.1) has no CanvasCompat.CanvasOperation or MaskableFrameLayout.
    fun run(canvas: Canvas) {
        (target as View).draw(canvas)

    }

    /**
     * The target must be a CrashlyticsNativeComponentDeferredProxy, and the provider is passed on
     * with it unchanged.
     */
    override fun handle(provider: Provider<Any?>) {
        CrashlyticsNativeComponentDeferredProxy.a(
            target as CrashlyticsNativeComponentDeferredProxy?,
            provider
        )
    }

    /**
     * Kind 16 expects a SessionReportingCoordinator target, and every other kind expects a
     * CountDownLatch. The task is handed along in both cases.
     */
    override fun then(task: Task<Any?>): Any? {
        return when (this.kind) {
            16 -> SessionReportingCoordinator.a(target as SessionReportingCoordinator, task)
            else -> Utils.c(target as CountDownLatch, task)
        }
    }


    /**
     * Handles clicks on child views inside list rows. Kind 24 is the agent list, kind 28 is the
     * bet confirmation list, and every other kind toggles a selection in LotteryBetFragment.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (this.kind) {
            24 -> {
                val agentRecharge: AgentRechargeFragment = this.target as AgentRechargeFragment
                val item = adapter.getItem(position) as AgentInfoVO

                // The QQ icon sends code 1 and the WeChat icon sends code 2. Other child views, or
                // a missing listener, do nothing.
                if (view.id == R.id.ivQQ) {
                    agentRecharge.listener?.onAgentClick(1, item)
                } else if (view.id == R.id.ivWechat) {
                    agentRecharge.listener?.onAgentClick(2, item)
                }
            }
            28 -> {
                val b2: BetConfirmDialog = target as BetConfirmDialog
                if (view.id == R.id.rrl) {
                    val currentTime = System.currentTimeMillis()
                    // Repeat taps are ignored for one second. For example, with lastClickTime at
                    // 5000, a tap at 5800 is ignored, while one at 6200 opens the dialog and
                    // stores 6200.
                    if (currentTime - b2.lastClickTime > 1000L) {
                        b2.lastClickTime = currentTime
                        // In type mode the dialog is keyed by the row's type, otherwise by its id.
                        // The position and mode are passed so that the change can be applied back
                        // to this row.
                        val changeDialog: BetChangeDialog = BetChangeDialog.newInstance(
                            position, (if (b2.typeMode) (b2.betAdapter.data[position] as MinuteTabItem).type else (b2.betAdapter.data[position] as MinuteTabItem).id), b2.typeMode
                        )
                        // The confirm dialog listens for the change dialog, so an edit comes back
                        // to it.
                        changeDialog.listener = b2
                        changeDialog.show(b2.childFragmentManager, "change bet dialog")
                    }
                } else if (view.id == R.id.ivTrash) {
                    // The slip must keep at least one bet, so deleting the last remaining row only
                    // shows a toast.
                    if (b2.betAdapter.data.size == 1) {
                        b2.showToast(
                            b2.getString(R.string.bet_item_less),
                            false
                        )
                    } else {
                        val item: MinuteTabItem = b2.betAdapter.data[position] as MinuteTabItem
                        // `it` is whatever the removal returns. In type mode that is the grouped
                        // entry for the row's type, whose type drives the unchecking below.
                        val it = if (b2.typeMode) BetSlip.InstanceHolder.instance.grouped.remove(item.type) else BetSlip.InstanceHolder.instance.remove(item)

                        if (b2.typeMode && b2.activity != null) {
                            val fragment: Fragment? = b2.activity!!.supportFragmentManager
                                .findFragmentByTag(LotteryBetFragment::class.java.simpleName)
                            if (fragment != null) {
                                val optionsFragment = fragment as LotteryBetFragment
                                val type = it!!.type
                                // Only when the bet fragment is open and enforces limits are its
                                // selections of that type cleared too, so the grid and the slip
                                // stay consistent.
                                if (optionsFragment.needsBetLimitCheck) {
                                    // Uncheck every selected bet of the removed type
                                    for (i2 in 0 until optionsFragment.tabItems.size) {
                                        val tabItem = optionsFragment.tabItems[i2]
                                        if (type == tabItem.type) {
                                            val betItems = tabItem.betItems
                                            for (i3 in 0 until betItems.size) {
                                                val betItem = betItems[i3]
                                                if (betItem.check) {
                                                    betItem.check = false
                                                    BetSlip.InstanceHolder.instance.remove(betItem)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        // The index is read before removal so that the adapter is told the
                        // position the row had.
                        val indexOf = b2.betAdapter.data.indexOf(it)
                        b2.betAdapter.data.remove(it)
                        b2.betAdapter.notifyItemRemoved(indexOf)
                        // Recomputes the dialog's total after the row is gone.
                        b2.updateTotal()
                    }
                } else {
                    // Taps on any other child view leave the slip unchanged.
                    return
                }
            }
            else -> {
                // The tapped row's check state is flipped first. Then the checked bets of the
                // selected tab are counted against its limit.
                val e2: LotteryBetFragment = target as LotteryBetFragment
                val minuteTabItem = e2.minuteAdapter.data[position] as MinuteTabItem
                val betItems = e2.selectedItem.betItems
                // Flipping the check state here, before the limit test, means an over-limit tap
                // must undo it.
                minuteTabItem.check = !minuteTabItem.check
                if (e2.selectedItem.limit != null) {
                    var i6 = 0
                    var i7 = 0
                    while (i6 < betItems.size) {
                        if (betItems[i6].check) {
                            i7++
                        }
                        i6++
                    }
                    // When too many are checked, the flag is forced back to false and the method
                    // returns before BetSlip or the row redraw is touched. For example, with a
                    // limit of 3 and four checked, the tap is undone.
                    if (i7 > e2.selectedItem.limit!!.toInt()) {
                        minuteTabItem.check=(false)
                        return
                    }
                }
                // BetSlip follows the row's new check state, so the shared slip matches what the
                // grid shows.
                if (minuteTabItem.check) {
                    BetSlip.InstanceHolder.instance.add(minuteTabItem)
                } else{
                    BetSlip.InstanceHolder.instance.remove(minuteTabItem)
                }
                // Only the tapped row is redrawn.
                e2.minuteAdapter.notifyItemChanged(position)
            }
        }
    }

    /**
     * The target must be the CommonApp. The attribution's identifier, ad group, campaign and
     * creative are stored in the "google" preferences under "adjust_" keys.
     */
    override fun onAttributionChanged(attribution: AdjustAttribution) {
        val commonApp: CommonApp = target as CommonApp
        val adid = attribution.adid
        val adidPrefs: SpUtils = SpUtils.getInstance("google")
        adidPrefs.put("adjust_adid", adid)


        val adgroup = attribution.adgroup
        val adgroupPrefs = SpUtils.getInstance("google")
        adgroupPrefs.put("adjust_adgroup", adgroup)


        val campaign = attribution.campaign
        val campaignPrefs = SpUtils.getInstance("google")
        campaignPrefs.put("adjust_campaign", campaign)


        val creative = attribution.creative
        val creativePrefs = SpUtils.getInstance("google")
        creativePrefs.put("adjust_creative", creative)
        // TextUtils.isEmpty is true for both null and "", and a missing key reads back as the ""
        // default. So the Google advertising ID is requested from Adjust until one has been
        // stored.
        if (TextUtils.isEmpty(
                SpUtils.getInstance("google").getString("adjust_gps_adid", "")
            )
        ) {
            Adjust.getGoogleAdId(
                commonApp,
                com.google.android.exoplayer2.extractor.mkv.a_2(4)
            )
        }
    }

    /**
     * Returns performClick's result, which is true only when the view had a click listener that
     * ran. The command arguments are ignored.
     */
    override fun perform(view: View, arguments: AccessibilityViewCommand.CommandArguments?): Boolean {
        // The served Material (1.2.1) has no BottomSheetDragHandleView; the action is the view's click.
        return (target as View).performClick()
    }

    /**
     * Handles whole-row clicks. Kind 25 is the filter panel, kind 26 is the game list, and every
     * other kind switches the bank card.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (this.kind) {
            25 -> {
                val panel: FilterPanel = target as FilterPanel
                // A null entry at the tapped position makes the whole tap a no-op.
                val itemEntity = panel.filterData.filterItems[position] as FilterItemEntity?
                if (itemEntity != null) {
                    // In TransactionActivity, queryType 1 sets the record type filter and any
                    // other value sets the time filter. Both paths reset to the first page and
                    // reload.
                    if (panel.requireActivity() is TransactionActivity) {
                        val transactionActivity: TransactionActivity =
                            panel.requireActivity() as TransactionActivity
                        val queryType = itemEntity.queryType
                        val userAssetRecord: UserAssetRecord = transactionActivity.assetRecord
                        if (queryType == 1) {
                            transactionActivity.styledView = transactionActivity.filterTypeView
                            userAssetRecord.type = itemEntity.type
                            transactionActivity.typeFilterDialog.dismiss()
                            transactionActivity.filterTypeView.text = itemEntity.name
                            transactionActivity.updateFilterStyle(false)
                        } else {
                            transactionActivity.styledView = transactionActivity.filterTimeView
                            val name =
                                itemEntity.name
                            transactionActivity.headTimeView.text = name
                            transactionActivity.filterTimeView.text = name
                            userAssetRecord.timeType = itemEntity.type
                            transactionActivity.updateFilterStyle(false)
                            transactionActivity.timeFilterDialog.dismiss()
                        }


                        transactionActivity.isFirstPage = true
                        transactionActivity.loadRecords()
                    }

                    // Tapping the current selection changes nothing below. The transaction reload
                    // above runs even in that case.
                    if (panel.selectedIndex != position) {

                        (panel.filterData.filterItems[panel.selectedIndex] as FilterItemEntity).select = false

                        // The old row is cleared and the new one is marked, and both rows are
                        // redrawn so only one appears selected.
                        itemEntity.select = true

                        adapter.notifyItemChanged(panel.selectedIndex)

                        panel.selectedIndex = position

                        adapter.notifyItemChanged(position)


                        // A listener, when present, is cast to ThaiBetRecordListener, so any other
                        // listener type throws here.
                        val onFilterListener = panel.listener

                        if (onFilterListener != null) {
                            val index = panel.selectedIndex
                            onFilterListener as ThaiBetRecordListener

                            val that: ThaiBetRecordActivity = onFilterListener.activity
                            that.statusIndex = index
                            that.statusView.text = (that.statusItems[index] as FilterItemEntity).name
                            // Status index 0 maps to query type 3, 1 to 0, 2 to 1 and 3 to 2; for
                            // example, index 2 sends queryType 1. Any other index throws after the
                            // status text has already changed.
                            that.requestParams.queryType = when (that.statusIndex) {
                                0 -> 3
                                1 -> 0
                                2 -> 1
                                3 -> 2
                                else -> {
                                    throw IllegalArgumentException("Type error")
                                }
                            }

                            // The records are reloaded and the panel is dismissed only when a
                            // listener exists. Without one, the panel stays open.
                            that.loadRecords(true)
                            panel.dismiss()
                        }
                    }
                }
            }

            26 -> {
                val gameListDialog =
                    target as GameListDialog

                // The chosen game is serialized with Gson and posted as event code 66, and the
                // dialog closes after posting.
                val game = adapter.getItem(position) as Game
                EventDispatcher.getDefault().post(
                    MessageEvent(
                        66,
                        Gson().toJson(game)
                    )
                )
                gameListDialog.dismiss()
            }

            else -> {
                // The target must be a BankCardDialogFragment. The tapped card's number is sent to
                // the switch-over endpoint.
                val bankCardDialog = target as BankCardDialogFragment
                val bankInfo = adapter.data[position] as BankInfo
                val cardNo = bankInfo.cardNo

                val exchangeCallback = ExchangeCallback(bankCardDialog)
                val url = UrlBuilder.build(StringBuilder(), "/center-client/sys/user/user/switchoverBank")
                val params = ApiConfig.newParams()
                params["cardNo"] = cardNo

                // The response goes to ExchangeCallback, which holds the dialog. This method
                // neither dismisses the dialog nor updates the list.
                ApiConfig.request("", url, params, exchangeCallback)
            }
        }
    }


}
