/*
 * Holds the state that the login and registration screens share, as LiveData fields that the
 * layouts bind to and as plain flags. switchPage sets the title and current page through
 * updateTitle, then publishes the account and the page type. sendVerifyCode and register each
 * choose an email or phone endpoint by matching the account against the email pattern. They post
 * their results to errorMessage, isLoading and the SMS countdown. The countdown starts only after
 * the server accepts a code request. A successful registration stores the token and keys and then
 * requests the user's profile through LoginSuccessCallback.
 */
package app.login

import android.app.Application
import android.content.Context
import android.os.Build
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.Patterns
import android.view.View
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.base.HttpCallback
import app.live.dialog.BoolConstants
import app.live.dialogs.LoadingDialog
import app.net.UserApi
import app.tracking.AdjustLoginTracker
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.live.fox.data.entity.RegisterEntity
import com.live.fox.ui.login.LoginPageType
import com.live.fox.utils.AppVersionUtils
import com.live.fox.utils.LogUtils
import com.live.fox.utils.SpUtils
import com.live.fox.utils.StringUtils
import config.AppConfig
import display.DensityUtils
import errors.ApiError
import com.live.fox.utils.AppUtils
import api.ApiConfig
import live.kotlin.code.entity.UserToken
import app.user.UserManager
import app.verify.VerifyManager
import java.io.File

class LoginViewModel(application: Application) : AndroidViewModel(application) {
    @JvmField var avatar: String? = ""
    /**
     * Sent unchanged as "sex" by register; 1 unless a screen changes it.
     */
    @JvmField var sex: Int = 1
    @JvmField var waitingForCode = false

    /**
     * Set by updateTitle for each listed page type; previousPage is only recorded when
     * ModifyUserinfo is entered.
     */
    @JvmField var currentPage: LoginPageType? = null
    @JvmField var previousPage: LoginPageType? = null

    @JvmField var pendingRequest: LoadingDialog? = null
    @JvmField var avatarFile: File? = null

    @JvmField val title = MutableLiveData<String>()
    @JvmField val subtitle = MutableLiveData<String>()
    @JvmField val hint = MutableLiveData<String>()
    @JvmField val account = MutableLiveData<String>()
    @JvmField val newPassword = MutableLiveData<String>()
    @JvmField val password = MutableLiveData<String>()
    @JvmField val tip = MutableLiveData<String>()
    @JvmField val nickname = MutableLiveData<String>()

    @JvmField val resetType = MutableLiveData<Int>()
    @JvmField val oldPassword = MutableLiveData<String>()

    @JvmField val pageType = MutableLiveData<LoginPageType>()
    @JvmField val errorMessage = MutableLiveData<String>()
    @JvmField val countdownText = MutableLiveData<String>()

    @JvmField val loadingState = MutableLiveData<Boolean>()
    @JvmField val timerFinished = MutableLiveData<Boolean>()
    @JvmField val canSendCode = MutableLiveData<Boolean>()
    @JvmField val isLoading = MutableLiveData<Boolean>()
    @JvmField val canRegister = MutableLiveData<Boolean>()
    @JvmField val loginSuccess = MutableLiveData<Boolean>()
    @JvmField val submitEvent = MutableLiveData<Boolean>()
    @JvmField var backToReset = false

    @JvmField var pendingFlag = false
    /**
     * One timer per view model; start() restarts it from the full three minutes each time a code
     * is accepted.
     */
    @JvmField val countDownTimer = SmsCountDownTimer()

    /**
     * The title is updated before pageType is set, and setValue dispatches synchronously, so
     * observers of pageType already see the new title and account.
     */
    fun switchPage(page: LoginPageType, accountInput: String, resources: Context) {
        updateTitle(page, resources)
        account.value = accountInput
        pageType.value = page
    }

