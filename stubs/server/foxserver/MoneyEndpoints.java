package foxserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for the app's backend: money (area A4). Balances, automatic transfer and
 * game-platform wallets, recharge channels and orders, bank cards, withdrawals, exchanges and
 * the transaction statement, kept in State.money and the users' goldCoin / anchorCoin.
 */
public final class MoneyEndpoints {

    /** Anchor coins are exchanged into gold at this rate. */
    static final long EXCHANGE_RATE = 1;

    private final State state;

    public MoneyEndpoints(State state) {
        this.state = state;
    }

    public void register(Map<String, Endpoint> routes) {
        // balance and wallets
        routes.put("/center-client/sys/user/assets", this::assets);
        routes.put("/center-client/sys/user/autoUpdownBalance", this::autoUpdownBalance);
        // label 1 asks for the wallets; other labels (the game centre's menus) stay with the
        // endpoint registered before this one.
        final Endpoint menus = routes.get("/center-client/center/game/gamePlatforms");
        routes.put("/center-client/center/game/gamePlatforms",
                c -> c.num("label", 1) == 1 || menus == null ? gamePlatforms(c) : menus.handle(c));
        routes.put("/center-client/center/game/getBalance", this::getBalance);
        routes.put("/center-client/center/game/transfer", this::transfer);
        routes.put("/center-client/center/game/backAllCoin", this::backAllCoin);
        routes.put("/center-client/sys/user/backAllGameCoin", this::backAllGameCoin);
        // recharge
        routes.put("/order/pay/config/payList", this::payList);
        routes.put("/order/pay/bank/list1", this::receivingCards);
        routes.put("/order/pay/bank/history", this::bankHistory);
        routes.put("/order/pay/config/thirdOrder", this::thirdOrder);
        routes.put("/order/pay/config/usdtOrder", this::usdtOrder);
        routes.put("/order/pay/config/cardOrder", this::cardOrder);
        routes.put("/order/pay/page", this::payPage);
        routes.put("/test/order/pay", this::testPay);
        routes.put("/order/pay/agent/list", this::agents);
        // cards and withdrawals
        routes.put("/config-client/config-client/base/userBankList", this::bankChoices);
        routes.put("/center-client/sys/user/bankList/Info", this::cards);
        routes.put("/center-client/sys/user/bank/add", this::addCard);
        routes.put("/center-client/sys/user/user/bank/selected", this::selectedCard);
        routes.put("/center-client/sys/user/user/switchoverBank", this::switchCard);
        routes.put("/center-client/user/statement", this::statement);
        routes.put("/center-client/user/withdraw", this::withdraw);
        routes.put("/center-client/user/withdraw/list", this::withdrawList);
        routes.put("/promotion-client/user/withdraw", this::promotionWithdraw);
        routes.put("/promotion-client/user/withdraw/log", this::exchangeLog);
        // exchange
        routes.put("/center-client/assets/change/coin", this::changeCoin);
        routes.put("/center-client/assets/change/coin/record", this::coinExchangeLog);
        routes.put("/promotion-client/user/exchange", this::promotionExchange);
        // transactions
        routes.put("/center-client/sys/user/asset/getAssetType", this::assetTypes);
        routes.put("/center-client/sys/user/asset/record", this::assetRecord);
    }

    private MoneyBook.Account account(UserRecord u) {
        return state.money.of(u.uid);
    }

    private static double amount(Call c, String name) {
        String v = c.str(name).replace(",", "");
        try {
            return v.isEmpty() ? 0 : Double.parseDouble(v);
        } catch (NumberFormatException e) {
            throw new ApiError(ApiError.MISSING_PARAM, "Not an amount: " + name);
        }
    }

    // ---- balance and wallets

