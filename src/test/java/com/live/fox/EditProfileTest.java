/*
 * Two tests on the profile page reached from the mine tab's header. The first sets a nickname fee
 * of 20 on the server and gives the user 50 coins, changes sex, nickname and signature, checks the
 * server's record after each, and then opens the mine tab again to see the saved values in its
 * header and on the profile page; the fee goes back to 0 in finally. The second waits for the
 * page's password status, then checks that its row starts the login screen on the reset-password
 * page.
 */
package com.live.fox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import app.live.dialogs.ActionSheetDialog;
import app.live.dialogs.TipDialog;
import app.ui.mine.MineFragment;
import app.user.UserManager;

import com.live.fox.ui.login.LoginActivity;
import com.live.fox.ui.login.LoginPageType;
import com.live.fox.ui.mine.activity.EditUserInfoActivity;
import com.live.fox.ui.mine.activity.EditorMarkActivity;
import com.live.fox.ui.mine.activity.EditorNameActivity;

import foxserver.UserRecord;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * The profile page from the mine tab's header: the sex picked in its sheet, a new nickname (an
 * empty one refused, the fee confirmed first) and a signature are saved on the server and shown
 * after a restart; with a password set, its row opens changing it.
 */
public class EditProfileTest extends MinePages {

    @Test
    public void sexAndNicknameAreSavedAndShownAfterARestart() throws Exception {
        UserRecord me = loginAs("0933000011");
        me.goldCoin = 50;
        server.state().config.put("updateNikeNameMoney", 20);
        try {
            MineFragment mine = openMine();
            tap(mine.rootView.findViewById(R.id.iv_geren));
            EditUserInfoActivity page = open(nextStarted());

            tap(page.findViewById(R.id.rl_sex));
            ActionSheetDialog sheet = (ActionSheetDialog) ShadowDialog.getLatestDialog();
            // A null view still reaches the sheet's listener with position 1, the girl entry.
            sheet.listView.performItemClick(null, 1, 1);
            String girl = page.getString(R.string.girl);
            waitUntil(() -> girl.equals(page.sexView.getText().toString()));
            assertEquals(girl, page.sexView.getText().toString());
            assertEquals(2, me.sex);

            tap(page.findViewById(R.id.rl_name));
            EditorNameActivity name = open(nextStarted());
            // Spaces only count as no name: a toast asks for one and no fee question appears.
            name.nickEditor.setText("  ");
            tap(name.findViewById(R.id.tv_head_right));
            assertEquals(name.getString(R.string.qInputNickname), lastToast());
            name.nickEditor.setText("Sunny");
            tap(name.findViewById(R.id.tv_head_right));
            TipDialog confirm = (TipDialog) ShadowDialog.getLatestDialog();
            // The question is the changeNickname format filled with the fee, here 20.
            assertEquals(String.format(name.getString(R.string.changeNickname), 20), confirm.description.getText().toString());
            tap(confirm.secondButton);
            // The editor finishes only once the server accepts the name.
            waitUntil(name::isFinishing);
            assertEquals("Sunny", me.nickname);
            // Example: 50 coins minus the 20 fee leaves 30.
            assertEquals(30.0, me.goldCoin, 0.001);

            tap(page.findViewById(R.id.rl_qianming));
            EditorMarkActivity mark = open(nextStarted());
            ((EditText) mark.findViewById(R.id.et_mark)).setText("Hi there");
            tap(mark.findViewById(R.id.tv_mark_save));
            waitUntil(mark::isFinishing);
            assertEquals("Hi there", me.signature);
        } finally {
            // Runs even when an assertion fails, so the fee goes back to 0.
            server.state().config.put("updateNikeNameMoney", 0);
        }

        // The mine tab is opened anew and the saved user is polled until it carries the new
        // signature.
        MineFragment again = openMine();
        waitUntil(() -> "Hi there".equals(UserManager.getUser().getSignature()));
        // startsWith: the view may show more text after the nickname.
        assertTrue(again.nicknameText.getText().toString().startsWith("Sunny"));
        tap(again.rootView.findViewById(R.id.iv_geren));
        EditUserInfoActivity page = open(nextStarted());
        assertEquals("Sunny", ((TextView) page.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(page.getString(R.string.girl), page.sexView.getText().toString());
        assertEquals("Hi there", page.signatureView.getText().toString());
    }

    @Test
    public void passwordRowOpensChangingThePassword() throws Exception {
        loginAs("0933000012");
        MineFragment mine = openMine();
        tap(mine.rootView.findViewById(R.id.iv_geren));
        EditUserInfoActivity page = open(nextStarted());
        // pwdStatus is filled from the server's answer, and the row's text depends on it.
        waitUntil(() -> !page.pwdStatus.isEmpty());
        assertEquals(page.getString(R.string.password_change), page.modifyPsView.getText().toString());
        tap(page.findViewById(R.id.layout_password));
        android.content.Intent next = nextStarted();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The page type arrives as a serializable extra set to ResetPwd.
        assertEquals(LoginPageType.ResetPwd, next.getSerializableExtra("pageType"));
    }
}
