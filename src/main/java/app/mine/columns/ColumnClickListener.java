/*
 * Handles a tap on one menu row. It takes the adapter's listener as a MineFragment, drops taps on
 * untitled rows and fast repeats, then looks up the item by the bound position in the fragment's
 * menuItems and opens the screen chosen by the item's order. Most branches set
 * AppState.isNavigating before starting an activity, either through DialogWindowHelper or with an
 * explicit Intent; the wallet and floor branches do not. A null item or an unmatched order does
 * nothing.
 */
package app.mine.columns;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import config.AppConfig;
import config.AppState;
import app.ui.mine.MineFragment;
import com.live.fox.data.entity.BaseInfo;
import com.live.fox.ui.mine.activity.AncListActivity;
import com.live.fox.ui.mine.activity.LiveProfitActivity;
import com.live.fox.ui.mine.activity.MyGameRecordActivity;
import com.live.fox.ui.mine.activity.MyPronActivity;
import com.live.fox.ui.mine.activity.SettingActivity;
import com.live.fox.ui.mine.activity.TransactionActivity;
import com.live.fox.ui.mine.activity.ZblbActivity;
import com.live.fox.ui.mine.activity.noble.MyNoble2Activity;
import com.live.fox.ui.mine.activity.noble.MyNobleActivity;
import com.live.fox.utils.ClickUtils;
import live.kotlin.code.ui.wallet.WalletActivity;
import supportBankRecycler.DialogWindowHelper;

public final class ColumnClickListener implements View.OnClickListener {

	/**
	 * The position is fixed when the row is bound, and it indexes the fragment's list, not the
	 * adapter's items, so the two lists must keep the same order.
	 */
	public ColumnClickListener(ColumnAdapter adapter, ColumnAdapter.ViewHolder viewHolder, int pos) {
		this.adapter = adapter;
		this.holder = viewHolder;
		this.position = pos;
	}

	public final ColumnAdapter adapter;
	public final ColumnAdapter.ViewHolder holder;
	public final int position;

	@Override
	public void onClick(View view) {
		final ColumnAdapter.OnItemClickListener listener = adapter.listener;
		View itemView = holder.itemView;
		MineFragment fragment = (MineFragment) listener;
		// Throws NullPointerException if the adapter's listener has since been set to null.
		fragment.getClass();
		// The tag is the row title set in onBindViewHolder; ClickUtils.isFastClick filters out
		// repeated taps.
		if (itemView.getTag() == null || ClickUtils.isFastClick()) return;
		final ColumnItem item = fragment.menuItems.get(position);

		// A null item maps to order 0, which matches no case.
		switch (item != null ? item.order : 0) {
			case 1: {
				// 钱包
				int code = WalletActivity.REQUEST_CODE;
				WalletActivity.WalletActivityLauncher.INSTANCE.start(fragment.requireActivity());
				break;
			}
			case 2: {
				//交易记录
				FragmentActivity activity = fragment.requireActivity();
				int code = TransactionActivity.NONE_CODE;
				AppState.isNavigating = true;
				DialogWindowHelper.startActivity(activity, TransactionActivity.class);
				break;
			}
			case 3: {
				// 我的游戏记录
				Context context = fragment.requireActivity();
				// The user's uid is passed as the long extra "uid".
				long uid = fragment.user.getUid();
				int code = MyGameRecordActivity.DEFAULT_CODE;
				AppState.isNavigating = true;
				Intent intent = new Intent(context,
				MyGameRecordActivity.class);
				intent.putExtra("uid", uid);
				context.startActivity(intent);
				break;
			}
			case 4: {
				// 我的贵族
				Activity activity = fragment.requireActivity();
				int level = MyNobleActivity.DEFAULT_LEVEL;
				AppState.isNavigating = true;
				Intent intent3 = new Intent(activity, MyNoble2Activity.class);
				activity.startActivity(intent3);
				break;
			}
			case 5: {
				// 我的收益记录
				FragmentActivity activity = fragment.requireActivity();
				int flag = LiveProfitActivity.NO_FLAG;
				AppState.isNavigating = true;
				DialogWindowHelper.startActivity(activity, LiveProfitActivity.class);
				break;
			}
			case 6: {
				// Order 6 opens AncListActivity for family managers and ZblbActivity for everyone
				// else, both with the uid extra.
				if (fragment.user.isFamilyManager()) {
					Context context = fragment.requireActivity();
					long uid = fragment.user.getUid();
					int initValue = AncListActivity.INIT_VALUE;
					AppState.isNavigating = true;
					Intent intent = new Intent(context, AncListActivity.class);
					intent.putExtra("uid", uid);
					context.startActivity(intent);
				}
				else {
					Context context = fragment.requireActivity();
					long uid = fragment.user.getUid();
					int type = ZblbActivity.DEFAULT_TYPE;
					AppState.isNavigating = true;
					Intent intent = new Intent(context, ZblbActivity.class);
					intent.putExtra("uid", uid);
					context.startActivity(intent);
				}
				break;
			}
			case 7: {
				FragmentActivity activity = fragment.requireActivity();
				int code = MyPronActivity.DEFAULT_CODE;
				AppState.isNavigating = true;
				DialogWindowHelper.startActivity(activity, MyPronActivity.class);
				break;
			}
			case 8: {
				// 申请楼层
				FragmentActivity activity = fragment.requireActivity();
				BaseInfo baseInfo = AppConfig.baseInfo;
				// Falls back to an empty string when baseInfo is missing or has no floor URL;
				// ClickUtils.openUrl receives the result in both cases.
				String floorUrl =
				baseInfo != null && !TextUtils.isEmpty(baseInfo.getFloorUrl())
				? AppConfig.baseInfo.getFloorUrl()
				: "";

				ClickUtils.openUrl(activity, floorUrl);
				break;
			}
			case 9: {
				// 设置
				FragmentActivity activity = fragment.getActivity();
				int code = SettingActivity.NONE_CODE;
				AppState.isNavigating = true;
				DialogWindowHelper.startActivity(activity, SettingActivity.class);
				break;
			}
		}
	}
}
