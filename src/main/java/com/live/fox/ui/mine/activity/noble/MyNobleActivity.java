/*
 * Shows the user's noble membership on a white toolbar: level artwork, a perk grid with no PK
 * bonus, the VIP number, the end date and three privacy switches. onCreate binds the views and
 * then asks the presenter to refresh. showNoble stores the returned record in noble and level. The
 * click handlers and updateHideToggles then read and change that record. This screen has no expiry
 * state: a null record only resets level to 0, and level 0 blocks every switch.
 */
package com.live.fox.ui.mine.activity.noble;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.NobleActionPresenter;
import app.live.dialogs.ConfirmDialog;
import app.noble.DialogResourceIds;
import app.noble.NobleActivityDialogListener;
import config.AppState;

import com.live.fox.R;
import com.live.fox.ui.mvp.MvpBaseActivity;
import com.live.fox.data.entity.FunctionItem;
import com.live.fox.data.entity.Noble;
import com.live.fox.ui.adapter.OneMinuteAdapter;
import com.live.fox.utils.StatusBarUtils;

import mvp.PresenterProvider;

import home.contract.NobleCallback;
import home.contract.NobleView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import display.DensityUtils;
import locale.DateFormats;

/**
 * Works as both the view the presenter updates and the listener for every tappable view here.
 */
public class MyNobleActivity extends MvpBaseActivity implements NobleView, View.OnClickListener {
    public TextView dateText;
    public TextView vipCountText;
    public TextView vipDescText;
    public TextView rankHideText;
    public TextView chatHideText;
    public TextView roomHideText;

    public ImageView levelImage;
    public ImageView badgeImage;

    public RecyclerView levelRecycler;
    /**
     * Latest record from the presenter. The switch handlers change it in place and pass it back to
     * the presenter.
     */
    public Noble noble;

    /**
     * Taken straight from the record's level id, and 0 when there is no record. The switch
     * permissions depend on it alone.
     */
    public int level;
    public static final int DEFAULT_LEVEL = 0;

    @Override
    public final PresenterProvider createPresenter() {
        return new NobleActionPresenter(this);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mynoble);
        levelImage = findViewById(R.id.ivRobble);
        dateText = findViewById(R.id.tvDate);
        vipCountText = findViewById(R.id.tvLiang);
        vipDescText = findViewById(R.id.tvLiangdes);

        TextView titleTV = findViewById(R.id.tv_head_title);
        ImageView titleIVback = findViewById(R.id.title_iv_head_left);
        ((Toolbar) findViewById(R.id.toolbar)).setBackground(getDrawable(R.color.white));

        badgeImage = findViewById(R.id.ivRobble2);
        roomHideText = findViewById(R.id.rtvJf);
        chatHideText = findViewById(R.id.rtvLt);
        rankHideText = findViewById(R.id.rtvBd);
        levelRecycler = findViewById(R.id.rvRoble);

        titleIVback.setVisibility(View.VISIBLE);
        titleTV.setText(getString(R.string.noble));

