/*
 * Shows the current user's noble (VIP) membership: the level artwork, a grid of level perks, a VIP
 * number, an end date and three privacy switches. Create the screen with onCreate, which starts a
 * request for the VIP configuration. The presenter then delivers the membership record to
 * showNoble, which stores it in noble, expired and level. Later the click handlers and
 * updateHideToggles read those fields. When the membership is expired or missing, every purchase
 * or privilege action opens a dialog that asks the user to buy again.
 */
package com.live.fox.ui.mine.activity.noble;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.NobleActionPresenter;
import app.live.dialogs.BankDialog;
import app.live.dialogs.ConfirmDialog;
import app.noble.DialogResourceIds;
import app.noble.DismissListener;
import app.noble.NobleDialogListener;
import app.noble.NobleListCallback;
import config.AppState;

import com.live.fox.R;
import com.live.fox.ui.mvp.MvpBaseActivity;
import com.live.fox.data.entity.FunctionItem;
import com.live.fox.data.entity.Noble;
import com.live.fox.data.entity.VipInfo;
import com.live.fox.ui.adapter.OneMinuteAdapter;
import com.live.fox.utils.StatusBarUtils;
import com.live.fox.utils.ToastUtils;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.base.Request;

import mvp.PresenterProvider;

import home.contract.NobleCallback;
import home.contract.NobleView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import api.ApiConfig;

import app.user.UserManager;

import display.DensityUtils;
import locale.DateFormats;

import http.HttpRequestFactory;

import compat.ColorCompat;

/**
 * Serves as both the NobleView that the presenter drives and the click listener for every tappable
 * view in the layout.
 */
public class MyNoble2Activity extends MvpBaseActivity implements NobleView, View.OnClickListener {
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
     * Latest membership record from the presenter; it is null when the user has none, and the
     * click handlers change it in place.
     */
    public Noble noble;
    public View bottomLayout;
    public View rootLayout;

    /**
     * Per-level VIP configuration. Index level - 1 holds the entry for that level, so level 1
     * reads index 0.
     */
    public List<VipInfo> vipList;
    /**
     * Level from 0 to 5 used to pick artwork, colours, texts and permissions. It comes from the
     * record, or from the user's badges when there is no record.
     */
    public int level;
    /**
     * True when there is no record or its status is 1. While it is true, every action in onClick
     * shows the buy-again dialog.
     */
    public boolean expired;
    public static final int DEFAULT_LEVEL = 0;

    @Override
    public final PresenterProvider createPresenter() {
        // The presenter is also cast to NobleCallback elsewhere in this class, so
        // NobleActionPresenter must implement that interface.
        return new NobleActionPresenter(this);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setColor(this, 112);
        setContentView(R.layout.activity_mynoble2);
        setTopPaddingStatusBarHeight(findViewById(R.id.toolbar));
        // Requests the VIP configuration from the config service with the shared API headers, and
        // hands the result to a NobleListCallback that holds this activity.
        NobleListCallback callback = new NobleListCallback(this);
        String url = ApiConfig.getConfigUrl() + "/config-client/config/vip";
        HttpHeaders headers = ApiConfig.getHeaders();
        Request request = (GetRequest) HttpRequestFactory.get(url, "");
        request.headers(headers);
        request.execute(callback);
        rootLayout = findViewById(R.id.layRoot);
        levelImage = findViewById(R.id.ivRobble);
        dateText = findViewById(R.id.tvDate);
        vipCountText = findViewById(R.id.tvLiang);
        vipDescText = findViewById(R.id.tvLiangdes);

        TextView titleTV = findViewById(R.id.tv_head_title);
        ImageView titleIVback = findViewById(R.id.title_iv_head_left);
        badgeImage = findViewById(R.id.ivRobble2);
        roomHideText = findViewById(R.id.rtvJf);
        chatHideText = findViewById(R.id.rtvLt);
        rankHideText = findViewById(R.id.rtvBd);
        levelRecycler = findViewById(R.id.rvRoble);

        // Tints the back arrow white, to match the white title on the dark noble background.
        titleIVback.setImageTintList(ColorStateList.valueOf(ColorCompat.getColor(context, R.color.white)));
        titleIVback.setVisibility(View.VISIBLE);
        titleTV.setText(getString(R.string.novel));
        titleTV.setTextColor(Color.WHITE);

        bottomLayout = findViewById(R.id.layBottom);
        // All seven views send their taps to onClick, which switches on the view id.
        findViewById(R.id.rlShit).setOnClickListener(this);
        findViewById(R.id.tvFee).setOnClickListener(this);
        findViewById(R.id.tvImprove).setOnClickListener(this);
        findViewById(R.id.title_iv_head_left).setOnClickListener(this);
        findViewById(R.id.rtvBd).setOnClickListener(this);
        findViewById(R.id.rtvJf).setOnClickListener(this);
        findViewById(R.id.rtvLt).setOnClickListener(this);
    }

