/*
 * Saves and reads the account of a password reset under "last_phone" in the "user_account"
 * preferences, the same file AccountStore reads; nothing saved gives the empty text.
 */
package account;

import com.live.fox.utils.SpUtils;

/**
 * The account whose password is being reset, kept while the reset pages change.
 */
public final class AccountHelper {

    public static void setLastPhone(String phone) {
        SpUtils.getInstance("user_account").putString("last_phone", phone);
    }

    public static String getLastPhone() {
        return SpUtils.getInstance("user_account").getString("last_phone", "");
    }
}
