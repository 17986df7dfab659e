/*
 * Fetches the latest draw results for the minute-game dialogs. getCpGameResults builds the URL
 * from the getLatestResult path with UrlBuilder and passes it, the caller's params and the
 * callback to ApiConfig.request. bindData issues that same request.
 */
package model;

import api.ApiConfig;

import app.base.ListDataCallback;

import com.live.fox.data.entity.cp.UrlBuilder;

import contract.CpGameModel;

import home.contract.OrderPresenter;

import java.util.HashMap;

/**
 * Model of the minute-game dialogs: fetches the latest draws of one lottery (params: name), a
 * list of CpGameResultInfoVO, newest first.
 */
public final class GameModel extends OrderPresenter implements CpGameModel {

    @Override
    public void getCpGameResults(ListDataCallback callback, HashMap params) {
        String url = UrlBuilder.build(new StringBuilder(), "/lottery-client/lottery/getLatestResult");
        ApiConfig.request("", url, params, callback);
    }

    @Override
    public void bindData(ListDataCallback callback, HashMap params) {
        getCpGameResults(callback, params);
    }
}
