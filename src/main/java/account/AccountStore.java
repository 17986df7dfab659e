/*
 * Reads the saved login account from "account_info" in the "user_account" preferences, giving the
 * empty text when none is stored.
 */
package account;

import com.live.fox.utils.SpUtils;

/**
 * The account typed at the last successful login, kept to fill in the login form.
 */
public final class AccountStore {

    public static String getSavedUsername() {
        return SpUtils.getInstance("user_account").getString("account_info", "");
    }
}
