package foxserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for the app's backend: the money side of State. Bound bank cards, the
 * withdrawal (cash) password, game-platform wallets, recharge orders, withdrawals, exchanges and
 * the statement of every balance change, kept per user. Callers lock State while they use it.
 */
public final class MoneyBook {

    /** One bound bank card. */
    public static final class Card {
        public long cardId;
        public String cardNo;
        public String bankName;
        public String bankCode;
        public String trueName;
        public String mobile;
    }

    /** One balance change: type as in ASSET_TYPES, signed amount in gold coins. */
    public static final class Entry {
        public int type;
        public String name;
        public double goldCoin;
        public String trn;
        public long gmtCreate;
    }

    /** One withdrawal: status 0 under review, 1 paid out, 2 rejected. */
    public static final class Withdrawal {
        public String cardNo;
        public double cash;
        public int status;
        public int withdrawType;
        public long gmtCreate;
    }

    /** One promotion-earnings record (exchange into gold or withdrawal): status 0 pending, 1 passed, 2 rejected. */
    public static final class ShareRecord {
        public long amount;
        public long updateTime;
        public int status;
    }

    /** One anchor-coin exchange. */
    public static final class Exchange {
        public long anchorCoin;
        public long resultCoin;
        public long createTime;
    }

    /** One recharge order as the server recorded it. */
    public static final class Order {
        public String orderNo;
        public String kind;
        public int payType;
        public double money;
        public double gold;
        public String fromAccount;
        public int status;
        public long createTime;
        public final Map<String, Object> params = new LinkedHashMap<>();
    }

    /** One recharge agent: a user pays the agent, who pays the gold out of its balance. */
    public static final class Agent {
        public final String agentName;
        public final String qq;
        public final String wechat;
        public double balance;

        Agent(String agentName, String qq, String wechat, double balance) {
            this.agentName = agentName;
            this.qq = qq;
            this.wechat = wechat;
            this.balance = balance;
        }
    }

    /** What one user has. */
    public static final class Account {
        public final List<Card> cards = new ArrayList<>();
        public long selectedCardId;
        public String cashPassword = "";
        public final Map<String, Double> wallets = new LinkedHashMap<>();
        public final List<Entry> entries = new ArrayList<>();
        public final List<Withdrawal> withdrawals = new ArrayList<>();
        public final List<Exchange> exchanges = new ArrayList<>();
        public final List<ShareRecord> shareRecords = new ArrayList<>();
        /** Promotion (share) earnings not yet exchanged or withdrawn. */
        public double promotion;
        public final List<Order> orders = new ArrayList<>();
        /** Gold bet or spent since the last withdrawal (turnover). */
        public double turnover;
        /** Turnover still needed before a withdrawal. */
        public double needTurnover;
    }

    /** The game platforms whose wallets the users have: name, shown name. */
    public static final String[][] PLATFORMS = {{"AG", "AG Live"}, {"KY", "KY Cards"}, {"SB", "SB Sports"}};
    /** The banks a card can be bound with: code, name. */
    public static final String[][] BANKS = {{"VCB", "Vietcombank"}, {"TCB", "Techcombank"}, {"ACB", "ACB"}, {"BIDV", "BIDV"}};
    /** Transaction types: type, name (type 0 = all). */
    public static final Object[][] ASSET_TYPES = {{0, "All"}, {1, "Recharge"}, {2, "Withdrawal"}, {3, "Exchange"}, {4, "Game transfer"}};
    /** Time ranges of the transaction filter: type, name, days. */
    public static final Object[][] TIME_TYPES = {{1, "Today", 1}, {2, "Last 7 days", 7}, {3, "Last 30 days", 30}};
    /** How many cards a user may bind. */
    public static final int MAX_CARDS = 3;

    /** The recharge agents of the agent channel (type 6). */
    public final List<Agent> agents = new ArrayList<>(List.of(
            new Agent("Agent Hoa", "800123456", "hoa_recharge", 200000),
            new Agent("Agent Minh", "800654321", "minh_recharge", 5000)));
    /** The user each recharge order belongs to, by order number. */
    public final Map<String, Long> orderOwners = new HashMap<>();
    private final Map<Long, Account> accounts = new HashMap<>();
    private long nextCardId = 1;
    private long nextOrder = 1;

    public Account of(long uid) {
        Account a = accounts.get(uid);
        if (a == null) {
            a = new Account();
            for (String[] p : PLATFORMS) {
                a.wallets.put(p[0], 0.0);
            }
            accounts.put(uid, a);
        }
        return a;
    }

    public long newCardId() {
        return nextCardId++;
    }

    public String newOrderNo() {
        return "R" + System.currentTimeMillis() + (nextOrder++);
    }

    /** Records a balance change of the user's gold coins. */
    public void record(UserRecord u, int type, double goldCoin) {
        Entry e = new Entry();
        e.type = type;
        e.name = String.valueOf(ASSET_TYPES[type][1]);
        e.goldCoin = goldCoin;
        e.trn = "T" + System.currentTimeMillis() + of(u.uid).entries.size();
        e.gmtCreate = System.currentTimeMillis();
        of(u.uid).entries.add(0, e);
    }
}
