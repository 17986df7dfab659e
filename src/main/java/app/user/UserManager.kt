/*
 * Keeps the logged-in user in an AtomicReference and mirrors it as JSON under "user" in the
 * "userinfo" preferences. The object's init reads that JSON once, so the first access restores the
 * user saved in the last run. saveUser writes the preferences and then memory, clearUser removes
 * both, and logout also blanks the token. The many getters and properties are aliases that read
 * the same reference. getCurrentUser(true) rereads the preferences first.
 */
package app.user

import android.content.Context
import android.content.Intent
import com.google.gson.Gson
import com.live.fox.data.entity.User
import com.live.fox.utils.SpUtils
import java.util.concurrent.atomic.AtomicReference

/**
 * The logged-in user: kept in memory and as JSON in the "userinfo" preferences beside the token,
 * so that it survives a restart. getUser() is null while nobody is logged in.
 */
object UserManager {

    @JvmField
    var randomKey: String? = null

    @JvmField
    var randomVector: String? = null

    /**
     * The AtomicReference lets every thread see a whole User or null; null means nobody is logged
     * in.
     */
    private val current = AtomicReference<User>()

    init {
        loadUser()
    }

    @JvmStatic
    fun getInstance() = this

    @JvmStatic
    fun get() = this

    val instance
        @JvmName("instanceProperty") get() = this

    @JvmStatic
    fun getUser() = current.get()

    @JvmStatic
    fun getCurrentUser() = current.get()

    /** With reload true the user is read again from what was last saved. */
    @JvmStatic
    fun getCurrentUser(reload: Boolean) = run {
        if (reload) loadUser()
        current.get()
    }

    val user
        @JvmName("userProperty") get() = current.get()

    val currentUser
        @JvmName("currentUserProperty") get() = current.get()

    val userInfo
        get() = current.get()

    @JvmStatic
    fun initUser(reload: Boolean) = getCurrentUser(reload)

    /** Saves the user JSON that the server sent and makes it the current user. */
    @JvmStatic
    fun saveUser(json: String?) {
        // Gson returns null for null or empty text, and then nothing is stored and the previous
        // user stays.
        val user = Gson().fromJson(json, User::class.java) ?: return
        // The raw text is stored, not a re-serialised User, so fields the User class lacks are
        // kept as well.
        SpUtils.getInstance("userinfo").putString("user", json)
        current.set(user)
    }

    @JvmStatic
    fun isLogin() = current.get() != null

    @JvmStatic
    fun isLoggedIn() = isLogin()

    /** Opens the login screen when nobody is logged in; true when somebody is. */
    @JvmStatic
    fun checkLogin(context: Context): Boolean {
        if (isLogin()) return true
        // The login screen is started by class name with NEW_TASK, so the call works from a
        // non-activity Context too.
        context.startActivity(Intent().setClassName(context, "com.live.fox.LoginModeSelActivity")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        return false
    }

    @JvmStatic
    fun isLoggedIn(context: Context) = checkLogin(context)

    /** Games show once the start config turned them on. */
    @JvmStatic
    fun isShowGame() = SpUtils.getInstance("isGameStart").getInt("isGameStart", 0) == 1

    @JvmStatic
    fun clearUser() {
        SpUtils.getInstance("userinfo").remove("user")
        current.set(null)
    }

    @JvmStatic
    fun clear() = clearUser()

    /** Forgets the user and the token. */
    @JvmStatic
    fun logout() {
        clearUser()
        // The token is set to an empty string rather than removed.
        SpUtils.getInstance("userinfo").putString("token", "")
    }

    private fun loadUser() {
        val json = SpUtils.getInstance("userinfo").getString("user", "")
        // An empty or missing entry means nobody is logged in.
        current.set(if (json.isNullOrEmpty()) null else Gson().fromJson(json, User::class.java))
    }
}
