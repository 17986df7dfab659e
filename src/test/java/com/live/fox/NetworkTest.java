/*
 * Calls the API classes directly, with no screen, and waits for the server's answers to reach
 * callbacks or the event bus. Each test checks one contract. An account lookup answers per
 * account. The user-info call depends on the token kept in the "userinfo" preferences. The
 * base-show call sets a global flag and posts an event.
 */
package com.live.fox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.base.HttpCallback;
import app.net.ConfigApi;
import app.net.LiveApi;
import app.net.UserApi;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.live.fox.data.entity.IsFreeUserEvent;
import com.live.fox.utils.SpUtils;

import config.AppConfig;

import events.EventDispatcher;

import foxserver.UserRecord;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;

/**
 * The network layer every screen goes through: requests of the app's API classes reach the
 * server with the app's headers, and answers come back parsed to the callbacks.
 */
public class NetworkTest extends AppTestBase {

    /** Keeps the last answer a request got. */
    static final class Answer extends HttpCallback<Object> {
        /**
         * Stays null until the callback runs, which is what the tests wait on; code is boxed so
         * that null can mean no answer yet.
         */
        Integer code;
        String msg;
        Object data;

        @Override
        public void onResult(int code, String msg, Object data) {
            this.code = code;
            this.msg = msg;
            this.data = data;
        }
    }

    @Test
    public void registrationCheckAnswersPerAccount() {
        server.addUser("0955555555", "secret1");
        Answer known = new Answer();
        LiveApi.checkRegistered(0, known, "0955555555");
        Answer unknown = new Answer();
        LiveApi.checkRegistered(1, unknown, "nobody@example.org");
        // Both requests are in flight together; the wait ends only when each callback has run.
        waitUntil(() -> known.code != null && unknown.code != null);
        // The data is the string "1" for the registered account and "0" for the unknown one.
        assertEquals("1", known.data);
        assertEquals("0", unknown.data);
    }

    @Test
    public void userInfoNeedsTheStoredToken() {
        server.addUser("0966666666", "secret1");
        Answer anonymous = new Answer();
        // No token has been stored yet, so the server refuses with code 2008.
        UserApi.getUserInfo(-1L, anonymous);
        waitUntil(() -> anonymous.code != null);
        assertEquals(2008, (int) anonymous.code);

        UserRecord user = server.state().byAccount("0966666666");
        // Storing a fresh server token under the key the app reads makes the next request
        // authenticated.
        SpUtils.getInstance("userinfo").putString("token", server.state().newToken(user).token);
        Answer own = new Answer();
        UserApi.getUserInfo(-1L, own);
        waitUntil(() -> own.code != null);
        assertEquals(0, (int) own.code);
        // The data comes back as the raw JSON text of the user, parsed here only to compare the
        // uid.
        JsonObject json = JsonParser.parseString((String) own.data).getAsJsonObject();
        assertEquals(user.uid, json.get("uid").getAsLong());
    }

    /** Notes the free-user event. */
    public static final class FreeUserSubscriber {
        IsFreeUserEvent seen;

        @Subscribe
        public void onEvent(IsFreeUserEvent event) {
            seen = event;
        }
    }

    @Test
    public void baseShowSetsTheFreeUserFlagAndTellsTheApp() {
        FreeUserSubscriber subscriber = new FreeUserSubscriber();
        EventDispatcher.getDefault().register(subscriber);
        try {
            // Reset first so the assertion shows that this call set the flag, not an earlier test.
            AppConfig.isFreeUser = false;
            ConfigApi.loadBaseShow();
            // Waiting for the event also means the answer has been handled before the flag is
            // read.
            waitUntil(() -> subscriber.seen != null);
            assertTrue(AppConfig.isFreeUser);
        } finally {
            EventDispatcher.getDefault().unregister(subscriber);
        }
    }
}