        findViewById(R.id.rlShit).setOnClickListener(this);
        findViewById(R.id.tvFee).setOnClickListener(this);
        findViewById(R.id.tvImprove).setOnClickListener(this);
        findViewById(R.id.title_iv_head_left).setOnClickListener(this);
        findViewById(R.id.rtvBd).setOnClickListener(this);
        findViewById(R.id.rtvJf).setOnClickListener(this);
        findViewById(R.id.rtvLt).setOnClickListener(this);
        // The refresh is requested last, once every view that showNoble writes to has been bound.
        StatusBarUtils.setLightMode(this,false );
        ((NobleCallback) presenter).onNobleRefresh();
    }

    @Override
    public final void showNoble(Noble data) {
        noble = data;
        // An empty response resets level and returns early, so every label keeps its previous value.
        if (noble == null) {
            level = DEFAULT_LEVEL;
            return;
        }
        level = noble.getLevelId();
        FunctionItem item = DialogResourceIds.getLevelItem(this, level);
        levelImage.setBackgroundResource(item.getResSmall());
        // Clears the background and shows the level's full-size image centre-cropped. The small
        // version goes behind ivRobble.
        badgeImage.setBackgroundResource(0);
        badgeImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        badgeImage.setImageResource(item.getResId());

        levelRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        // Passes a PK bonus of 0 because this screen loads no VIP configuration.
        ArrayList<FunctionItem> list = DialogResourceIds.getLevelItems(this, noble.getLevelId(), 0.0f);
        NobleAdapter adapter = new NobleAdapter();
        levelRecycler.setAdapter(adapter);
        adapter.setNewData(list);
        // Each call adds another 6dp spacing decoration to the grid.
        levelRecycler.addItemDecoration(new OneMinuteAdapter.GridSpacingDecoration(DensityUtils.dp2px(this, 6.0F)));

        updateHideToggles();

        int uid = noble.getVipUid();
        // A VIP number of 0 shows the noString resource, and any other number is shown as digits
        // after goodName.
        String uidStr = uid == 0 ? getString(R.string.noString) : String.valueOf(uid);
        vipCountText.setText(getString(R.string.goodName) + uidStr);

        // endTime is treated as epoch milliseconds and formatted day-month-year in the app's date
        // locale.
        SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy", DateFormats.LOCALE);
        String dateString = formatter.format(new Date(noble.getEndTime()));
        dateText.setText(getString(R.string.endTime) + dateString);

        // Levels 1 to 5 each map to one description string. Any other level sets null, which
        // clears the text.
        String levelText = null;
        if (level == 5) {
            levelText = getString(R.string.threeCool);
        } else if (level == 4) {
            levelText = getString(R.string.fiveCool);
        } else if (level == 3) {
            levelText = getString(R.string.sixCool);
        } else if (level == 2) {
            levelText = getString(R.string.sevenCool);
        } else if (level == 1) {
            levelText = getString(R.string.noString);
        }
        vipDescText.setText(levelText);
    }

    /**
     * Called with no data, so noble may be null here; the toggles are refreshed only when it is set.
     */
    @Override
    public final void showEmpty() {
        if (noble != null) {
            updateHideToggles();
        }
    }

    /**
     * Both loading callbacks ask the presenter to refresh.
     */
    @Override
    public final void showLoading() {
        ((NobleCallback) presenter).onNobleRefresh();
    }

    @Override
    public final void hideLoading() {
        ((NobleCallback) presenter).onNobleRefresh();

    }

    /**
     * Needs a non-null noble. Both callers in this class check it first, either through
     * showNoble's early return or through the guard in showEmpty. A flag of 1 gets the accent
     * outline, and any other value gets the grey outline with white text.
     */
    public final void updateHideToggles() {
        if (noble.getRankHide() == 1) {
            rankHideText.setTextColor(Color.parseColor("#eb5c34"));
            rankHideText.setBackgroundResource(R.drawable.shape_them_stroke_radius_20);
            rankHideText.setTag(noble.getRankHide());
        } else {
            rankHideText.setBackgroundResource(R.drawable.shape_gray_stroke_radius_20);
            rankHideText.setTextColor(Color.WHITE);
        }

        if (noble.getChatHide() == 1) {
            chatHideText.setTextColor(Color.parseColor("#eb5c34"));
            chatHideText.setBackgroundResource(R.drawable.shape_them_stroke_radius_20);
            chatHideText.setTag(noble.getChatHide());
        } else {
            // Sets the text colour both before and after the background; the outcome is the same
            // as setting it once.
            chatHideText.setTextColor(Color.WHITE);
            chatHideText.setBackgroundResource(R.drawable.shape_gray_stroke_radius_20);
            chatHideText.setTextColor(Color.WHITE);
        }

        if (noble.getRoomHide() == 1) {
            roomHideText.setTextColor(Color.parseColor("#eb5c34"));
            roomHideText.setBackgroundResource(R.drawable.shape_them_stroke_radius_20);
            roomHideText.setTag(noble.getRoomHide());
        } else {
            roomHideText.setBackgroundResource(R.drawable.shape_gray_stroke_radius_20);
            roomHideText.setTextColor(Color.WHITE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_iv_head_left:
                // Sets the global refresh flag before the activity finishes, so the previous
                // screen can reload.
                AppState.needRefresh = true;
                finish();
                break;
            case R.id.tvFee:
                // Confirms claiming the reward with NobleActivityDialogListener in mode 0. The
                // upgrade action below uses mode 1.
                ConfirmDialog.show(this, getString(R.string.getReward), new com.google.android.exoplayer2.extractor.mkv.a_2(20), new NobleActivityDialogListener(this, 0));
                break;
            case R.id.tvImprove:
                ConfirmDialog.show(this, getString(R.string.upNovel), new com.google.android.exoplayer2.extractor.mkv.a_2(21), new NobleActivityDialogListener(this, 1));
                break;
            case R.id.rtvLt:
                // Uses the level of the current record; noble is assumed set because level
                // is 0 whenever it is null, and a 0 level takes the toast branch.
                if (level == 5) {
                    // Flips the flag, so 0 becomes 1 and any other value becomes 0, then sends the
                    // record. Unlike the dark variant, it sets no type and shows no hint.
                    noble.setChatHide(noble.getChatHide() == 0 ? 1 : 0);
                    ((NobleCallback) presenter).onNobleSelected(noble);
                } else {
                    showToast(getString(R.string.noNobelPer5), false);
                }
                break;
            case R.id.rtvJf:
                // Hiding room entry is allowed at level 4 or 5. The chat and rank switches need
                // level 5.
                if (level == 4 || level == 5) {
                    noble.setRoomHide(noble.getRoomHide() == 0 ? 1 : 0);
                    ((NobleCallback) presenter).onNobleSelected(noble);
                } else {
                    showToast(getString(R.string.noNobelPer4or5), false);
                }
                break;
            case R.id.rtvBd:
                if (level == 5) {
                    noble.setRankHide(noble.getRankHide() == 0 ? 1 : 0);
                    ((NobleCallback) presenter).onNobleSelected(noble);
                } else {
                    showToast(getString(R.string.noNobelPer5), false);
                }
                break;
        }
    }

}