    fun updateTitle(page: LoginPageType, resources: Context) {
        // Branches compare ordinals; a page type with no branch leaves title, currentPage and
        // previousPage unchanged.
        when (page.ordinal) {
            LoginPageType.ModifyUserinfo.ordinal -> {
                // Only this branch saves the page that was showing before, so ModifyUserinfo keeps
                // a record of where it was entered from.
                previousPage = currentPage
                currentPage = LoginPageType.ModifyUserinfo
                title.value = resources.getString(com.live.fox.R.string.improveInformation)
            }

            LoginPageType.LoginByPwd.ordinal -> {
                currentPage = LoginPageType.LoginByPwd
                title.value = resources.getString(com.live.fox.R.string.login_title_message)
            }

            LoginPageType.ResetPwd.ordinal -> {
                currentPage = LoginPageType.ResetPwd
                title.value = resources.getString(com.live.fox.R.string.password_change)
            }

            LoginPageType.SetPwd.ordinal -> {
                currentPage = LoginPageType.SetPwd
                title.value = resources.getString(com.live.fox.R.string.setPassword)
            }

            LoginPageType.LoginByPhone.ordinal -> {
                currentPage = LoginPageType.LoginByPhone
                title.value = resources.getString(com.live.fox.R.string.loing_title_create_account)
            }

            LoginPageType.ModifyPwd.ordinal -> {
                currentPage = LoginPageType.ModifyPwd
                title.value = resources.getString(com.live.fox.R.string.find_password)
            }
        }
    }

    override fun onCleared() {
    }

    /**
     * Counts 180000 ms in steps of 1000 ms. Its callbacks run on the looper of the thread that
     * built it, and setValue needs that to be the main thread.
     */
    inner class SmsCountDownTimer : CountDownTimer(THREE_MINUTES, ONE_SECOND) {
        override fun onTick(millisUntilFinished: Long) {
            timerFinished.value = false
            // Whole seconds left as text; for example, 179500 ms shows "179" because of integer
            // division.
            countdownText.value = (millisUntilFinished / 1000).toString()
        }

        override fun onFinish() {
            timerFinished.value = true
        }
    }

    /**
     * Non-zero code: the countdown is stopped and marked finished, and the server message goes to
     * errorMessage. Code 0: the countdown starts.
     */
    fun sendVerifyCode(entity: RegisterEntity) {
        val callback = object : HttpCallback<Any?>() {
            override fun onResult(code: Int, msg: String?, result: Any?) {
                val successFlag = result as String?
                if (code != 0) {
                    countDownTimer.cancel()
                    // cancel() does not call onFinish, so it is called directly to set
                    // timerFinished to true.
                    countDownTimer.onFinish()
                    errorMessage.value = msg
                } else {
                    countDownTimer.start()
                }
            }
        }

        val endpoint = StringBuilder(ApiConfig.getBaseUrl())
        val query = ApiConfig.newParams()

        when {
            // Email addresses use the email route and anything else uses SMS; in both cases
            // entity.name is sent under the "mobile" key.
            entity.name.isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(entity.name).matches() -> {
                endpoint.append("/order/email/config/send/vcode")
            }

            else -> {
                endpoint.append("/order/sms/config/send/vcode")
            }
        }

        query.put("mobile", entity.name)
        query.put("type", entity.type)
        query.put("captchaValidate", entity.verify)
        query.put("currentUserAppVersion", entity.version)
        query.put("verificationNo", entity.verification)

        ApiConfig.request("", endpoint.toString(), query, callback)
    }

    /**
     * An empty or null account posts the inputTel message and returns before verification.
     * Otherwise type is passed on to LoginErrorValidateCallback.
     */
    fun validatePhone(type: Int, view: View) {
        val target = account.value
        if (TextUtils.isEmpty(target)) {
            errorMessage.value = view.context.getString(com.live.fox.R.string.inputTel)
            return
        }

        if (account.value != null && account.value!!.isNotEmpty() &&
            Patterns.EMAIL_ADDRESS.matcher(account.value).matches()
        ) {
            // the result of this check is not used
        }

        VerifyManager.getInstance().validate(view.context, false, LoginErrorValidateCallback(this, view, type))
    }

