/*
 * Routes clicks from many screens through one listener: the action code fixed at construction
 * picks a branch of onClick, and that branch casts target to the type it expects and acts on it.
 * The branches are independent of one another; they share only global state such as
 * AppState.skipLock and the BetSlip instance. A target whose type does not match its action code
 * makes the cast throw ClassCastException, and any code outside 0 to 28 reaches the last branch,
 * which expects a GameCentreFragment. Most branches close a dialog or finish a screen, while a few
 * validate input before they navigate or call the API.
 */
package app.listeners

import android.content.Intent
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import config.AppState
import com.archit.calendardaterangepicker.customviews.CustomDateView
import com.facebook.FacebookButtonBase
import com.facebook.internal.WebDialog
import com.facebook.login.DeviceAuthDialog
import com.facebook.login.widget.ToolTipPopup
import com.live.fox.MainActivity
import com.live.fox.R
import com.live.fox.common.BaseHeadActivity
import com.live.fox.common.CommonApp
import com.live.fox.common.CommonMain
import com.live.fox.data.entity.BankInfo
import com.live.fox.data.entity.response.LiveGame
import com.live.fox.ui.dialog.EditTextDialog
import com.live.fox.ui.dialog.notice.NoticeDialog
import com.live.fox.ui.language.MultiLanguageActivity
import com.live.fox.ui.login.LoginActivity
import com.live.fox.ui.mine.activity.SettingActivity
import com.live.fox.ui.mine.activity.ShareActivity
import com.live.fox.ui.mine.activity.gamerecord.HNCPCaiDetailActivity
import com.live.fox.ui.mine.activity.moneyout.BindCardActivity
import com.live.fox.ui.mine.activity.noble.NobleActivity
import com.live.fox.ui.rank.rank2.Rank2Activity
import com.live.fox.utils.StringUtils
import com.live.fox.utils.ToastUtils
import app.login.LoginByPhoneFragment
import app.login.LoginFragment
import app.login.PhoneVerifyCallback
import app.mine.callbacks.RechargePayUrlCallback
import app.net.LiveApi
import app.base.LotteryConstants
import app.analytics.AdsConsentHelper
import app.gift.sync.BetSlip
import app.live.dialogs.BankCardDialogFragment
import app.live.dialogs.ChipsEventListener
import app.live.dialogs.PkRankDialogFragment
import app.live.dialogs.RedBagRainStatusDialog
import app.live.dialogs.ShareQrDialog
import app.live.dialogs.TipDialog
import app.live.dialogs.WebViewDialog
import app.ui.confirm.ConfirmDialogFragment
import app.webview.BaseWebFragment
import home.ui.AdvertFragment
import live.kotlin.code.ui.homegame.GameCentreFragment
import app.user.UserManager
import com.facebook.appevents.InternalAppEventsLogger
import crashguard.SafeGuard
import compat.ColorCompat
import java.text.ParseException
import java.util.Calendar
import java.util.Date

/**
 * Click listener shared by many screens; [action] selects the handler that runs for [target].
 */
class ClickDispatcher(private val target: Any, private val action: Int) : View.OnClickListener {

