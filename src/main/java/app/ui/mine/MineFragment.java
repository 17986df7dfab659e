package app.ui.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.live.fox.R;
import com.live.fox.data.entity.Letter;
import com.live.fox.data.entity.LetterList;
import com.live.fox.data.entity.MessageEvent;
import com.live.fox.data.entity.Noble;
import com.live.fox.data.entity.User;
import com.live.fox.data.entity.cp.UrlBuilder;
import com.live.fox.ui.mine.activity.EditUserInfoActivity;
import com.live.fox.ui.mine.activity.MessageActivity;
import com.live.fox.ui.mine.activity.MyFansActivity;
import com.live.fox.ui.mine.activity.MyFollowActivity;
import com.live.fox.ui.mine.activity.RechargeNewActivity;
import com.live.fox.ui.mine.activity.ShareActivity;
import com.live.fox.ui.mine.activity.ShopActivity;
import com.live.fox.ui.mine.activity.UserDetailActivity;
import com.live.fox.ui.mine.activity.moneyout.MoneyOutActivity;
import com.live.fox.ui.mine.activity.noble.NobleActivity;
import com.live.fox.utils.ChatSpanUtils;
import com.live.fox.utils.ClickUtils;
import com.live.fox.utils.ClipboardUtil;
import com.live.fox.utils.ImageLoader;
import com.live.fox.utils.LogUtils;
import com.live.fox.utils.SpanUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import api.ApiConfig;

import live.kotlin.code.ui.wallet.WalletActivity;

import com.live.fox.utils.AppUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import app.base.BaseFragment;
import app.lottery.bet.CallbackRouter;
import app.net.ConfigApi;
import app.net.UserApi;
import config.AppConfig;
import config.AppState;
import constants.AppConstants;
import app.database.ChatDatabase;
import transform.CircleBorderTransformation;
import app.user.UserManager;
import app.mine.columns.ColumnAdapter;
import app.mine.columns.ColumnItem;

/**
 * 个人中心fragment
 */
public class MineFragment extends BaseFragment implements ColumnAdapter.OnItemClickListener, View.OnClickListener {

