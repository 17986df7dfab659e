/*
 * Holds an agent's name, balance, QQ and WeChat contact as plain strings with getters and setters,
 * performing no checks or conversions, so balance stays text and any field is null until set.
 */
package com.live.fox.data.entity.response;

public class AgentInfoVO {
    private String balance;
    private String qq;
    private String agentName;
    private String wechat;

    public String getAgentName() {
        return agentName;
    }

    public String getBalance() {
        return balance;
    }

    public String getQq() {
        return qq;
    }

    public String getWechat() {
        return wechat;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }
}
