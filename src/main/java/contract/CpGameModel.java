/*
 * One call per request; the raw HashMap carries the request parameters, such as the lottery name.
 */
package contract;

import app.base.ListDataCallback;

import java.util.HashMap;

/**
 * Model contract of the minute games: asks for a lottery's latest draws (params: name) and hands
 * them to the callback.
 */
public interface CpGameModel {
    void getCpGameResults(ListDataCallback callback, HashMap params);
}
