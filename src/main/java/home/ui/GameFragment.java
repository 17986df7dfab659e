/*
 * Inflates the games layout and puts a GameCentreFragment into its container as a child fragment;
 * refresh() swaps in a new one, which loads afresh while the old one is dropped.
 */
package home.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.base.BaseFragment;
import app.user.UserManager;

import com.live.fox.R;

import live.kotlin.code.ui.homegame.GameCentreFragment;

/**
 * The games column of the home screen: the game centre without its back arrow. refresh() loads
 * it afresh (menus, games and balance), as when the column is opened again. The column is behind
 * login (HomePageChangeListener): a visitor's pager builds it empty.
 */
public class GameFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home_games, container, false);
        // Only on first creation: after recreation the child fragment manager restores the page
        // itself, so adding another would stack a second. A visitor gets no page.
        if (savedInstanceState == null && UserManager.isLogin()) {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.home_games_container, new GameCentreFragment(false))
                    .commit();
        }
        return rootView;
    }

    /** Replaces the game centre page with a new one, which loads everything again. */
    public void refresh() {
        // Needs the fragment attached with its view built, or there is no container to replace
        // into; commitAllowingStateLoss lets a refresh after the state is saved go through instead
        // of throwing.
        if (isAdded() && rootView != null) {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.home_games_container, new GameCentreFragment(false))
                    .commitAllowingStateLoss();
        }
    }
}
