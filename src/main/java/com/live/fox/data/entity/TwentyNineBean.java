/*
 * Plain holder for a named entry with an expect string, a nickname, a protocol int, a tgcpNumbers
 * string and a list of integer results, each stored and returned unchanged.
 */
package com.live.fox.data.entity;

import java.util.List;

public class TwentyNineBean {

    private String expect;
    private String nickName;
    private String name;
    private int protocol;
    private String tgcpNumbers;
    /**
     * Starts as null. getResultList returns this same list reference rather than a copy, so edits
     * made through it change the bean.
     */
    private List<Integer> resultList;

    public String getExpect() {
        return expect;
    }

    public String getName() {
        return name;
    }

    public String getNickName() {
        return nickName;
    }

    public int getProtocol() {
        return protocol;
    }

    public List<Integer> getResultList() {
        return resultList;
    }

    public String getTgcpNumbers() {
        return tgcpNumbers;
    }

    public void setExpect(String expect) {
        this.expect = expect;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setProtocol(int protocol) {
        this.protocol = protocol;
    }

    public void setResultList(List<Integer> resultList) {
        this.resultList = resultList;
    }

    public void setTgcpNumbers(String tgcpNumbers) {
        this.tgcpNumbers = tgcpNumbers;
    }
}
