/*
 * Runs one of several jobs picked by kind, each casting target and data to the types that kind
 * needs; kinds 9, 11 and 12 are handled and any other does nothing.
 */
package com.google.android.exoplayer2.util;

import com.live.fox.data.entity.AdmissionEntity;

import java.util.List;
import java.util.Map;

import api.ApiConfig;
import app.mine.callbacks.RechargeCallback;
import app.mine.callbacks.RechargeValidationCallback;

import app.database.ChatDatabase;

/**
 * A task that carries a target and data; kind picks what it does with them.
 * Kind 12: the entrance-animation list of the level config (data) is written into the empty
 * local cache, one row an animation; target is the request's callback.
 * Kind 11: the bank-card recharge order (data, its params) is posted once the human check passed;
 * target is that check's RechargeValidationCallback.
 */
public final class DataTask implements Runnable {

    public final Object target;
    public final Object data;
    public final int kind;

    public DataTask(Object target, Object data, int kind) {
        this.target = target;
        this.data = data;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        // A target or data of the wrong type for the kind throws ClassCastException when the task
        // runs.
        switch (kind) {
            case 9:
                // The envelope rain stopped: its view goes away and what it hands over runs.
                app.envelope.AnalyticsGate gate = (app.envelope.AnalyticsGate) target;
                // The controller's view may be null; then only the handed-over Runnable runs.
                if (gate.controller.target != null) {
                    gate.controller.target.setVisibility(android.view.View.GONE);
                }
                if (data instanceof Runnable) {
                    ((Runnable) data).run();
                }
                break;
            case 11:
                // The RechargeCallback answering the order is built on the activity of the check
                // that passed, so the result reaches the same recharge screen.
                ApiConfig.post("", ApiConfig.getBaseUrl() + "/order/pay/config/cardOrder", (Map) data,
                        new RechargeCallback(((RechargeValidationCallback) target).activity));
                break;
            case 12:
                ChatDatabase database = ChatDatabase.getInstance();
                // Rows go in one by one in list order; an empty list writes nothing, and the cast
                // throws if data is not a list.
                for (AdmissionEntity entity : (List<AdmissionEntity>) data) {
                    database.insertAdmission(entity);
                }
                break;
            default:
                break;
        }
    }
}
