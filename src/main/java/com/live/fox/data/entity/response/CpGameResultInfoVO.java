/*
 * Holds one lottery draw record: string fields for code, expect and create_time, a nullable
 * multiple and an isLHC flag. These are exposed through getters and setters, and toString gives a
 * readable dump of all of them.
 */
package com.live.fox.data.entity.response;

public class CpGameResultInfoVO {

    private String code;
    private String create_time;
    private String expect;
    /**
     * This is a boxed Integer, so it stays null until set, and unboxing it while unset throws a
     * NullPointerException.
     */
    private Integer multiple;
    /**
     * Starts false and changes only through setLHC.
     */
    private boolean isLHC = false;

    public String getCode() {
        return code;
    }


    public String getCreate_time() {
        return create_time;
    }


    public String getExpect() {
        return expect;
    }

    public Integer getMultiple() {
        return multiple;
    }

    public boolean isLHC() {
        return isLHC;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setExpect(String expect) {
        this.expect = expect;
    }

    public void setLHC(boolean LHC) {
        isLHC = LHC;
    }

    public void setMultiple(Integer multiple) {
        this.multiple = multiple;
    }

    @Override
    public String toString() {
        return "CpGameResultInfoVO{" +
                "code='" + code + '\'' +
                ", expect='" + expect + '\'' +
                ", multiple=" + multiple +
                ", create_time='" + create_time + '\'' +
                ", isLHC=" + isLHC +
                '}';
    }
}