    /**
     * Only branches 0 and 1 use view: branch 0 reads its tag and passes it to the date listener,
     * and branch 1 passes it to the button's delegate.
     */
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                val dv = target as com.archit.calendardaterangepicker.customviews.CustomDateView
                // The tapped date view must carry its time stamp as a Long tag; a null view or a
                // tag of another type throws here.
                val timeStamp = view!!.tag as Long
                // With no date listener set, the parse is skipped and the click does nothing.
                if (dv.onDateClickListener != null) {
                    val calendar = Calendar.getInstance()
                    try {
                        // The Long is turned into its decimal string and parsed with the view's
                        // own date format, so the tag must hold digits that format accepts; on a
                        // ParseException the calendar falls back to the current time instead of
                        // dropping the click.
                        calendar.setTime(dv.simpleDateFormat.parse(timeStamp.toString()))
                    } catch (e: ParseException) {
                        e.printStackTrace()
                        calendar.setTime(Date())
                    }
                    dv.onDateClickListener?.onDateClicked(view, calendar)
                }
            }
            1 -> {
                val f = target as FacebookButtonBase
                // The library keeps the tapped-event name and both click delegates private, so
                // they are read by reflection (callOnClick would run the button's own listener,
                // which can call back here).
                fun field(name: String): Any? = FacebookButtonBase::class.java.getDeclaredField(name).apply { isAccessible = true }.get(f)
                // If SafeGuard has flagged the class, the whole click is dropped; if only this
                // instance is flagged, logging is skipped but the delegates still run.
                if (!SafeGuard.isObjectCrashing(FacebookButtonBase::class.java)) {
                    try {
                        val context = f.context
                        if (!SafeGuard.isObjectCrashing(f)) {
                            try {
                                // The tap event is logged only when ad consent is granted, and a
                                // failure while logging is reported against the instance without
                                // stopping the delegates below.
                                val logger = InternalAppEventsLogger(context, null)
                                val eventName: String? = field("analyticsButtonTappedEventName") as String?
                                if (AdsConsentHelper.isConsentGranted()) {
                                    logger.logEventImplicitly(eventName, null as android.os.Bundle?)
                                }
                            } catch (e: Throwable) {
                                SafeGuard.handleThrowable(f, e)
                            }
                        }
                        // Only one delegate runs: the internal one takes precedence over the
                        // external one, and nothing happens when both are null.
                        val d = field("internalOnClickListener") as View.OnClickListener?
                        val c = field("externalOnClickListener") as View.OnClickListener?
                        if (d != null) {
                            d.onClick(view)
                        } else if (c != null) {
                            c.onClick(view)
                        }
                    } catch (e: Throwable) {
                        // Any throw from reflection or from a delegate is reported against the
                        // class, unlike a logging failure, which is reported against the instance.
                        SafeGuard.handleThrowable(FacebookButtonBase::class.java, e)
                    }
                }
            }
            2 -> {
                val f = target as WebDialog
                // cancel() runs the dialog's cancel handling and then dismisses it.
                f.cancel()
            }
            3 -> {
                val f = target as DeviceAuthDialog
                // Dismissing the dialog runs its cancel handling.
                f.dismiss()
            }
            4 -> {
                val f = target as ToolTipPopup
                // Same guard pattern as branch 1: the dismiss is skipped once the class is
                // flagged, and a throw is reported against the class.
                if (!SafeGuard.isObjectCrashing(ToolTipPopup::class.java)) {
                    try {
                        f.dismiss()
                    } catch (e: Throwable) {
                        SafeGuard.handleThrowable(ToolTipPopup::class.java, e)
                    }
                }
            }
            5 -> {
                val f = target as BaseHeadActivity
                // The shared skipLock flag is set before finishing, just as branch 11 sets it
                // before starting BindCardActivity.
                AppState.skipLock = true
                f.finish()
            }
            6 -> {
                val f = target as LotteryConstants
                // Visibility 0 is View.VISIBLE, so opening is true when the panel is currently
                // shown; the click then hides it and sets the left arrow, or shows it and sets the
                // right arrow.
                val opening = f.panel.getVisibility() == 0
                f.panel.setVisibility(if (opening) View.GONE else View.VISIBLE)
                f.arrowIcon.setImageDrawable(ColorCompat.DrawableLoader.getDrawable(com.live.fox.common.CommonApp.instance, if (opening) R.drawable.ic_arrow_left else R.drawable.ic_arrow_right))
            }
            7 -> {
                val f = target as LotteryConstants.Toggle1
                // Hides the banner of the toggle's outer object; nothing in this branch shows it
                // again.
                f.outer.banner.setVisibility(View.GONE)
            }
            8 -> {
                val f = target as BaseWebFragment
                // Finishes the hosting activity, not just the fragment; requireActivity throws if
                // the fragment is no longer attached.
                f.requireActivity().finish()
            }
            9 -> {
                val f = target as PkRankDialogFragment
                f.dismiss()
            }
            10 -> {
                val f = target as EditTextDialog
                // The contentInput field holds the typed amount; a null callback, view or text makes
                // the click do nothing.
                if (f.callback != null && f.contentInput != null && f.contentInput.getText() != null) {
                    val text = f.contentInput.getText().toString()
                    // The callback must be a ChipsEventListener or this cast throws; the chip
                    // dialog it holds supplies the adapter, the edit dialog and the strings for
                    // the toasts.
                    val listener = f.callback as ChipsEventListener
                    val chipDialog = listener.chipDialog
                    // Empty text gets the enter-amount toast rather than the range tip.
                    if (TextUtils.isEmpty(text)) {
                        ToastUtils.show(chipDialog.getString(R.string.inputMoney))
                    } else {
                        // Non-digit or overflowing input, such as "12a" or "99999999999", becomes
                        // 0 and so falls outside the range; only emptiness is checked beforehand.
                        val amount = text.toIntOrNull() ?: 0
                        // Accepts 10 to 20000 inclusive: "10" and "20000" pass, while "9" or
                        // "20001" show the range tip filled with those two bounds.
                        if (amount >= 10 && amount <= 20000) {
                            // The custom amount goes into the last chip slot: if chipsVOS()
                            // returns 6 chips, index is 5, so adapter item 5 gets the new value
                            // and BetSlip's pendingCount becomes 5. The adapter data needs at
                            // least that many items, and that item must be a LiveGame.
                            val index = LiveGame.chipsVOS().size - 1
                            (chipDialog.adapter.data[index] as LiveGame).value = amount.toString()
                            BetSlip.InstanceHolder.instance.pendingCount = index
                            // The adapter is refreshed before the edit dialog closes, so the list
                            // shows the new value.
                            chipDialog.adapter.notifyDataSetChanged()
                            chipDialog.editDialog.dismiss()
                        } else {
                            chipDialog.showTip(String.format(chipDialog.getString(R.string.betRange), 10, 20000), false)
                        }
                    }
                }
            }
            11 -> {
                val f = target as BankCardDialogFragment
                // Nothing happens while bankName is empty.
                if (!StringUtils.isEmpty(f.bankName)) {
                    // The first card's bankCount is the limit for the whole list: with a bankCount
                    // of 3 and two cards listed, 2 < 3 opens BindCardActivity, while three listed
                    // cards give the reached-limit toast. An empty list throws on data[0].
                    if (f.adapter.data.size < (f.adapter.data[0] as BankInfo).bankCount) {
                        val activity = f.context
                        AppState.skipLock = true
                        val intent = Intent(activity, BindCardActivity::class.java)
                        // The receiving screen gets bankName under the key "mobile" and bankCode
                        // under "trueName", not under keys matching the field names.
                        intent.putExtra("mobile", f.bankName)
                        intent.putExtra("trueName", f.bankCode)
                        // context is null once the fragment is detached, which makes this !!
                        // throw.
                        activity!!.startActivity(intent)
                        f.dismiss()
                    } else {
                        ToastUtils.show(f.getString(R.string.toast_tip_reached))
                    }
                }
            }
            12 -> {
                val f = target as RedBagRainStatusDialog
                f.dismiss()
            }
            13 -> {
                val f = target as TipDialog
                f.dismiss()
            }
            14 -> {
                val f = target as WebViewDialog
                f.dismiss()
            }
            15 -> {
                val f = target as NoticeDialog
                f.dismiss()
            }
            16 -> {
                val f = target as AdvertFragment
                // Only a MainActivity host reacts; under any other host the click does nothing.
                if (f.requireActivity() is MainActivity) {
                    val a: CommonMain = f.requireActivity() as MainActivity
                    UserManager.getInstance()
                    // The switch to the game tab happens only for a logged-in user.
                    if (UserManager.isLoggedIn(a)) {
                        a.tabGroup.check(R.id.main_rb_game)
                    }
                }
            }
            17 -> {
                val f = target as LoginActivity
                f.goBack()
            }
            18 -> {
                val f = target as LoginByPhoneFragment
                if (f.binding.phoneInput.getText() != null) {
                    // The trimmed input is stored in phone before it is validated, so a rejected
                    // value still replaces the fragment's earlier one.
                    val input = f.binding.phoneInput.getText().toString().trim()
                    f.phone = input
                    // registerType 0 means a phone number, which must be exactly 10 characters
                    // long and start with 0: "0912345678" passes, while "912345678" or
                    // "09123456789" fail, and the characters are not checked to be digits. Any
                    // other registerType checks the text as an email with the platform pattern.
                    if (f.registerType == 0) {
                        if (input.isEmpty() || !input.startsWith("0") || input.length != 10) {
                            ToastUtils.show(f.getString(R.string.phone_right_number))
                            return
                        }
                    } else if (input.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(input).matches()) {
                        ToastUtils.show(f.getString(R.string.register_email_error))
                        return
                    }
                    // Only input that passed its check reaches the server lookup, whose reply goes
                    // to a PhoneVerifyCallback bound to this fragment.
                    LiveApi.checkRegistered(f.registerType, PhoneVerifyCallback(f), f.phone)
                }
            }
            19 -> {
                val f = target as LoginFragment
                f.submit()
            }
            20 -> {
                val f = target as RechargePayUrlCallback
                f.activity.submitDialog.dismiss()
            }
            21 -> {
                val f = target as SettingActivity
                f.startActivity(Intent(f, MultiLanguageActivity::class.java))
            }
            22 -> {
                val f = target as ShareActivity
                // The share dialog is created on the first click and reused on later ones.
                if (f.shareDialog == null) {
                    f.shareDialog = ShareQrDialog(f)
                }
                f.shareDialog!!.show()
            }
            23 -> {
                val f = target as HNCPCaiDetailActivity
                // A null or empty numbers list skips the popup; otherwise indices 0 to 26 are
                // read, so the list needs at least 27 entries or an index throws.
                if (f.numbers != null && f.numbers!!.size != 0) {
                    // Inflated with no parent, so the layout's root parameters are not applied;
                    // the window below sizes itself with -2, which is WRAP_CONTENT.
                    val popupView = LayoutInflater.from(f).inflate(R.layout.hn_pop_layout, null as ViewGroup?)
                    val llup = popupView.findViewById(R.id.llup) as LinearLayout
                    val numa = popupView.findViewById(R.id.numa) as TextView
                    val numb = popupView.findViewById(R.id.numb) as TextView
                    val numc = popupView.findViewById(R.id.numc) as TextView
                    val numd = popupView.findViewById(R.id.numd) as TextView
                    val iv_hn = popupView.findViewById(R.id.iv_hn) as ImageView
                    val llblow = popupView.findViewById(R.id.llblow) as LinearLayout
                    val tvg4 = popupView.findViewById(R.id.tvg4) as TextView
                    val tvg5 = popupView.findViewById(R.id.tvg5) as TextView
                    val tvg6 = popupView.findViewById(R.id.tvg6) as TextView
                    val tvg7 = popupView.findViewById(R.id.tvg7) as TextView
                    val tvg8 = popupView.findViewById(R.id.tvg8) as TextView
                    val tvg9 = popupView.findViewById(R.id.tvg9) as TextView
                    val tvg10 = popupView.findViewById(R.id.tvg10) as TextView
                    val tvg11 = popupView.findViewById(R.id.tvg11) as TextView
                    val tvg12 = popupView.findViewById(R.id.tvg12) as TextView
                    val tvg13 = popupView.findViewById(R.id.tvg13) as TextView
                    val tvg14 = popupView.findViewById(R.id.tvg14) as TextView
                    val tvg15 = popupView.findViewById(R.id.tvg15) as TextView
                    val tvg16 = popupView.findViewById(R.id.tvg16) as TextView
                    val tvg17 = popupView.findViewById(R.id.tvg17) as TextView
                    val tvg18 = popupView.findViewById(R.id.tvg18) as TextView
                    val tvg19 = popupView.findViewById(R.id.tvg19) as TextView
                    val tvg20 = popupView.findViewById(R.id.tvg20) as TextView
                    val tvg21 = popupView.findViewById(R.id.tvg21) as TextView
                    val tvg22 = popupView.findViewById(R.id.tvg22) as TextView
                    val tvg23 = popupView.findViewById(R.id.tvg23) as TextView
                    val tvg24 = popupView.findViewById(R.id.tvg24) as TextView
                    val tvg25 = popupView.findViewById(R.id.tvg25) as TextView
                    val tvg26 = popupView.findViewById(R.id.tvg26) as TextView
                    // Indices 0 to 3 fill numa to numd and 4 to 22 fill tvg4 to tvg22 without
                    // padding; the appended "" adds nothing to the text.
                    numa.setText(f.numbers!![0].toString())
                    numb.setText(f.numbers!![1].toString())
                    numc.setText(f.numbers!![2].toString())
                    numd.setText(f.numbers!![3].toString())
                    tvg4.setText(f.numbers!![4].toString())
                    tvg5.setText(f.numbers!![5].toString() + "")
                    tvg6.setText(f.numbers!![6].toString() + "")
                    tvg7.setText(f.numbers!![7].toString() + "")
                    tvg8.setText(f.numbers!![8].toString() + "")
                    tvg9.setText(f.numbers!![9].toString() + "")
                    tvg10.setText(f.numbers!![10].toString() + "")
                    tvg11.setText(f.numbers!![11].toString() + "")
                    tvg12.setText(f.numbers!![12].toString() + "")
                    tvg13.setText(f.numbers!![13].toString() + "")
                    tvg14.setText(f.numbers!![14].toString() + "")
                    tvg15.setText(f.numbers!![15].toString() + "")
                    tvg16.setText(f.numbers!![16].toString() + "")
                    tvg17.setText(f.numbers!![17].toString() + "")
                    tvg18.setText(f.numbers!![18].toString() + "")
                    tvg19.setText(f.numbers!![19].toString() + "")
                    tvg20.setText(f.numbers!![20].toString() + "")
                    tvg21.setText(f.numbers!![21].toString() + "")
                    tvg22.setText(f.numbers!![22].toString() + "")
                    // Entries 23 to 26 are zero-padded to two digits when below 10, so 7 shows as
                    // "07" and 12 as "12"; the null check keeps a null entry out of the padding
                    // path.
                    if (f.numbers!![23] != null && f.numbers!![23] < 10) {
                        tvg23.setText("0" + f.numbers!![23].toString())
                    } else {
                        tvg23.setText(f.numbers!![23].toString() + "")
                    }
                    if (f.numbers!![24] != null && f.numbers!![24] < 10) {
                        tvg24.setText("0" + f.numbers!![24].toString())
                    } else {
                        tvg24.setText(f.numbers!![24].toString() + "")
                    }
                    if (f.numbers!![25] != null && f.numbers!![25] < 10) {
                        tvg25.setText("0" + f.numbers!![25].toString())
                    } else {
                        tvg25.setText(f.numbers!![25].toString() + "")
                    }
                    if (f.numbers!![26] != null && f.numbers!![26] < 10) {
                        tvg26.setText("0" + f.numbers!![26].toString())
                    } else {
                        tvg26.setText(f.numbers!![26].toString() + "")
                    }
                    // The anchor view is passed here as the content view but is replaced by
                    // setContentView on the next line.
                    val pop = PopupWindow(f.anchorView, -2, -2)
                    pop.setContentView(popupView)
                    pop.setOutsideTouchable(false)
                    // Focusable so the window takes input while shown; it drops below the anchor
                    // view with the PopupWindowAnimStyle2 animation.
                    pop.setFocusable(true)
                    pop.setBackgroundDrawable(null as Drawable?)
                    pop.setAnimationStyle(R.style.PopupWindowAnimStyle2)
                    pop.showAsDropDown(f.anchorView)
                }
            }
            24 -> {
                val f = target as BindCardActivity
                // CommonMain.restart receives this activity before the activity is finished.
                CommonMain.restart(f)
                f.finish()
            }
            25 -> {
                val f = target as NobleActivity
                f.finish()
            }
            26 -> {
                val f = target as Rank2Activity
                f.finish()
            }
            27 -> {
                val f = target as ConstraintLayout
                // GONE hides the layout and frees its space, but keeps it in the hierarchy.
                f.setVisibility(View.GONE)
            }
            28 -> {
                val f = target as ConfirmDialogFragment
                f.dismiss()
            }
            else -> {
                // Every action code not listed above, negative values and values over 28 included,
                // lands here and needs a GameCentreFragment target.
                val f = target as GameCentreFragment
                f.requireActivity().finish()
            }
        }
    }
}
