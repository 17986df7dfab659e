package foxserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Part of the stand-in for the app's backend: one registered user with password, profile and
 * balances. toJson() gives the fields the app's User entity reads.
 */
public final class UserRecord {

    public final long uid;
    /** Set for a phone account, else null. */
    public String phone;
    /** Set for an email account, else null. */
    public String email;
    public String password;
    public String nickname;
    public String avatar = "";
    public String signature = "";
    public String city = "";
    public int sex;
    public int userLevel = 1;
    public int fans;
    public int follows;
    public double goldCoin;
    public double anchorCoin;
    public String imToken;
    /** 1 off, 2 on: whether game wallets move the balance by themselves. */
    public int autoUpDownBalance = 1;
    public int auth;
    public String puid = "";
    /** Whether the user manages a family of anchors (the mine page then lists their anchors). */
    public boolean familyManager;
    public final long createTime = System.currentTimeMillis();

    UserRecord(long uid) {
        this.uid = uid;
    }

    /** The phone or email the user registered with. */
    public String account() {
        return phone != null ? phone : email;
    }

    public Map<String, Object> toJson() {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("uid", uid);
        m.put("nickname", nickname);
        m.put("avatar", avatar);
        m.put("signature", signature);
        m.put("sex", sex);
        m.put("userLevel", userLevel);
        m.put("follow", false);
        m.put("fans", fans);
        m.put("follows", follows);
        m.put("goldCoin", goldCoin);
        m.put("anchorCoin", anchorCoin);
        m.put("badgeList", new ArrayList<>());
        m.put("phone", phone == null ? "" : phone);
        m.put("email", email == null ? "" : email);
        m.put("city", city);
        m.put("imToken", imToken);
        m.put("autoUpDownBalance", autoUpDownBalance);
        m.put("familyManager", familyManager);
        m.put("auth", auth);
        m.put("roomHide", 0);
        m.put("chatHide", 0);
        m.put("rankHide", 0);
        m.put("vipUid", null);
        m.put("createTime", createTime);
        return m;
    }
}