    @Override
    public final void showNoble(Noble data) {
        noble = data;
        // Works out expiry first, because the branches below and updateHideToggles all depend on
        // it.
        expired = (noble == null || noble.getStatus() == 1);

        if (noble != null) {
            level = noble.getLevelId();
        } else {
            // With no record, the level comes from the user's badges, and the highest badge is
            // checked first. For example, badges [6, 9] give level 4. Badges with none of 6 to 10
            // give level 0.
            ArrayList<Integer> badgeList = UserManager.getInstance().getUser().getBadgeList();
            if (null != badgeList && badgeList.size() > 0) {
                if (badgeList.contains(10)) {
                    level = 5;
                } else if (badgeList.contains(9)) {
                    level = 4;
                } else if (badgeList.contains(8)) {
                    level = 3;
                } else if (badgeList.contains(7)) {
                    level = 2;
                } else if (badgeList.contains(6)) {
                    level = 1;
                } else {
                    level = DEFAULT_LEVEL;
                }
            } else {
                level = DEFAULT_LEVEL;
            }
        }
        // The level item supplies the small artwork drawn behind ivRobble.
        FunctionItem item = DialogResourceIds.getLevelItem(this, level);
        levelImage.setBackgroundResource(item.getResSmall());
        // Sets the image drawable's level to the computed level rather than swapping the image
        // resource.
        badgeImage.setImageLevel(level);

        levelRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        // Fills the perk grid only for a positive level that has a config entry. With level 0, or
        // a config list that is too short or not yet loaded, no adapter is set on the grid.
        if (vipList != null && level > 0 && vipList.size() >= level) {
            // Reads the PK bonus for this level, which getLevelItems uses when it builds the perk
            // items.
            float dialogLevel = vipList.get(level - 1).getPkAddition();
            ArrayList<FunctionItem> list = DialogResourceIds.getLevelItems(this, level, dialogLevel);
            NobleAdapter adapter = new NobleAdapter();
            levelRecycler.setAdapter(adapter);
            adapter.setNewData(list);
        }
        // Adds 6dp of spacing between grid cells, converted to pixels for this screen's density.
        levelRecycler.addItemDecoration(new OneMinuteAdapter.GridSpacingDecoration(DensityUtils.dp2px(this, 6.0F)));

        // Must run after expired is set. When expired is true, updateHideToggles skips every call
        // on noble, so a null record is fine there.
        updateHideToggles();

        if (expired) {
            String vipText = getString(R.string.goodName) + getString(R.string.noString);
            vipCountText.setText(vipText);
        } else {
            int uid = noble.getVipUid();
            // A VIP number of 0 shows the noString resource instead of the digits. A number such
            // as 1234 is shown as goodName followed by "1234".
            String uidStr = uid == 0 ? getString(R.string.noString) : String.valueOf(uid);
            vipCountText.setText(getString(R.string.goodName) + uidStr);
        }

        if (expired) {
            dateText.setText(getString(R.string.my_noble_sx_title));
        } else {
            // endTime is read as epoch milliseconds and formatted day-month-year in the app's date
            // locale.
            SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy", DateFormats.LOCALE);
            String dateString = formatter.format(new Date(noble.getEndTime()));
            dateText.setText(getString(R.string.endTime) + dateString);
        }

        // Levels 1 to 5 each set their own background palette and description. Any other level
        // leaves the backgrounds alone and sets the description to null, which clears the text.
        String levelText = null;
        if (level == 5) {
            rootLayout.setBackgroundColor(Color.parseColor("#23180E"));
            levelRecycler.setBackgroundColor(Color.parseColor("#302219"));
            bottomLayout.setBackgroundColor(Color.parseColor("#302219"));
            levelText = getString(R.string.threeCool);
        } else if (level == 4) {
            rootLayout.setBackgroundColor(Color.parseColor("#230E15"));
            levelRecycler.setBackgroundColor(Color.parseColor("#371A23"));
            bottomLayout.setBackgroundColor(Color.parseColor("#371A23"));
            levelText = getString(R.string.fiveCool);
        } else if (level == 3) {
            rootLayout.setBackgroundColor(Color.parseColor("#1F1432"));
            levelRecycler.setBackgroundColor(Color.parseColor("#2A1A41"));
            bottomLayout.setBackgroundColor(Color.parseColor("#1F1432"));
            levelText = getString(R.string.sixCool);
        } else if (level == 2) {
            rootLayout.setBackgroundColor(Color.parseColor("#0E1123"));
            levelRecycler.setBackgroundColor(Color.parseColor("#191F30"));
            bottomLayout.setBackgroundColor(Color.parseColor("#191F30"));
            levelText = getString(R.string.sevenCool);
        } else if (level == 1) {
            rootLayout.setBackgroundColor(Color.parseColor("#242313"));
            levelRecycler.setBackgroundColor(Color.parseColor("#2F2D1D"));
            bottomLayout.setBackgroundColor(Color.parseColor("#2F2D1D"));
            levelText = getString(R.string.noString);
        }
        vipDescText.setText(levelText);
    }

