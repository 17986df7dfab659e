/*
 * Shows the login screen and wipes the previous session when it is created. It clears the stored
 * token, leaves the IM session, detaches and empties the message listener, clears the user manager
 * and unbinds push accounts. Every button routes through onClick, which reads the username and
 * password fields first. That is why etUsername and etPassword must already be assigned in
 * onCreate before any listener can fire. The checkbox listener keeps agreementChecked up to date,
 * and register and password login check it. Password login posts to an email or a phone endpoint,
 * chosen by whether the trimmed username matches the email pattern.
 */
package com.live.fox

import account.AccountStore
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.Patterns
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import app.gift.sync.BetSlip
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.live.fox.common.BaseActivity
import com.live.fox.common.CommonApp
import com.live.fox.common.CommonMain
import com.live.fox.ui.language.MultiLanguageActivity
import com.live.fox.ui.login.LoginActivity
import com.live.fox.ui.login.LoginPageType
import com.live.fox.ui.mine.activity.kefu.ServicesActivity
import com.live.fox.utils.ActivityUtils
import com.live.fox.utils.AppUtils
import com.live.fox.utils.ClickUtils
import com.live.fox.utils.ImageLoader
import com.live.fox.utils.LogUtils
import com.live.fox.utils.PasswordInputFilter
import com.live.fox.utils.SpUtils
import com.live.fox.utils.StatusBarUtils
import com.live.fox.utils.StringUtils
import com.live.fox.utils.ToastUtils
import com.tencent.android.tpush.XGPushManager
import com.tencent.imsdk.v2.V2TIMManager
import app.live.dialog.BoolConstants
import com.live.fox.utils.DeviceUtils
import config.AppConfig
import config.AppState
import manager.MessageManager
import app.user.UserManager
import java.util.HashSet
import api.ApiConfig
import app.net.LiveApi
import push.XgAccountCallback
import startup.StartupChecker

open class LoginModeSelActivity : BaseActivity(), View.OnClickListener {
    /**
     * Chooses the voice icon in onResume; onStop sets it back to true, so any return after the
     * screen was stopped shows the open icon.
     */
    var voiceOpen = true
    /**
     * Taken from the showTip intent extra and set to an empty string when blank; a non-empty value
     * is logged and shown as a toast at the end of onCreate.
     */
    var tipMessage: String? = null
    /**
     * Mirrors the agreement checkbox; register and password login stop with a toast while it is
     * false and DEFAULT_TRUE holds.
     */
    var agreementChecked = false
    /**
     * Assigned in onCreate before the click listeners are set; onClick reads it on every click,
     * including back.
     */
    lateinit var etUsername: TextInputEditText
    lateinit var etPassword: TextInputEditText
    lateinit var ivVoice: ImageView
    final override fun onVoiceUpdated(open: Boolean) {

    }

