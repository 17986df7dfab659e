/*
 * Read-only holder of the start config: all fields are private and have getters only, so values
 * are set from outside and callers only read them. The values come in mixed forms: int switches,
 * text, a boolean and a double. Each caller must therefore convert a value to the type it needs.
 */
package com.live.fox.data.entity;

import java.util.Map;

/**
 * Start config of the app: share and domain addresses, switches for games and lottery,
 * maintenance flag, open screen advert, floor and login images, withdraw and rename limits,
 * the exchange rate (money per gold coin, as text), the currency and the named settings.
 */
public class BaseInfo {

    private String shareUrl;
    private String domain;
    private String domainTwo;
    private int isGameStart;
    private int isCpStart;
    private int isCpButton;
    private int withLotterySwitch;
    private boolean maintain;
    private String openScreen;
    private String openScreenUrl;
    private String floorUrl;
    private String loginUrl;
    /**
     * minWithdraw and rate are kept as strings, so a caller must parse them before any arithmetic
     * and must handle a null or non-numeric value itself.
     */
    private String minWithdraw;
    private double updateNikeNameMoney;
    private String rate;
    private String currency;
    /**
     * params maps setting names to untyped values, so a caller must cast each entry; the field is
     * null until the object is filled.
     */
    private Map<String, Object> params;

    public String getShareUrl() {
        return shareUrl;
    }

    public String getDomain() {
        return domain;
    }

    public String getDomainTwo() {
        return domainTwo;
    }

    public int getIsGameStart() {
        return isGameStart;
    }

    public int getIsCpStart() {
        return isCpStart;
    }

    public int getIsCpButton() {
        return isCpButton;
    }

    public int getWithLotterySwitch() {
        return withLotterySwitch;
    }

    public boolean getMaintain() {
        return maintain;
    }

    public String getOpenScreen() {
        return openScreen;
    }

    public String getOpenScreenUrl() {
        return openScreenUrl;
    }

    public String getFloorUrl() {
        return floorUrl;
    }

    public String getLoginUrl() {
        return loginUrl;
    }

    public String getMinWithdraw() {
        return minWithdraw;
    }

    public double getUpdateNikeNameMoney() {
        return updateNikeNameMoney;
    }

    public String getRate() {
        return rate;
    }

    public String getCurrency() {
        return currency;
    }

    public Map<String, Object> getParams() {
        return params;
    }
}
