/*
 * Abstract fragment base that keeps shared toolbar views and offers two helpers: one puts a custom
 * title in place of the action bar title, and one grows a view so that it reaches under the status
 * bar.
 */
package app.webview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.base.BaseFragment;

import com.live.fox.utils.StatusBarUtils;

public abstract class BaseWebFragment extends BaseFragment {
    public static final int STATE_IDLE = 0;
    
    public Toolbar toolbar;
    public TextView subtitleView, titleView, tipView;
    public ImageView navIcon, refreshIcon;

    /**
     * Requires the hosting activity to be an AppCompatActivity (otherwise the cast throws) and
     * titleView and refreshIcon to be assigned; hides the action bar title so only the custom
     * titleView shows.
     */
    public final void showTitle(String title) {
        AppCompatActivity activity = (AppCompatActivity) requireActivity();
        androidx.appcompat.app.ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }
        titleView.setVisibility(View.VISIBLE);
        refreshIcon.setVisibility(View.GONE);
        titleView.setText(title);
    }

    // 在原高度上加上状态栏高度，并以顶部内边距让出状态栏
    public final void applyStatusBarPadding(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Not idempotent: each call adds the status bar height again. For example, a 56px view
        // with a 24px status bar becomes 80px after one call and 104px after two.
        params.height += StatusBarUtils.getStatusBarHeight();
        view.setLayoutParams(params);
        // Clears any existing left, right and bottom padding to zero.
        view.setPadding(0, StatusBarUtils.getStatusBarHeight(), 0, 0);
    }
}
