/*
 * Logs in by hand and opens the signature editor directly. It registers an account, stores a fresh
 * token in the "userinfo" preferences and saves the user locally. An empty save must show the
 * empty-field toast. A filled one must close the page and update both the server record and the
 * cached user.
 */
package com.live.fox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import app.user.UserManager;

import com.live.fox.ui.mine.activity.EditorMarkActivity;
import com.live.fox.utils.SpUtils;

import foxserver.Json;
import foxserver.UserRecord;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The signature page of the profile: an empty signature is refused, a new one is saved on the
 * server and in the logged-in user, and the page closes.
 */
public class SignatureTest extends AppTestBase {

    @Test
    public void savesTheSignature() throws InterruptedException {
        server.addUser("0977777777", "secret1");
        UserRecord user = server.state().byAccount("0977777777");
        // The token and user are stored before the page is built, because the save is sent to the
        // server as this user and then written into UserManager's copy.
        SpUtils.getInstance("userinfo").putString("token", server.state().newToken(user).token);
        UserManager.saveUser(Json.write(user.toJson()));

        EditorMarkActivity page = Robolectric.buildActivity(EditorMarkActivity.class).setup().get();
        EditText edit = page.findViewById(R.id.et_mark);
        page.findViewById(R.id.tv_mark_save).performClick();
        assertEquals(page.getString(R.string.canNotEmpty), lastToast());

        Thread.sleep(600);
        edit.setText("Hello from the test");
        page.findViewById(R.id.tv_mark_save).performClick();
        waitUntil(page::isFinishing);
        assertTrue(page.isFinishing());
        assertEquals("Hello from the test", server.state().byAccount("0977777777").signature);
        // Both checks are needed because the server record and the locally cached user are updated
        // separately.
        assertEquals("Hello from the test", UserManager.getUser().getSignature());
    }
}