    /** Data: {uid, goldCoin, anchorCoin}. */
    Object assets(Call c) {
        UserRecord u = c.requireUser();
        synchronized (state) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("uid", u.uid);
            m.put("goldCoin", u.goldCoin);
            m.put("anchorCoin", u.anchorCoin);
            return m;
        }
    }

    /** autoUpdownBalance: 1 off, 2 on. Data: "". */
    Object autoUpdownBalance(Call c) {
        UserRecord u = c.requireUser();
        long v = c.num("autoUpdownBalance", -1);
        if (v != 1 && v != 2) {
            throw new ApiError(ApiError.MISSING_PARAM, "autoUpdownBalance must be 1 or 2");
        }
        synchronized (state) {
            u.autoUpDownBalance = (int) v;
        }
        return "";
    }

    /** label, uid. Data: the game platforms, each with the caller's wallet balance. */
    Object gamePlatforms(Call c) {
        UserRecord u = c.requireUser();
        synchronized (state) {
            MoneyBook.Account a = account(u);
            List<Object> list = new ArrayList<>();
            int id = 1;
            for (String[] p : MoneyBook.PLATFORMS) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", id);
                m.put("status", 1);
                m.put("logo", "");
                m.put("icon", "");
                m.put("name", p[0]);
                m.put("createTime", 0L);
                m.put("updateTime", 0L);
                m.put("thirdConfig", "");
                m.put("sort", id++);
                m.put("upStatus", 1);
                m.put("downStatus", 1);
                m.put("operator", "");
                m.put("nacosApplicationName", "");
                m.put("type", 1);
                m.put("rate", "1");
                m.put("remark", p[1]);
                m.put("balance", a.wallets.get(p[0]));
                m.put("newGameBalanceBean", walletBalance(u, p[0], a.wallets.get(p[0])));
                m.put("isCheck", false);
                m.put("list", new ArrayList<>());
                list.add(m);
            }
            return list;
        }
    }

    private static Map<String, Object> walletBalance(UserRecord u, String platform, double balance) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("resultStatus", true);
        m.put("msg", "");
        m.put("uid", u.uid);
        m.put("balance", balance);
        m.put("gamePlatform", platform);
        return m;
    }

    /** gamePlatform ("" for all). Data: [{resultStatus, msg, uid, balance, gamePlatform}]. */
    Object getBalance(Call c) {
        UserRecord u = c.requireUser();
        String platform = c.str("gamePlatform");
        synchronized (state) {
            MoneyBook.Account a = account(u);
            if (!platform.isEmpty() && !a.wallets.containsKey(platform)) {
                throw new ApiError(ApiError.MISSING_PARAM, "No such game platform: " + platform);
            }
            List<Object> list = new ArrayList<>();
            for (Map.Entry<String, Double> w : a.wallets.entrySet()) {
                if (platform.isEmpty() || platform.equals(w.getKey())) {
                    list.add(walletBalance(u, w.getKey(), w.getValue()));
                }
            }
            return list;
        }
    }

    /**
     * gamePlatform, transferAmount, gameTransferType (1 into the platform, 2 back to the centre
     * wallet). The amount must be positive and at most the giving side's balance. Data:
     * {transferResult, msg, uid, dsfBalance, centerBalance, gamePlatform, gameTransferType}.
     */
    Object transfer(Call c) {
        UserRecord u = c.requireUser();
        String platform = c.required("gamePlatform");
        double amount = amount(c, "transferAmount");
        long type = c.num("gameTransferType", 0);
        if (amount <= 0) {
            throw new ApiError(ApiError.MISSING_PARAM, "The amount must be more than 0");
        }
        if (type != 1 && type != 2) {
            throw new ApiError(ApiError.MISSING_PARAM, "gameTransferType must be 1 or 2");
        }
        synchronized (state) {
            MoneyBook.Account a = account(u);
            Double wallet = a.wallets.get(platform);
            if (wallet == null) {
                throw new ApiError(ApiError.MISSING_PARAM, "No such game platform: " + platform);
            }
            if (type == 1) {
                if (amount > u.goldCoin) {
                    throw new ApiError(ApiError.INSUFFICIENT_BALANCE, "Insufficient balance");
                }
                u.goldCoin -= amount;
                wallet += amount;
                state.money.record(u, 4, -amount);
            } else {
                if (amount > wallet) {
                    throw new ApiError(ApiError.INSUFFICIENT_BALANCE, "Insufficient balance in " + platform);
                }
                wallet -= amount;
                u.goldCoin += amount;
                state.money.record(u, 4, amount);
            }
            a.wallets.put(platform, wallet);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("transferResult", true);
            m.put("msg", "");
            m.put("uid", u.uid);
            m.put("dsfBalance", wallet);
            m.put("centerBalance", u.goldCoin);
            m.put("gamePlatform", platform);
            m.put("gameTransferType", type);
            return m;
        }
    }

    /** Moves every platform wallet back into the centre wallet. Data: the wallets, now 0. */
    Object backAllCoin(Call c) {
        UserRecord u = c.requireUser();
        synchronized (state) {
            MoneyBook.Account a = account(u);
            double total = 0;
            List<Object> list = new ArrayList<>();
            for (Map.Entry<String, Double> w : a.wallets.entrySet()) {
                total += w.getValue();
                w.setValue(0.0);
                list.add(walletBalance(u, w.getKey(), 0));
            }
            if (total > 0) {
                u.goldCoin += total;
                state.money.record(u, 4, total);
            }
            return list;
        }
    }

    /** Moves every platform wallet back into the centre wallet. Data: the new gold balance. */
    Object backAllGameCoin(Call c) {
        UserRecord u = c.requireUser();
        backAllCoin(c);
        synchronized (state) {
            return u.goldCoin;
        }
    }

    // ---- recharge

    private static Map<String, Object> channel(int id, int type, String name, long lowest, long highest,
                                               double reward, int sizeStatus, String supportBank, double rate) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", id);
        m.put("type", type);
        m.put("channelCnName", name);
        m.put("channelVtName", name);
        m.put("channelImage", "");
        m.put("logs", String.valueOf(type));
        m.put("lowest", lowest);
        m.put("highest", highest);
        m.put("reward", reward);
        m.put("printStatus", 0);
        m.put("sizeStatus", sizeStatus);
        m.put("supportBank", supportBank);
        m.put("payFlag", "P" + id);
        m.put("rate", rate);
        m.put("status", 1);
        m.put("sort", id);
        m.put("remark", "");
        List<Object> products = new ArrayList<>();
        long[] steps = {lowest, lowest * 5, lowest * 10};
        int code = 10;
        for (long rmb : steps) {
            Map<String, Object> p = new LinkedHashMap<>();
            p.put("id", code);
            p.put("code", String.valueOf(code++));
            p.put("userRmb", rmb * 100);
            p.put("goldCoin", (double) rmb);
            p.put("type", type);
            p.put("status", 1);
            p.put("sort", code);
            products.add(p);
        }
        m.put("configPayProducts", products);
        return m;
    }

    /** Data: the recharge channels (bank transfer online, bank card, USDT, agent). */
    Object payList(Call c) {
        c.requireUser();
        List<Object> list = new ArrayList<>();
        list.add(channel(1, 4, "Online banking", 100, 50000, 5, 1, "VCB,TCB,ACB", 1));
        list.add(channel(2, 9, "Bank card transfer", 100, 100000, 0, 1, "", 1));
        list.add(channel(3, 8, "USDT", 10, 10000, 0, 1, "TRC20,ERC20", 25000));
        // The agent channel takes its amount in the free-amount row (no control box), which
        // opens the agent list.
        Map<String, Object> agent = channel(4, 6, "Recharge agent", 100, 50000, 0, 1, "", 1);
        agent.put("printStatus", 1);
        list.add(agent);
        return list;
    }

    /**
     * goldCoin: the gold asked for. Data: the agents whose balance pays it [{agentName, qq,
     * wechat, balance}].
     */
    Object agents(Call c) {
        c.requireUser();
        double gold = amount(c, "goldCoin");
        synchronized (state) {
            List<Object> list = new ArrayList<>();
            for (MoneyBook.Agent a : state.money.agents) {
                if (a.balance >= gold) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("agentName", a.agentName);
                    m.put("qq", a.qq);
                    m.put("wechat", a.wechat);
                    m.put("balance", a.balance);
                    list.add(m);
                }
            }
            return list;
        }
    }

    /** Data: the cards (type 7) and USDT addresses (type 29) that recharges are paid to. */
    Object receivingCards(Call c) {
        c.requireUser();
        List<Object> list = new ArrayList<>();
        String[][] cards = {{"1", "Vietcombank", "0071000123456", "FOX LIVE CO", "7"}, {"2", "TRC20", "TXfoxUsdtAddress0001", "FOX LIVE CO", "29"}};
        for (String[] k : cards) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("cardId", Long.parseLong(k[0]));
            m.put("bankName", k[1]);
            m.put("cardNo", k[2]);
            m.put("trueName", k[3]);
            m.put("type", Integer.parseInt(k[4]));
            m.put("logs", "");
            m.put("bankSub", k[1]);
            m.put("isShowInfo", 1);
            // The card's QR picture, served by the picture route (/art/*).
            m.put("isShowCode", 1);
            m.put("code", "http://" + c.header("Host") + "/art/qr_card" + k[0] + ".png");
            list.add(m);
        }
        return list;
    }

    /** Data: the accounts the caller paid recharges from, newest first, without repeats. */
    Object bankHistory(Call c) {
        UserRecord u = c.requireUser();
        synchronized (state) {
            List<String> list = new ArrayList<>();
            for (MoneyBook.Order o : account(u).orders) {
                if (o.fromAccount != null && !o.fromAccount.isEmpty() && !list.contains(o.fromAccount)) {
                    list.add(0, o.fromAccount);
                }
            }
            return list;
        }
    }

    /** The reward of the channel the call names by payFlag; 0 for none. */
    private double channelReward(Call c) {
        for (Object channel : (List<?>) payList(c)) {
            Map<?, ?> m = (Map<?, ?>) channel;
            if (m.get("payFlag").equals(c.str("payFlag"))) {
                return ((Number) m.get("reward")).doubleValue();
            }
        }
        return 0;
    }

    private MoneyBook.Order newOrder(Call c, UserRecord u, String kind, double money, double gold, String from) {
        if (money <= 0 || gold <= 0) {
            throw new ApiError(ApiError.MISSING_PARAM, "The amount must be more than 0");
        }
        MoneyBook.Order o = new MoneyBook.Order();
        o.orderNo = state.money.newOrderNo();
        o.kind = kind;
        o.payType = (int) c.num("payType", 0);
        o.money = money;
        // The channel's bonus (reward, in percent) is added to the gold asked for.
        o.gold = gold * (1 + channelReward(c) / 100);
        o.fromAccount = from;
        o.createTime = System.currentTimeMillis();
        o.params.putAll(c.params);
        account(u).orders.add(o);
        state.money.orderOwners.put(o.orderNo, u.uid);
        return o;
    }

    /**
     * code, sectionGold, trueRmb, supportBank, payFlag, payType. Records a pending order. Data:
     * JSON text {payUrl, thirdType: 2, orderNo}; the pay page shows it, unpaid until a test
     * pays it (/test/order/pay).
     */
    Object thirdOrder(Call c) {
        UserRecord u = c.requireUser();
        double gold = amount(c, "sectionGold");
        double money = amount(c, "trueRmb");
        synchronized (state) {
            MoneyBook.Order o = newOrder(c, u, "third", money, gold, "");
            String host = c.header("Host");
            String payUrl = "http://" + (host == null ? "127.0.0.1" : host) + "/order/pay/page?orderNo=" + o.orderNo;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("payUrl", payUrl);
            m.put("thirdType", 2);
            m.put("orderNo", o.orderNo);
            return Json.write(m);
        }
    }

    /**
     * orderNo: the pay page of an order, which a payment stand-in leaves unpaid. Data: {orderNo,
     * status (0 pending, 1 paid), goldCoin}.
     */
    Object payPage(Call c) {
        return order(c, false);
    }

    /** Test only: orderNo: pays a pending order and credits its gold. Data: as the pay page. */
    Object testPay(Call c) {
        return order(c, true);
    }

    private Object order(Call c, boolean pay) {
        String orderNo = c.required("orderNo");
        synchronized (state) {
            Long uid = state.money.orderOwners.get(orderNo);
            UserRecord u = uid == null ? null : state.byUid(uid);
            if (u != null) {
                for (MoneyBook.Order o : account(u).orders) {
                    if (o.orderNo.equals(orderNo)) {
                        if (pay && o.status == 0) {
                            o.status = 1;
                            u.goldCoin += o.gold;
                            state.money.record(u, 1, o.gold);
                        }
                        Map<String, Object> m = new LinkedHashMap<>();
                        m.put("orderNo", o.orderNo);
                        m.put("status", o.status);
                        m.put("goldCoin", u.goldCoin);
                        return m;
                    }
                }
            }
        }
        throw new ApiError(ApiError.NOT_FOUND, "No such order: " + orderNo);
    }

    /**
     * bankId, payFlag, payType, code, sectionGold, rechargeMoneyUsdt or trueRmb, thirdOrderNo,
     * cardNoCostomer. Records a pending USDT order (the transfer is checked by hand). Data: "".
     */
    Object usdtOrder(Call c) {
        UserRecord u = c.requireUser();
        double money = c.has("rechargeMoneyUsdt") ? amount(c, "rechargeMoneyUsdt") : amount(c, "trueRmb");
        double gold = amount(c, "sectionGold");
        if (c.str("thirdOrderNo").isEmpty()) {
            throw new ApiError(ApiError.MISSING_PARAM, "Missing parameter: thirdOrderNo");
        }
        synchronized (state) {
            newOrder(c, u, "usdt", money, gold, c.str("cardNoCostomer"));
        }
        return "";
    }

    /**
     * bankId, payFlag, payType, orderName, accountBankName, accountNumber, rechargeMoney, name,
     * sectionGold. Records a pending bank-card order. Data: the card to pay to and the order.
     */
    Object cardOrder(Call c) {
        UserRecord u = c.requireUser();
        double money = amount(c, "rechargeMoney");
        if (money <= 0 && c.has("trueRmb")) {
            money = amount(c, "trueRmb");
        }
        double gold = c.has("sectionGold") ? amount(c, "sectionGold") : money;
        if (c.str("accountNumber").isEmpty()) {
            throw new ApiError(ApiError.MISSING_PARAM, "Missing parameter: accountNumber");
        }
        synchronized (state) {
            MoneyBook.Order o = newOrder(c, u, "card", money, gold, c.str("accountNumber"));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("orderNo", o.orderNo);
            m.put("bankName", "Vietcombank");
            m.put("bankFullName", "Vietcombank Ho Chi Minh branch");
            m.put("cardNo", "0071000123456");
            m.put("receiptName", "FOX LIVE CO");
            m.put("money", money);
            m.put("uid", u.uid);
            return m;
        }
    }

    // ---- cards and withdrawals

    /** Data: the banks a card can be bound with: [{bankName, bankCode, img}]. */
    Object bankChoices(Call c) {
        List<Object> list = new ArrayList<>();
        for (String[] b : MoneyBook.BANKS) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("bankName", b[1]);
            m.put("bankCode", b[0]);
            m.put("img", "");
            list.add(m);
        }
        return list;
    }

    private Map<String, Object> cardJson(UserRecord u, MoneyBook.Account a, MoneyBook.Card k) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("cardId", k == null ? 0 : k.cardId);
        m.put("cardNo", k == null ? "" : k.cardNo);
        m.put("bankName", k == null ? "" : k.bankName);
        m.put("logs", "");
        m.put("ishaveCashPwd", a.cashPassword.isEmpty() ? 0 : 1);
        m.put("mobile", k == null ? (u.phone == null ? "" : u.phone) : k.mobile);
        m.put("trueName", k == null ? "" : k.trueName);
        m.put("bankProvince", "");
        m.put("bankCity", "");
        m.put("bankSub", k == null ? "" : k.bankName);
        m.put("type", 1);
        m.put("isShowInfo", 1);
        m.put("isShowCode", 0);
        m.put("code", k == null ? "" : k.bankCode);
        m.put("bankCount", MoneyBook.MAX_CARDS);
        return m;
    }

    /** Data: the caller's bound cards. */
    Object cards(Call c) {
        UserRecord u = c.requireUser();
        synchronized (state) {
            MoneyBook.Account a = account(u);
            List<Object> list = new ArrayList<>();
            for (MoneyBook.Card k : a.cards) {
                list.add(cardJson(u, a, k));
            }
            return list;
        }
    }

    /**
     * bankCode, bankName, cardNo (at least 8 digits), trueName, mobile, code (when given, the
     * verification code last sent to mobile), cashPassword (6 digits; needed with the first card,
     * checked with later ones). Binds the card and selects it. Data: the card.
     */
    Object addCard(Call c) {
        UserRecord u = c.requireUser();
        String cardNo = c.required("cardNo").replace(" ", "");
        String trueName = c.required("trueName");
        String bankName = c.required("bankName");
        String password = c.str("cashPassword");
        if (!cardNo.matches("[0-9]{8,19}")) {
            throw new ApiError(ApiError.MISSING_PARAM, "The card number must be 8 to 19 digits");
        }
        if (c.has("code")) {
            state.useCode(c.str("mobile"), c.str("code"));
        }
        synchronized (state) {
            MoneyBook.Account a = account(u);
            if (a.cards.size() >= MoneyBook.MAX_CARDS) {
                throw new ApiError(ApiError.MISSING_PARAM, "No more cards can be bound");
            }
            for (MoneyBook.Card k : a.cards) {
                if (k.cardNo.equals(cardNo)) {
                    throw new ApiError(ApiError.ALREADY_REGISTERED, "This card is already bound");
                }
            }
            if (a.cashPassword.isEmpty()) {
                if (!password.matches("[0-9]{6}")) {
                    throw new ApiError(ApiError.MISSING_PARAM, "The withdrawal password must be 6 digits");
                }
                a.cashPassword = password;
            } else if (!password.isEmpty() && !a.cashPassword.equals(password)) {
                throw new ApiError(ApiError.WRONG_PASSWORD, "Wrong withdrawal password");
            }
            MoneyBook.Card k = new MoneyBook.Card();
            k.cardId = state.money.newCardId();
            k.cardNo = cardNo;
            k.bankName = bankName;
            k.bankCode = c.str("bankCode");
            k.trueName = trueName;
            k.mobile = c.has("mobile") ? c.str("mobile") : (u.phone == null ? "" : u.phone);
            a.cards.add(k);
            a.selectedCardId = k.cardId;
            return cardJson(u, a, k);
        }
    }

    private static MoneyBook.Card selected(MoneyBook.Account a) {
        for (MoneyBook.Card k : a.cards) {
            if (k.cardId == a.selectedCardId) {
                return k;
            }
        }
        return a.cards.isEmpty() ? null : a.cards.get(0);
    }

    /** Data: the selected card; without one, the card fields are empty. */
    Object selectedCard(Call c) {
        UserRecord u = c.requireUser();
        synchronized (state) {
            MoneyBook.Account a = account(u);
            return cardJson(u, a, selected(a));
        }
    }

    /** cardNo or cardId: makes that bound card the selected one. Message "Ok"; data: the card. */
    Object switchCard(Call c) {
        UserRecord u = c.requireUser();
        String cardNo = c.str("cardNo");
        long cardId = c.num("cardId", -1);
        synchronized (state) {
            MoneyBook.Account a = account(u);
            for (MoneyBook.Card k : a.cards) {
                if (k.cardNo.equals(cardNo) || k.cardId == cardId) {
                    a.selectedCardId = k.cardId;
                    return new Reply("Ok", cardJson(u, a, k));
                }
            }
        }
        throw new ApiError(ApiError.NOT_FOUND, "No such card");
    }

    /** Data: GameStatement {withdraw, goinCoin, allNowStatement, allStatement, needStatement, ...}. */
    Object statement(Call c) {
        UserRecord u = c.requireUser();
        synchronized (state) {
            MoneyBook.Account a = account(u);
            double all = 0;
            for (MoneyBook.Entry e : a.entries) {
                if (e.goldCoin < 0 && e.type == 4) {
                    all -= e.goldCoin;
                }
            }
            double need = Math.max(0, a.needTurnover - a.turnover);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("withdraw", need == 0);
            m.put("goinCoin", need == 0 ? u.goldCoin : 0);
            m.put("allNowStatement", a.turnover);
            m.put("allStatement", all);
            m.put("needStatement", need);
            m.put("activityGoinCoin", 0);
            m.put("activityGoinCoinRecord", 0);
            m.put("withDrawContent", "Withdrawals are paid to the selected bank card after review.");
            m.put("content", "");
            return m;
        }
    }

    private void checkPassword(MoneyBook.Account a, String password) {
        if (a.cashPassword.isEmpty()) {
            throw new ApiError(ApiError.NO_CODE, "Set a withdrawal password first");
        }
        if (!a.cashPassword.equals(password)) {
            throw new ApiError(ApiError.WRONG_PASSWORD, "Wrong withdrawal password");
        }
    }

    /**
     * cardId, cardType, cash, cashPassword, type (1 gold coins; else anchor earnings, of which one
     * coin pays out 1000). The cash must be positive and at most what the balance pays; it is
     * taken from the balance and the withdrawal waits for review. Data: {balance} (the new gold
     * or anchor coin balance).
     */
    Object withdraw(Call c) {
        UserRecord u = c.requireUser();
        double cash = amount(c, "cash");
        long cardId = c.num("cardId", -1);
        long type = c.num("type", 1);
        String password = c.str("cashPassword");
        if (cash <= 0) {
            throw new ApiError(ApiError.MISSING_PARAM, "The amount must be more than 0");
        }
        synchronized (state) {
            MoneyBook.Account a = account(u);
            MoneyBook.Card card = null;
            for (MoneyBook.Card k : a.cards) {
                if (k.cardId == cardId) {
                    card = k;
                }
            }
            if (card == null) {
                throw new ApiError(ApiError.NOT_FOUND, "Bind a bank card first");
            }
            checkPassword(a, password);
            double balance;
            if (type == 1) {
                if (cash > u.goldCoin) {
                    throw new ApiError(ApiError.INSUFFICIENT_BALANCE, "Insufficient balance");
                }
                u.goldCoin -= cash;
                balance = u.goldCoin;
                state.money.record(u, 2, -cash);
            } else {
                if (cash > u.anchorCoin * 1000) {
                    throw new ApiError(ApiError.INSUFFICIENT_BALANCE, "Insufficient earnings");
                }
                u.anchorCoin -= cash / 1000;
                balance = u.anchorCoin;
            }
            MoneyBook.Withdrawal w = new MoneyBook.Withdrawal();
            w.cardNo = card.cardNo;
            w.cash = cash;
            w.status = 0;
            w.withdrawType = (int) type;
            w.gmtCreate = System.currentTimeMillis();
            a.withdrawals.add(0, w);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("balance", balance);
            return m;
        }
    }

    /**
     * amount, cashPassword: withdraws promotion earnings to the selected card, at most the
     * earnings; the withdrawal waits for review. Data: {balance} (the earnings left).
     */
    Object promotionWithdraw(Call c) {
        UserRecord u = c.requireUser();
        double amount = amount(c, "amount");
        if (amount <= 0) {
            throw new ApiError(ApiError.MISSING_PARAM, "The amount must be more than 0");
        }
        synchronized (state) {
            MoneyBook.Account a = account(u);
            MoneyBook.Card card = selected(a);
            if (card == null) {
                throw new ApiError(ApiError.NOT_FOUND, "Bind a bank card first");
            }
            checkPassword(a, c.str("cashPassword"));
            if (amount > a.promotion) {
                throw new ApiError(ApiError.INSUFFICIENT_BALANCE, "Insufficient earnings");
            }
            a.promotion -= amount;
            MoneyBook.Withdrawal w = new MoneyBook.Withdrawal();
            w.cardNo = card.cardNo;
            w.cash = amount;
            w.withdrawType = 3;
            w.gmtCreate = System.currentTimeMillis();
            a.withdrawals.add(0, w);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("balance", a.promotion);
            return m;
        }
    }

    /** page (from 0, 20 a page), withdrawType (0 all). Data: [{cardNo, gmtCreate, cash, status}]. */
    Object withdrawList(Call c) {
        UserRecord u = c.requireUser();
        long type = c.num("withdrawType", 0);
        int page = (int) Math.max(0, c.num("page", 0));
        synchronized (state) {
            List<Object> all = new ArrayList<>();
            for (MoneyBook.Withdrawal w : account(u).withdrawals) {
                if (type == 0 || type == 2 ? w.withdrawType != 3 : w.withdrawType == type) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("cardNo", w.cardNo);
                    m.put("gmtCreate", w.gmtCreate);
                    m.put("cash", w.cash);
                    m.put("status", w.status);
                    all.add(m);
                }
            }
            return page(all, page);
        }
    }

    private static List<Object> page(List<Object> all, int page) {
        int from = Math.min(all.size(), page * 20);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + 20)));
    }

    /** page, type. Data: the caller's promotion-earnings records [{amount, updateTime, status}]. */
    Object exchangeLog(Call c) {
        UserRecord u = c.requireUser();
        int page = (int) Math.max(0, c.num("page", 0));
        synchronized (state) {
            List<Object> all = new ArrayList<>();
            for (MoneyBook.ShareRecord r : account(u).shareRecords) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("amount", r.amount);
                m.put("updateTime", r.updateTime);
                m.put("status", r.status);
                all.add(m);
            }
            return page(all, page);
        }
    }

    /** page. Data: the caller's anchor-coin exchanges [{anchorCoin, createTime, resultCoin}]. */
    Object coinExchangeLog(Call c) {
        UserRecord u = c.requireUser();
        int page = (int) Math.max(0, c.num("page", 0));
        synchronized (state) {
            List<Object> all = new ArrayList<>();
            for (MoneyBook.Exchange e : account(u).exchanges) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("anchorCoin", e.anchorCoin);
                m.put("createTime", e.createTime);
                m.put("resultCoin", e.resultCoin);
                all.add(m);
            }
            return page(all, page);
        }
    }

    // ---- exchange

    private Object exchange(UserRecord u, long anchorCoin) {
        if (anchorCoin <= 0) {
            throw new ApiError(ApiError.MISSING_PARAM, "The amount must be more than 0");
        }
        synchronized (state) {
            if (anchorCoin > u.anchorCoin) {
                throw new ApiError(ApiError.INSUFFICIENT_BALANCE, "Insufficient earnings");
            }
            long gold = anchorCoin * EXCHANGE_RATE;
            u.anchorCoin -= anchorCoin;
            u.goldCoin += gold;
            MoneyBook.Exchange e = new MoneyBook.Exchange();
            e.anchorCoin = anchorCoin;
            e.resultCoin = gold;
            e.createTime = System.currentTimeMillis();
            account(u).exchanges.add(0, e);
            state.money.record(u, 3, gold);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("goldCoin", u.goldCoin);
            m.put("anchorCoin", u.anchorCoin);
            m.put("resultCoin", gold);
            return m;
        }
    }

    /** anchorCoin: exchanges that many anchor coins into gold. Data: {goldCoin, anchorCoin, resultCoin}. */
    Object changeCoin(Call c) {
        return exchange(c.requireUser(), c.num("anchorCoin", 0));
    }

    /**
     * amount: exchanges that many promotion earnings into gold, at most the earnings. Data:
     * {goldCoin, promotion}.
     */
    Object promotionExchange(Call c) {
        UserRecord u = c.requireUser();
        long amount = c.num("amount", 0);
        if (amount <= 0) {
            throw new ApiError(ApiError.MISSING_PARAM, "The amount must be more than 0");
        }
        synchronized (state) {
            MoneyBook.Account a = account(u);
            if (amount > a.promotion) {
                throw new ApiError(ApiError.INSUFFICIENT_BALANCE, "Insufficient earnings");
            }
            a.promotion -= amount;
            u.goldCoin += amount;
            MoneyBook.ShareRecord r = new MoneyBook.ShareRecord();
            r.amount = amount;
            r.updateTime = System.currentTimeMillis();
            r.status = 1;
            a.shareRecords.add(0, r);
            state.money.record(u, 3, amount);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("goldCoin", u.goldCoin);
            m.put("promotion", a.promotion);
            return m;
        }
    }

    // ---- transactions

    /** Data: the filter entries, types (queryType 1) then time ranges (queryType 2). */
    Object assetTypes(Call c) {
        List<Object> list = new ArrayList<>();
        for (Object[] t : MoneyBook.ASSET_TYPES) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("queryType", 1);
            m.put("type", t[0]);
            m.put("name", t[1]);
            m.put("select", ((Integer) t[0]) == 0);
            list.add(m);
        }
        for (Object[] t : MoneyBook.TIME_TYPES) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("queryType", 2);
            m.put("type", t[0]);
            m.put("name", t[1]);
            m.put("select", ((Integer) t[0]) == 1);
            list.add(m);
        }
        return list;
    }

    /**
     * page (from 0), timeType, type (0 all). Data: {totalIncome, totalExpenditure,
     * centerUserAssetsPlusVOS: [{name, goldCoin, trn, gmtCreate, expect, betAmoney}]}.
     */
    Object assetRecord(Call c) {
        UserRecord u = c.requireUser();
        long type = c.num("type", 0);
        long timeType = c.num("timeType", 1);
        int page = (int) Math.max(0, c.num("page", 0));
        long days = 1;
        for (Object[] t : MoneyBook.TIME_TYPES) {
            if (((Integer) t[0]) == timeType) {
                days = (Integer) t[2];
            }
        }
        long since = System.currentTimeMillis() - days * 24L * 3600 * 1000;
        synchronized (state) {
            double income = 0;
            double spent = 0;
            List<Object> all = new ArrayList<>();
            for (MoneyBook.Entry e : account(u).entries) {
                if ((type == 0 || e.type == type) && e.gmtCreate >= since) {
                    if (e.goldCoin >= 0) {
                        income += e.goldCoin;
                    } else {
                        spent += e.goldCoin;
                    }
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("name", e.name);
                    m.put("goldCoin", e.goldCoin);
                    m.put("trn", e.trn);
                    m.put("gmtCreate", e.gmtCreate);
                    m.put("expect", "");
                    m.put("betAmoney", 0);
                    m.put("type", e.type);
                    all.add(m);
                }
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("totalIncome", income);
            m.put("totalExpenditure", spent);
            m.put("centerUserAssetsPlusVOS", page(all, page));
            return m;
        }
    }
}