    //圈子、关注、粉丝
    public TextView circleCountText, followCountText, fansCountText;
    public NestedScrollView scrollView;
    public RecyclerView recyclerView;
    public ColumnAdapter adapter;
    public final ArrayList<ColumnItem> adapterItems = new ArrayList<>();
    public final ArrayList<ColumnItem> menuItems = new ArrayList<>();
    public ShapeableImageView avatarView;
    public TextView nicknameText;
    public TextView idText;
    public LinearLayout withdrawLayout;
    public TextView balanceText;
    public User user;
    public SmartRefreshLayout refreshLayout;
    public LinearLayout idLayout;
    public ImageView newMessageDot;
    public View withdrawBlock;
    public Noble noble;
    public Button yjzhButton;
    public static final int defaultValue = 0;
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is cached, so views are looked up, listeners set and EventBus registered only
        // on the first call; later calls return the same view tree.
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_mine, container, false);
            // The matching unregister is in onDestroy, not onDestroyView, because the cached view
            // outlives view destruction.
            EventBus.getDefault().register(this);
            scrollView = rootView.findViewById(R.id.layout_root);
            recyclerView = rootView.findViewById(R.id.mine_click_item);
            avatarView = rootView.findViewById(R.id.mine_avatar);
            nicknameText = rootView.findViewById(R.id.tv_nickname);
            idText = rootView.findViewById(R.id.tv_idnum);
            //圈子
            circleCountText = rootView.findViewById(R.id.tv_circlenum);
            //关注
            followCountText = rootView.findViewById(R.id.tv_follownum);
            //粉丝
            fansCountText = rootView.findViewById(R.id.tv_fansnum);
            idLayout = rootView.findViewById(R.id.layout_id);
            balanceText = rootView.findViewById(R.id.balanceMoneyTv);
            newMessageDot = rootView.findViewById(R.id.iv_rightdes);
            refreshLayout = rootView.findViewById(R.id.mine_refresh_layout);
            refreshLayout.setOnRefreshListener(new CallbackRouter(this, 6));
            rootView.findViewById(R.id.iv_geren).setOnClickListener(this);
            rootView.findViewById(R.id.ll_zhanghuan).setOnClickListener(this);
            rootView.findViewById(R.id.mine_avatar).setOnClickListener(this);
            rootView.findViewById(R.id.iv_share).setOnClickListener(this);
            rootView.findViewById(R.id.layout_circle).setOnClickListener(this);
            rootView.findViewById(R.id.layout_follow).setOnClickListener(this);
            rootView.findViewById(R.id.layout_fans).setOnClickListener(this);
            rootView.findViewById(R.id.tv_copyid).setOnClickListener(this);
            rootView.findViewById(R.id.ll_recharge).setOnClickListener(this);
            rootView.findViewById(R.id.ll_shop).setOnClickListener(this);
            rootView.findViewById(R.id.ll_vip).setOnClickListener(this);
            rootView.findViewById(R.id.btn_yjzh).setOnClickListener(this);
            withdrawLayout = rootView.findViewById(R.id.mine_withdraw);
            yjzhButton = rootView.findViewById(R.id.btn_yjzh);
            withdrawBlock = rootView.findViewById(R.id.mine_withdraw_block);
            ImageView message = rootView.findViewById(R.id.mine_message);
            withdrawLayout.setOnClickListener(this);
            message.setOnClickListener(this);
            // This runs before the adapter exists, and refreshUserInfo does not touch the adapter.
            refreshUserInfo(false);
            adapter = new ColumnAdapter(requireActivity(), adapterItems);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(this);

            // Focus goes to the outer scroll view and is taken from the list, so the nested
            // RecyclerView does not grab focus and scroll the page on first layout.
            scrollView.setFocusable(true);
            scrollView.setFocusableInTouchMode(true);
            scrollView.requestFocus();
            recyclerView.setFocusable(false);
            // With nested scrolling off, the menu list scrolls only as part of the
            // NestedScrollView, not on its own.
            recyclerView.setNestedScrollingEnabled(false);

            recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
            // This must run after setAdapter, because refreshMenuItems calls
            // adapter.notifyDataSetChanged().
            refreshMenuItems();
        }
        return rootView;
    }

    @Override
    public final void onDestroy() {
        // The isRegistered check keeps the unregister from running when onCreateView never ran for
        // this instance.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // The unread dot is only turned on here; refreshUserInfo hides it again before recomputing
        // it.
        if (event.getType() == 90 || event.getTimes() == 10) {
            newMessageDot.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        ConfigApi.loadBaseShow();
        UserApi.getUserInfo(-1L, new LoginCallback(this));
        ConfigApi.loadBaseShow();
    }

    /**
     * 按规则添加基础显示
     */
    public final void addBaseMenuItems() {
        // getString needs an attached fragment, so nothing is added while detached.
        if (!isAdded()) return;
        ColumnItem accountMoneyItem = new ColumnItem(R.drawable.myyue_ic, getString(R.string.accountBalance));
        // The values 1, 2, 3 and 8 interleave with 4–7 and 9 set in refreshMenuItems;
        // Collections.sort later merges both sets.
        accountMoneyItem.order = 1;
        menuItems.add(accountMoneyItem);
        ColumnItem transactionItem = new ColumnItem(R.drawable.souzhimingxi, getString(R.string.transaction_title));
        transactionItem.order = 2;
        menuItems.add(transactionItem);
        ColumnItem gameItem = new ColumnItem(R.drawable.youxijulu, getString(R.string.mine_item_game));
        gameItem.order = 3;
        menuItems.add(gameItem);
        ColumnItem aboutItem;
        if (AppConstants.selectBox) {
            if (AppConfig.fullFeatures) {
                aboutItem = new ColumnItem(R.drawable.about_ic, getString(R.string.about) + " " + getString(R.string.thlive));
            } else {
                aboutItem = new ColumnItem(R.drawable.about_ic, getString(R.string.about) + " " + getString(R.string.app_name).replace("IDOL", ""));
            }
        } else {
            aboutItem = new ColumnItem(R.drawable.about_ic, getString(R.string.about) + " " + getString(R.string.app_name).replace("IDOL", ""));
        }
        aboutItem.order = 8;
        menuItems.add(aboutItem);
    }

    /**
     * pullFromServer forces the message check and server sync even when AppUtils.isLogin() is
     * false.
     */
    public final void refreshUserInfo(boolean pullFromServer) {
        if (!isAdded()) return;
        // With no cached user, the header keeps its previous contents and no message check is
        // done.
        user = UserManager.getInstance().getCurrentUser(true);
        if (null == user) {
            return;
        }
        Context context = requireActivity();
        ImageLoader.load(context,
                user.getAvatar(),
                R.color.transparent,
                R.drawable.img_default,
                true,
                avatarView,
                new CircleBorderTransformation((int) (1.0F / context.getResources().getDisplayMetrics().density + 0.5F),
                        Color.parseColor("#979797"))
        );
        balanceText.setText(ClickUtils.formatMoney(user.getGoldCoin()));
        FragmentActivity activity = requireActivity();
        SpanUtils spanUtils = new SpanUtils();
        spanUtils.append(user.getNickname() + " ");
        ChatSpanUtils.appendLevel(spanUtils, user.getUserLevel(), activity);
        ChatSpanUtils.appendUserIcons(spanUtils, user, activity);
        ChatSpanUtils.appendBadges(spanUtils, user.getBadgeList());
        spanUtils.create();
        nicknameText.setText(spanUtils.builder);
        idText.setText(String.format(getString(R.string.colon_number), getString(R.string.identity_id), user.getUid()));
        // The circle count is always shown as 0; only follows and fans come from the user.
        circleCountText.setText("0");
        followCountText.setText(String.valueOf(user.getFollows()));
        fansCountText.setText(String.valueOf(user.getFans()));
        nicknameText.setVisibility(View.VISIBLE);
        idLayout.setVisibility(View.VISIBLE);
        if (pullFromServer || AppUtils.isLogin()) {
            // The dot is hidden first, then shown again below only if the local unread check or
            // the not-logged-in case calls for it.
            newMessageDot.setVisibility(View.GONE);
            if (null != user) {
                showLoading();
                ChatDatabase ins = ChatDatabase.getInstance();
                long userId = user.getUid();

                ins.open();
                // The order is descending with limit 0,1, so the cursor holds at most one row, the
                // newest message sent or received by this user.
                String sql = " select * from chat where (sendUid = '" + userId + "') or (otherUid = '" + userId + "') order by timestamp desc limit 0,1";
                Cursor cursor1 = ins.db.rawQuery(sql, null);
                Letter last = null;
                // With a single row, moveToLast lands on it, and the break makes this a single
                // pass. An empty cursor leaves last as null.
                while (cursor1.moveToLast()) {
                    last = new Letter();
                    last.setContent(cursor1.getString(cursor1.getColumnIndexOrThrow("content")));
                    last.setSendUid(cursor1.getLong(cursor1.getColumnIndexOrThrow("sendUid")));
                    last.setNickname(cursor1.getString(cursor1.getColumnIndexOrThrow("nickname")));
                    last.setAvatar(cursor1.getString(cursor1.getColumnIndexOrThrow("avatar")));
                    last.setTimestamp(cursor1.getLong(cursor1.getColumnIndexOrThrow("timestamp")));
                    last.setOtherUid(cursor1.getLong(cursor1.getColumnIndexOrThrow("otherUid")));
                    last.setLetterId(cursor1.getInt(cursor1.getColumnIndexOrThrow("letterId")));
                    break;

                }
                // The cursor and the raw query connection are closed before getLetterList is
                // called on the same instance.
                cursor1.close();
                ins.close();
                ArrayList<LetterList> list = ins.getLetterList(user.getUid());
                // Only the first entry of the conversation list is checked for unread messages. A
                // user who is not logged in always sees the dot.
                if ((list.size() > 0 && list.get(0).getUnReadCount() > 0) || !AppUtils.isLogin()) {
                    newMessageDot.setVisibility(View.VISIBLE);
                }

                //重新从服务端同步消息
                long lastLetterId = null == last ? 0 : last.getLetterId();
                // The callback gets the database instance so results can be written back locally.
                LetterListCallback callback = new LetterListCallback(this, ins);
                String url = UrlBuilder.build(new StringBuilder(), "/center-client/live/userLetter/list");
                HashMap params = ApiConfig.newParams();
                params.put("localId", lastLetterId);
                ApiConfig.request("", url, params, callback);
            }
        }
    }

    /**
     * 刷新菜单项目
     */
    public final void refreshMenuItems() {
        if (!isAdded()) return;
        boolean hasVip = null != noble;
        // Both lists are rebuilt from scratch on each call, so repeated refreshes do not duplicate
        // entries.
        menuItems.clear();
        // When selectBox is set without fullFeatures, the base items (balance, transactions,
        // games, about) and the withdraw controls are all left out.
        if (AppConstants.selectBox) {
            if (AppConfig.fullFeatures) {
                addBaseMenuItems();
                withdrawLayout.setVisibility(View.VISIBLE);
                withdrawBlock.setVisibility(View.VISIBLE);
                yjzhButton.setVisibility(View.VISIBLE);
            } else {
                withdrawLayout.setVisibility(View.GONE);
                withdrawBlock.setVisibility(View.GONE);
                yjzhButton.setVisibility(View.GONE);
            }
        } else {
            addBaseMenuItems();
        }
        // The noble entry appears only once noble has been set on this fragment.
        if (hasVip) {
            ColumnItem myNovelItem = new ColumnItem(R.drawable.ic_my_noble, getString(R.string.novel));
            myNovelItem.order = 4;
            menuItems.add(myNovelItem);
        }
        // Live income and anchor details are added for every account type except 1.
        if (AppState.accountType != 1) {
            ColumnItem liveIncomeItem = new ColumnItem(R.drawable.ic_mine_income, getString(R.string.liveProfit));
            liveIncomeItem.order = 5;
            menuItems.add(liveIncomeItem);
            ColumnItem anchorDetailItem = new ColumnItem(R.drawable.zbmx_ic, getString(R.string.anchorDetails));
            anchorDetailItem.order = 6;
            menuItems.add(anchorDetailItem);
        }
        // Props (7) and settings (9) are always present, whatever the flags are.
        ColumnItem myPropsItem = new ColumnItem(R.drawable.myporp_ic, getString(R.string.myProps));
        myPropsItem.order = 7;
        menuItems.add(myPropsItem);
        ColumnItem settingItem = new ColumnItem(R.drawable.setting_ic, getString(R.string.system_setting));
        settingItem.order = 9;
        menuItems.add(settingItem);

        adapterItems.clear();
        // The ordering comes from ColumnItem's natural ordering, not from the order the items
        // were added.
        Collections.sort(menuItems);
        ArrayList<ColumnItem> sortedItems = new ArrayList<>();
        for (int index = 0; index < menuItems.size(); index++) {
            ColumnItem item = menuItems.get(index);
            //排序后的第一项做标记
            if (index == 0) {
                item.showDivider = true;
            }
            sortedItems.add(item);
        }
        adapterItems.addAll(sortedItems);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // A fast repeat click is dropped for every button handled below.
        if (ClickUtils.isFastClick()) {
            return;
        }
        if (v.getId() == R.id.iv_geren) {
            Context context = requireActivity();
            String phone = user.getPhone();
            // startingActivity is set before each startActivity call that is made from this
            // fragment.
            AppState.startingActivity = true;
            Intent intent = new Intent(context, EditUserInfoActivity.class);
            intent.putExtra("phone", phone);
            context.startActivity(intent);
        }
        if (v.getId() == R.id.mine_message) {
            FragmentActivity activity = requireActivity();
            AppState.startingActivity = true;
            activity.startActivity(new Intent(activity, MessageActivity.class));
        }
        if (v.getId() == R.id.ll_zhanghuan) {
            // The wallet, like share below, opens only when selectBox is off or fullFeatures is
            // on. Otherwise the click does nothing.
            if (AppConstants.selectBox) {
                if (AppConfig.fullFeatures) {
                    WalletActivity.WalletActivityLauncher.INSTANCE.start(requireActivity());
                }
            } else {
                WalletActivity.WalletActivityLauncher.INSTANCE.start(requireActivity());
            }
        }
        if (v.getId() == R.id.mine_avatar) {
            UserDetailActivity.start(requireActivity(), user.getUid());
        }
        if (v.getId() == R.id.iv_share) {
            if (AppConstants.selectBox) {
                if (AppConfig.fullFeatures) {
                    FragmentActivity activity = requireActivity();
                    AppState.startingActivity = true;
                    activity.startActivity(new Intent(activity, ShareActivity.class));
                }
            } else {
                FragmentActivity activity = requireActivity();
                AppState.startingActivity = true;
                activity.startActivity(new Intent(activity, ShareActivity.class));
            }

        }
        if (v.getId() == R.id.layout_circle) {
            LogUtils.info("");
        }
        if (v.getId() == R.id.layout_follow) {
            FragmentActivity activity = requireActivity();
            AppState.startingActivity = true;
            activity.startActivity(new Intent(activity, MyFollowActivity.class));
        }
        if (v.getId() == R.id.tv_copyid) {
            ClipboardUtil.copy("" + user.getUid());
            showToast(getString(R.string.userCopy), true);
        }
        if (v.getId() == R.id.ll_recharge) {
            RechargeNewActivity.start(requireActivity());
        }
        if (v.getId() == R.id.mine_withdraw) {
            FragmentActivity activity = requireActivity();
            AppState.startingActivity = true;
            activity.startActivity(new Intent(activity, MoneyOutActivity.class));
        }
        if (v.getId() == R.id.ll_shop) {
            FragmentActivity activity = requireActivity();
            AppState.startingActivity = true;
            activity.startActivity(new Intent(activity, ShopActivity.class));
        }
        if (v.getId() == R.id.ll_vip) {
            Activity activity = requireActivity();
            AppState.startingActivity = true;
            activity.startActivity(new Intent(activity, NobleActivity.class));
        }
        if (v.getId() == R.id.layout_fans) {
            FragmentActivity activity = requireActivity();
            AppState.startingActivity = true;
            activity.startActivity(new Intent(activity, MyFansActivity.class));
        }
        // This asks the server to move all game coins back; the request body is ApiConfig.newParams() with no
        // extra fields.
        if (v.getId() == R.id.btn_yjzh) {
            showLoading();
            user.getUid();
            TabChangeCallback callback = new TabChangeCallback(this);
            ApiConfig.request("",
                    UrlBuilder.build(new StringBuilder(), "/center-client/sys/user/backAllGameCoin"),
                    ApiConfig.newParams(), callback);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserGoldEvent event) {
        try {
            JSONObject map = new JSONObject(event.json);
            // A missing uid or goldCoin reads as -1. The balance is updated only when the event's
            // uid equals the shown user's uid.
            long uid = map.optLong("uid", -1L);
            double goldCoin = map.optDouble("goldCoin", -1.0);
            if (uid == user.getUid()) {
                // The cached current user is updated as well, so the next refreshUserInfo shows
                // the same balance.
                UserManager.getInstance().getCurrentUser().setGoldCoin(goldCoin);
                balanceText.setText(ClickUtils.formatMoney(goldCoin));
            }
        } catch (Exception e) {
            e.getStackTrace();
        }
    }
}
