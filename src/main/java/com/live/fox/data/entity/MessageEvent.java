/*
 * Carries an integer type code together with an optional text payload, a name, a repeat count and
 * a lottery type. Each of the four constructors sets a different subset of these. Fields a
 * constructor does not receive stay null, and times keeps its default of 1.
 */
package com.live.fox.data.entity;

public class MessageEvent {
    public static final int APPEND_BET_TYPE = 110;
    /**
     * Package-private, unlike the other fields, so classes in this package can read or set it
     * directly as well as through getType and setType.
     */
    int type;
    private String data;
    private String name;
    /**
     * The default of 1 survives only through the (int) and (int, String) constructors; the other
     * two overwrite it with the caller's value.
     */
    private int times = 1;
    private String lotteryType;

    public MessageEvent(int type, String data, String name, int times, String lotteryType) {
        this.type = type;
        this.data = data;
        this.name = name;
        this.times = times;
        this.lotteryType = lotteryType;
    }

    public String getLotteryType() {
        return lotteryType;
    }

    /**
     * The payload lives in the field named data but is exposed as "message" by this getter and its
     * setter.
     */
    public String getMessage() {
        return data;
    }

    public String getName() {
        return name;
    }

    public int getTimes() {
        return times;
    }

    public int getType() {
        return type;
    }

    public void setLotteryType(String lotteryType) {
        this.lotteryType = lotteryType;
    }

    public void setMessage(String data) {
        this.data = data;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public void setType(int type) {
        this.type = type;
    }


    public MessageEvent(int type) {
        this.type = type;
    }

    public MessageEvent(int type, String data, int times) {
        this.type = type;
        this.data = data;
        this.times = times;
    }

    public MessageEvent(int type, String data) {
        this.type = type;
        this.data = data;
    }

}
