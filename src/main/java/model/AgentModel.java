/*
 * bindData sends the caller's params unchanged to the agent list endpoint with an empty first
 * argument, and the given callback handles the reply.
 */
package model;

import api.ApiConfig;

import app.base.PresenterCallback;

import com.live.fox.data.entity.cp.UrlBuilder;

import home.contract.ContentPresenter;

import java.util.HashMap;

/**
 * Model of the agent recharge dialog: fetches the recharge agents who can pay the gold asked for
 * (params: goldCoin), a list of AgentInfoVO.
 */
public final class AgentModel extends ContentPresenter {

    @Override
    public void bindData(PresenterCallback callback, HashMap params) {
        ApiConfig.request("", UrlBuilder.build(new StringBuilder(), "/order/pay/agent/list"), params, callback);
    }
}
