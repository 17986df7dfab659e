/*
 * Two flows through real screens: the logout question on the settings page, and the home banner's
 * picture, tap and more-games link. Three package helpers serve these and other tests: find
 * searches fragment trees depth-first, row finds a menu row by its tag after a layout, and layOut
 * forces a 480×2000 measure and layout.
 */
package com.live.fox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.live.dialogs.TipDialog;
import app.ui.mine.MineFragment;
import app.user.UserManager;

import com.live.fox.ui.mine.activity.SettingActivity;
import com.live.fox.utils.FragmentContentActivity;

import home.ui.AdvertFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * The shared click and callback dispatchers, reached by real taps on real screens: each screen
 * hands them itself and a kind, and the kind's branch must do that screen's work. The home banner
 * also shows that pictures named by the server arrive through the app's image loader.
 */
public class DispatcherTest extends AppTestBase {

    @Test
    public void cancellingTheLogoutQuestionKeepsTheUser() throws Exception {
        loginAs("0912300001");
        MainActivity main = startMain();
        tap(main.findViewById(R.id.main_rb_mine));
        MineFragment mine = find(main.getSupportFragmentManager(), MineFragment.class);
        tap(row(mine.rootView.findViewById(R.id.mine_click_item), main.getString(R.string.system_setting)));
        SettingActivity settings = open(nextStarted());

        // Logout asks first; the dialog's first button must leave the user logged in, start
        // nothing and keep the settings page open.
        tap(settings.findViewById(R.id.tv_loginout));
        TipDialog ask = (TipDialog) ShadowDialog.getLatestDialog();
        tap(ask.firstButton);
        assertFalse(ask.isShowing());
        assertTrue(UserManager.isLogin());
        assertNull(nextStarted());
        assertFalse(settings.isFinishing());
    }

    @Test
    public void homeBannerShowsTheServersPictureAndItsTapsRunThroughTheDispatchers() throws Exception {
        loginAs("0912300002");
        MainActivity main = startMain();
        AdvertFragment[] home = new AdvertFragment[1];
        // The banner shows only after the server's adverts arrive, so both the fragment and a
        // visible pager are waited for.
        waitUntil(() -> (home[0] = find(main.getSupportFragmentManager(), AdvertFragment.class)) != null
                && home[0].bannerPager.getVisibility() == View.VISIBLE);
        // The pager needs a size before its first page exists as a child.
        layOut(home[0].bannerPager);
        View page = home[0].bannerPager.getChildAt(0);
        ImageView picture = page.findViewById(R.id.home_banner_image);
        // Nothing draws in a test, so the pre-draw pass is fired by hand for a loader that waits
        // on the view's size.
        page.getViewTreeObserver().dispatchOnPreDraw();
        waitUntil(() -> picture.getDrawable() != null);
        assertNotNull(picture.getDrawable());

        tap(page);
        Intent opened = nextStarted();
        assertEquals(FragmentContentActivity.class.getName(), opened.getComponent().getClassName());
        // The advert's target is the server's base URL plus /page/advert/1, passed as the url
        // extra.
        assertEquals(server.baseUrl() + "/page/advert/1", opened.getStringExtra("url"));

        tap(home[0].rootView.findViewById(R.id.advert_more_games));
        // More games switches the main tab group instead of starting an activity.
        assertEquals(R.id.main_rb_game, main.tabGroup.getCheckedRadioButtonId());
    }

    /** The first fragment of the type among the fragments of fm and their children. */
    static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        // Depth-first: each fragment and then its whole child tree before the next sibling, so a
        // match nested in the first fragment wins over a later top-level one.
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            // Only added fragments are searched inside.
            T inner = f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (inner != null) {
                return inner;
            }
        }
        // Null, not an exception, when nothing matches, so callers can poll on it.
        return null;
    }

    /** The row of a menu list whose tag is the title. */
    static View row(RecyclerView list, String title) {
        // Rows exist as children only after layout, so only those that fit in 2000 px can match.
        layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (title.equals(list.getChildAt(i).getTag())) {
                return list.getChildAt(i);
            }
        }
        // Fails the test with the title when no row carries that tag.
        throw new AssertionError("no row " + title);
    }

    static void layOut(ViewGroup view) {
        // EXACTLY specs fix the size whatever the content needs, like a 480×2000 screen.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 2000);
    }
}
