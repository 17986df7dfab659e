/*
 * Static helpers, callable from Java through @JvmStatic: version and sign-in facts read from the
 * platform and UserManager, the stored account and inviter read from SpUtils preferences, a
 * reflective presenter lookup, and coroutine and error helpers. Each function stands alone and the
 * object keeps no state of its own, so calls may come in any order.
 */
package com.live.fox.utils

import android.net.Uri
import android.os.Build
import app.base.BasePresenter
import app.user.UserManager
import com.live.fox.common.CommonApp
import kotlinx.coroutines.yield

/**
 * App-wide facts (version, sign-in state, stored account and inviter) and small helpers that
 * screens and library code share.
 */
object AppUtils {

    /** Returns the value, or throws NullPointerException when it is null. */
    @JvmStatic
    fun <T> checkNotNull(value: T?): T {
        if (value == null) throw NullPointerException("Argument must not be null")
        return value
    }

    /**
     * Asks the screen for its presenter through its public createPresenter() method; null when
     * the screen has none.
     */
    @JvmStatic
    fun createPresenter(host: Any): BasePresenter? {
        // getMethod finds only public methods, inherited ones included, so a protected or private
        // createPresenter counts as absent and gives null.
        val method = try {
            host.javaClass.getMethod("createPresenter")
        } catch (e: NoSuchMethodException) {
            return null
        }
        // The cast to the nullable type lets a null result through; a result that is not a
        // BasePresenter makes the cast throw ClassCastException.
        return method.invoke(host) as BasePresenter?
    }

    /** The account typed at the last successful login, or "" when there was none. */
    @JvmStatic
    fun getAccount(): String =
        SpUtils.getInstance("user_account").getString("account_info", "") ?: ""

    /**
     * The inviter's uid that came with the install: the "puid" parameter of the install
     * referrer stored in the "google" preferences, or "" when it carried none.
     */
    @JvmStatic
    fun getPuid(): String {
        val referrer = SpUtils.getInstance("google").getString("referrerUrl", "") ?: ""
        if (referrer.isEmpty()) return ""
        // Only the text after the first '?' is kept (all of it when there is none) and put behind
        // a placeholder URL so Uri can read it as a query: a stored "utm_source=x&puid=42" gives
        // "42".
        return Uri.parse("http://referrer/?" + referrer.substringAfter('?')).getQueryParameter("puid") ?: ""
    }

    /** The Android release of the device, e.g. "13". */
    @JvmStatic
    fun getVersion(): String = Build.VERSION.RELEASE

    /** The app's versionName from its package info. */
    @JvmStatic
    fun getVersionName(): String {
        val context = CommonApp.appContext
        // Flag 0 asks for no extra package data; the name comes from the app's own package, and a
        // missing versionName becomes "".
        return context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    }

    /**
     * Asks UserManager on every call, so the answer follows sign-in and sign-out at once.
     */
    @JvmStatic
    fun isLogin(): Boolean = UserManager.isLogin()

    /**
     * Whether the letters' read state can be taken as synced with the server: only for a
     * signed-in user, as nothing is synced for a signed-out one.
     */
    @JvmStatic
    fun isReadStateSynced(): Boolean = isLogin()

    /** Suspends once, so the work already queued on the dispatcher runs before the caller goes on. */
    @JvmStatic
    suspend fun pause() = yield()

    /**
     * Rethrows the errors that must never be swallowed (the VM is out of memory or broken, the
     * thread is being killed, or a class failed to link); any other throwable is left to the caller.
     */
    @JvmStatic
    fun throwIfFatal(t: Throwable) {
        when (t) {
            is VirtualMachineError -> throw t
            is ThreadDeath -> throw t
            is LinkageError -> throw t
        }
    }
}