    /**
     * Reached with no noble data; refreshes expired first so that updateHideToggles never
     * reads a null noble.
     */
    @Override
    public final void showEmpty() {
        expired = (noble == null || noble.getStatus() == 1);
        updateHideToggles();
    }

    /**
     * Both loading callbacks ask the presenter to refresh the membership.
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
     * Highlights each privacy switch whose flag is 1 while the membership is active, and greys out
     * the others. The !expired test runs first, so noble is read only when a record exists.
     */
    public final void updateHideToggles() {
        boolean enabled = !expired && noble.getRankHide() == 1;
        if (enabled) {
            rankHideText.setTextColor(Color.parseColor("#8B632C"));
            rankHideText.setBackgroundResource(R.drawable.my_noble_sel);
            // Puts the flag value on the view as its tag. The grey branch does not change the tag,
            // so an old value stays after the switch turns off.
            rankHideText.setTag(noble.getRankHide());
        } else {
            rankHideText.setBackgroundResource(R.drawable.shape_gray_light_radius_8);
            rankHideText.setTextColor(getResources().getColor(R.color.f666));
        }

        if (!expired && noble.getChatHide() == 1) {
            chatHideText.setTextColor(Color.parseColor("#8B632C"));
            chatHideText.setBackgroundResource(R.drawable.my_noble_sel);
            chatHideText.setTag(noble.getChatHide());
        } else {
            chatHideText.setBackgroundResource(R.drawable.shape_gray_light_radius_8);
            chatHideText.setTextColor(getResources().getColor(R.color.f666));
        }

        if (!expired && noble.getRoomHide() == 1) {
            roomHideText.setTextColor(Color.parseColor("#8B632C"));
            roomHideText.setBackgroundResource(R.drawable.my_noble_sel);
            roomHideText.setTag(noble.getRoomHide());
        } else {
            roomHideText.setBackgroundResource(R.drawable.shape_gray_light_radius_8);
            roomHideText.setTextColor(getResources().getColor(R.color.f666));
        }
    }