    fun register(context: Context) {
        // Precondition: account must be set before register is called, or the !! throws.
        val userId = account.value!!
        val pwd = password.value
        val avatarPath = this.avatar
        val genderCode = this.sex
        val nick = nickname.value
        // Fallback referral value read from the "openinstall" prefs; it is "" when nothing was
        // stored.
        val inviteCode = SpUtils.getPrefs("openinstall").getString("puid", "")

        val callback = object : HttpCallback<UserToken>() {
            override fun onError(errorCode: ApiError) {
                super.onError(errorCode)
                LogUtils.log("")
            }

            override fun onResult(code: Int, msg: String?, result: UserToken?) {
                val userToken = result as UserToken?
                try {
                    // isLoading is cleared first and set back to true only when a non-empty token
                    // leads to the profile request.
                    isLoading.value = false
                    try {
                        // A null result or non-zero code shows the server msg; code 0 with an
                        // empty token shows tokenFail instead.
                        if (userToken != null && code == 0) {
                            if (!StringUtils.isEmpty(userToken.token)) {
                                UserManager.getInstance().randomKey = userToken.randomKey
                                UserManager.getInstance().randomVector = userToken.randomVector
                                // The keys and the token are stored before getUserInfo is issued;
                                // -1L is passed as its first argument.
                                SpUtils.getPrefs("userinfo").putString("token", userToken.token)
                                isLoading.value = true
                                UserApi.getUserInfo(-1L,
                                    LoginSuccessCallback(this@LoginViewModel, context))
                                AdjustLoginTracker.Singleton.getInstance(AdjustLoginTracker.Singleton.SINGLETON)
                                // The "aj_register" event is tracked only when adjustEnabled is
                                // set, with the token taken from the config map.
                                if (BoolConstants.adjustEnabled) {
                                    val eventToken = AppConfig.getConfigMap().get("aj_register") as String?
                                    Adjust.trackEvent(AdjustEvent(eventToken))
                                }
                            } else {
                                errorMessage.value = context.getString(com.live.fox.R.string.tokenFail)
                            }
                        } else {
                            errorMessage.value = msg
                        }
                    } catch (e: Exception) {
                        e.stackTrace
                    }
                } catch (e: Exception) {
                    e.stackTrace
                }
            }
        }

        val endpoint = StringBuilder(ApiConfig.getBaseUrl())
        val query = ApiConfig.newParams()

        when {
            userId.isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(userId).matches() -> {
                endpoint.append("/center-client/sys/auth/email/reg/info")
                query.put("email", userId)
            }

            else -> {
                endpoint.append("/center-client/sys/auth/phone/reg/info")
                query.put("mobile", userId)
            }
        }

        query.put("password", pwd)
        query.put("avatar", avatarPath)
        query.put("sex", genderCode)
        query.put("nickname", nick)

        // A non-empty AppUtils.getPuid() is used only when adjustEnabled is set; otherwise the
        // prefs value, possibly "", is sent.
        if (BoolConstants.adjustEnabled && !TextUtils.isEmpty(AppUtils.getPuid())) {
            query.put("puid", AppUtils.getPuid())
        } else {
            query.put("puid", inviteCode)
        }

        // Device details are sent with every registration: app soft version, device model and the
        // Android release string.
        query.put("softVersion", AppVersionUtils.getSoftVersion())
        query.put("model", DensityUtils.getModel())
        query.put("version", Build.VERSION.RELEASE)

        ApiConfig.request("", endpoint.toString(), query, callback)
    }

    companion object {
        /**
         * 3 × 60 × 1000 = 180000 ms.
         */
        private const val THREE_MINUTES = 3 * 60 * 1000L
        private const val ONE_SECOND = 1000L
    }
}