    override fun onClick(v: View) {
        // Debounces repeated taps, so a second quick tap does nothing at all.
        if (ClickUtils.isFastClick()) return
        val id = v.id
        // Trimmed, so a username of only spaces counts as empty in the checks below.
        val username = etUsername.text.toString().trim()

        val password = etPassword.text.toString().trim()
        if (id == R.id.layout_back) {
            CommonMain.onBack(this)
            finish()
        } else if (id == R.id.tv_register) {
            if (BoolConstants.DEFAULT_TRUE && !agreementChecked) {
                ToastUtils.show(getString(R.string.check_agreement_tip))
                return
            }
            // Opens the phone login page with the typed username passed along, so the next page
            // can start with it.
            LoginActivity.start(
                this,
                LoginPageType.LoginByPhone,
                username,
                0
            )
        } else if (id == R.id.login_forget_password) {
            // The emptiness check comes first, so mode is only computed for non-empty input.
            if (TextUtils.isEmpty(username)) {
                ToastUtils.show(getString(R.string.login_hint))
                return
            }
            val mode = if (username.length == 0) 0
            else if (Patterns.EMAIL_ADDRESS.matcher(username).matches()) 1 else 0
            LiveApi.checkRegistered(mode, ForgetPasswordCallback(this, username), username)
        } else if (id == R.id.iv_voice) {
        } else if (id == R.id.iv_kefu) {
            ServicesActivity.start(this)
        } else if (id == R.id.home_language) {
            startActivity(
                Intent(
                    this,
                    MultiLanguageActivity::class.java
                )
            )
        } else if (id == R.id.btn_login_by_pass) {
            // Checks run in the order username, password, agreement, and the first failure shows
            // its own toast; loading is only shown after all three pass.
            if (TextUtils.isEmpty(username)) {
                ToastUtils.show(getString(R.string.login_hint))
                return
            }
            if (TextUtils.isEmpty(password)) {
                ToastUtils.show(getString(R.string.toast_tip_password))
                return
            }
            if (BoolConstants.DEFAULT_TRUE && !agreementChecked) {
                ToastUtils.show(getString(R.string.check_agreement_tip))
                return
            }
            // Resets the BetSlip counter to 0 before each login request.
            BetSlip.nextId = 0
            showLoading()
            val callback = LoginCallback(this, username)
            val url = StringBuilder(ApiConfig.getBaseUrl())
            val params = ApiConfig.getCommonParams()
            // Uses the same email test as forgot-password: email input posts to the email login
            // path with an "email" key, and anything else posts to the phone path with a "mobile"
            // key.
            val useEmail = if (username.isEmpty()) false
            else Patterns.EMAIL_ADDRESS.matcher(username).matches()
            if (useEmail) {
                url.append("/center-client/sys/auth/email/login")
                params["email"] = username
            } else {
                url.append("/center-client/sys/auth/phone/login")
                params["mobile"] = username
            }
            // Set to the same value for both the email and the phone branches.
            callback.apiPath = "/phone/login"
            params["password"] = password
            // The location fields are sent with fixed values: a literal address, and empty city,
            // province and coordinates.
            params["address"] = "unknow"
            params["city"] = ""
            params["province"] = ""
            // Device details sent with the login: the app version name, the device model and the
            // OS release string.
            params["softVersion"] = AppUtils.getVersionName()
            params["model"] = DeviceUtils.getModel()
            params["version"] = Build.VERSION.RELEASE
            params["x"] = ""
            params["y"] = ""
            ApiConfig.post("", url.toString(), params, callback)
        }
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Marks the app as neither resumed nor visible while this screen is being built.
        AppState.isResumed = false
        AppState.isVisible = false
        // Only runs when user info is still held, entering the room keyed by its liveId.
        AppState.userInfo?.let {
            MessageManager.enterRoom(it.liveId.toString())
        }
        CommonApp.instance.helper.init(this, false)
        StartupChecker.run()
        StatusBarUtils.init(this, 0x70)
        SpUtils.getSp("appnotice").putBoolean("isShown", false)
        // Blanks the stored token, so later requests don't carry the previous session.
        SpUtils.getSp("userinfo").putString("token", "")
        setContentView(R.layout.activity_login_modesel)
        if (intent != null) {
            tipMessage = intent.getStringExtra("showTip")
            if (StringUtils.isEmpty(tipMessage)) tipMessage = ""
        }
        ActivityUtils.track(LoginModeSelActivity::class.java)
        val loginTitleBox = findViewById<LinearLayout>(R.id.login_title_box)
        // Pads the top by the status bar height, so the title box sits below the status bar.
        loginTitleBox.setPadding(0, StatusBarUtils.getStatusBarHeight(), 0, 0)
        etUsername = findViewById<TextInputEditText>(R.id.et_username)
        val accountBox = findViewById<TextInputLayout>(R.id.account_box)
        // Prefills the username field with the saved username when one exists.
        if (!TextUtils.isEmpty(AccountStore.getSavedUsername()))
            etUsername.setText(AccountStore.getSavedUsername())
        else AppConfig.baseInfo
        etPassword = findViewById<TextInputEditText>(R.id.login_password)
        ivVoice = findViewById(R.id.iv_voice)
        findViewById<View>(R.id.layout_back).setOnClickListener(this)
        findViewById<View>(R.id.iv_kefu).setOnClickListener(this)
        findViewById<View>(R.id.tv_register).setOnClickListener(this)
        findViewById<View>(R.id.login_forget_password).setOnClickListener(this)
        findViewById<View>(R.id.btn_login_by_pass).setOnClickListener(this)
        findViewById<View>(R.id.iv_voice).setOnClickListener(this)
        val language = findViewById<ImageView>(R.id.home_language)
        findViewById<View>(R.id.login_remember).setOnClickListener(this)
        val userAgreement = findViewById<CheckBox>(R.id.user_agreement)
        // Keeps agreementChecked in step with the checkbox; it starts false, so the user must tick
        // it.
        userAgreement.setOnCheckedChangeListener { _, isChecked -> agreementChecked = isChecked }
        val userAgreementBox = findViewById<Group>(R.id.user_agreement_box)
        // One flag controls both whether the agreement group is shown and whether the local logo
        // is used instead of the remote one.
        val useSimpleLogo = BoolConstants.DEFAULT_TRUE
        userAgreementBox.visibility = if (useSimpleLogo) View.VISIBLE else View.GONE
        val userAgreementText = findViewById<TextView>(R.id.user_agreement_text)
        val fullTextBuilder =
            SpannableStringBuilder(getString(R.string.check_agreement))
        // The span covers the whole agreement text; setting LinkMovementMethod is what lets
        // clickable spans in a TextView respond to taps.
        fullTextBuilder.setSpan(AgreementSpan(this), 0, fullTextBuilder.length, 0)
        userAgreementText.movementMethod = LinkMovementMethod.getInstance()
        userAgreementText.text = fullTextBuilder
        val baseInfo = AppConfig.baseInfo
        language.setOnClickListener(this)
        etPassword.filters = arrayOf<InputFilter>(PasswordInputFilter())
        run {
            // The listener is removed while holding the holder's lock, then the message buffer is
            // cleared and the holder is marked not ready.
            val messageCenter = MessageManager.Holder.INSTANCE
            synchronized(messageCenter) { V2TIMManager.getInstance().removeSimpleMsgListener(messageCenter.listener) }
            messageCenter.messages.clear()
            messageCenter.ready = false
        }
        // Logs out of the IM SDK without a callback, so the result is not observed here.
        V2TIMManager.getInstance().logout(null)
        UserManager.getInstance()
        // Clears the user manager right after fetching its instance.
        UserManager.clear()
        val loginLogo = findViewById<ImageView>(R.id.login_logo)
        val loginDomain = findViewById<TextView>(R.id.login_domain_name)
        if (useSimpleLogo) {
            loginLogo.setImageResource(R.drawable.logo_login)
        } else if (AppConfig.baseInfo != null) {
            // Loads the remote login logo, with the bundled logo used both while loading and on
            // failure.
            ImageLoader.load(
                this,
                AppConfig.baseInfo.loginUrl,
                R.drawable.logo_login,
                R.drawable.logo_login,
                false,
                loginLogo
            )
            val floorUrl = AppConfig.baseInfo.floorUrl
            if (!TextUtils.isEmpty(floorUrl)) {
                loginDomain.visibility = View.VISIBLE
                loginDomain.text = floorUrl.replace("https://", "")
            }
        }
        //退出账号的时候信鸽推送用户取消绑定
        val xgAccountCallback = XgAccountCallback()
        // Unbinds the custom and IMEI account types in a single delAccounts call.
        val types: MutableSet<Int> = HashSet()
        types.add(XGPushManager.AccountType.CUSTOM.value)
        types.add(XGPushManager.AccountType.IMEI.value)
        XGPushManager.delAccounts(this, types, xgAccountCallback)
        // The voice icon stays hidden, even though onResume still sets its image.
        ivVoice.visibility = View.INVISIBLE
        if (!StringUtils.isEmpty(tipMessage)) {
            LogUtils.log(tipMessage)
            ToastUtils.show(tipMessage)
        }
    }

    @SuppressLint("MissingSuperCall")
    final override fun onResume() {
        super.onResume()
        // Shows the open or closed voice icon according to voiceOpen each time the screen resumes.
        if (voiceOpen) ivVoice.setImageResource(R.drawable.voice_open)
        else ivVoice.setImageResource(R.drawable.voice_close)
    }

    final override fun onStop() {
        super.onStop()
        // Resets voiceOpen, so the next onResume shows the open icon.
        voiceOpen = true
    }


    companion object {
        const val DEFAULT_MODE = 0
        @JvmStatic
        fun start(context: Context) {
            // Starts the screen with no showTip extra, so no tip toast appears.
            val intent = Intent(context, LoginModeSelActivity::class.java)
            context.startActivity(intent)
        }
    }
}