    /**
     * Builds a dialog that cannot be dismissed by back press or an outside tap. The left button
     * gets DismissListener and the right button gets PairClickListener, both tied to this dialog.
     */
    public final void showExpiredDialog() {
        BankDialog dialog = new BankDialog();
        dialog.setCancelable(false);
        dialog.setup(getString(R.string.my_noble_sx_title),
                getString(R.string.my_noble_sx_content)
                , getString(R.string.button_cancel)
                , getString(R.string.go_buy),
                new DismissListener(dialog, 0),
                new com.google.android.material.snackbar.PairClickListener(this, dialog, 8));//去购买
        // The dialog is a fragment, so it is shown through the support fragment manager with a
        // fixed tag.
        dialog.show(getSupportFragmentManager(), "bank dialog");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_iv_head_left:
                // Sets the global refresh flag before the activity finishes, so other screens can
                // react when the user comes back.
                AppState.needRefresh = true;
                finish();
                break;
            case R.id.tvFee:
                // Each action below checks expiry first and shows the buy-again dialog instead of
                // continuing. The break inside the if ends the whole switch case.
                if (expired) {
                    showExpiredDialog();
                    break;
                }
                // Asks the user to confirm claiming the reward. NobleDialogListener gets this
                // activity and mode 0; the upgrade action uses mode 1.
                ConfirmDialog.show(this, getString(R.string.getReward), new com.google.android.exoplayer2.extractor.mkv.a_2(18), new NobleDialogListener(this, 0));
                break;
            case R.id.tvImprove:
                if (expired) {
                    showExpiredDialog();
                    break;
                }
                ConfirmDialog.show(this, getString(R.string.upNovel), new com.google.android.exoplayer2.extractor.mkv.a_2(19), new NobleDialogListener(this, 1));
                break;
            case R.id.rtvLt:
                if (expired) {
                    showExpiredDialog();
                    break;
                }
                // Hiding chat needs level 5. The check on noble guards against a missing record
                // even though expired already covers that case.
                if (noble != null && level == 5) {
                    int chat = noble.getChatHide();
                    // The hint is picked from the current value before it flips. At 0 it announces
                    // turning on, and at any other value it announces turning off.
                    String tip = chat == 0 ? getString(R.string.hide_open_lt) : getString(R.string.hide_close_lt);
                    ToastUtils.show(tip);
                    // Flips the flag: 0 becomes 1 and any other value becomes 0. Type 2 marks the
                    // change as chat, then the presenter sends the whole record.
                    noble.setChatHide(chat == 0 ? 1 : 0);
                    noble.setType(2);
                    ((NobleCallback) presenter).onNobleSelected(noble);
                } else {
                    showToast(getString(R.string.noNobelPer5), false);
                }
                break;
            case R.id.rtvJf:
                if (expired) {
                    showExpiredDialog();
                    break;
                }
                // Hiding room entry is allowed at level 4 or 5 and sends type 1. The rank switch
                // below needs level 5 and sends type 3.
                if (noble != null && (level == 4 || level == 5)) {
                    int room = noble.getRoomHide();
                    String tip = room == 0 ? getString(R.string.hide_open_jf) : getString(R.string.hide_close_jf);
                    ToastUtils.show(tip);
                    noble.setRoomHide(room == 0 ? 1 : 0);
                    noble.setType(1);
                    ((NobleCallback) presenter).onNobleSelected(noble);
                } else {
                    showToast(getString(R.string.noNobelPer4or5), false);
                }
                break;
            case R.id.rtvBd:
                if (expired) {
                    showExpiredDialog();
                    break;
                }
                if (noble != null && level == 5) {
                    int rank = noble.getRankHide();
                    String tip = rank == 0 ? getString(R.string.hide_open_rank) : getString(R.string.hide_close_rank);
                    ToastUtils.show(tip);
                    noble.setRankHide(rank == 0 ? 1 : 0);
                    noble.setType(3);
                    ((NobleCallback) presenter).onNobleSelected(noble);
                } else {
                    showToast(getString(R.string.noNobelPer5), false);
                }
                break;
            // This view is registered as clickable, but a tap on it does nothing.
            case R.id.rlShit:
                break;
        }
    }

}
