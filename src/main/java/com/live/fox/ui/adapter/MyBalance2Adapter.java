/*
 * Shows one game platform per row with its background icon, logo, remark and balance. The balance
 * text depends on the attached balance result. Clicks on the change icon and the change label are
 * reported to the owner's child-click listener.
 */
package com.live.fox.ui.adapter;

import android.widget.ImageView;

import config.AppConfig;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.data.entity.BaseInfo;
import com.live.fox.data.entity.NewGamePlatformsBean;
import com.live.fox.utils.ImageLoader;

public class MyBalance2Adapter extends BaseQuickAdapter<NewGamePlatformsBean, BaseViewHolder> {

    public MyBalance2Adapter() {
        super(R.layout.item_my_balance);
    }


    @Override
    public final void convert(BaseViewHolder helper, NewGamePlatformsBean item) {
        ImageLoader.loadIcon(mContext, item.getIcon(), (ImageView) helper.getView(R.id.ivMyBalanceBg));
        ImageLoader.loadIcon(mContext, item.getLogo(), (ImageView) helper.getView(R.id.ivMyBalanceLogo));
        // The balance text is chosen in three cases. With no balance result it shows "0". When the
        // result status is false it shows the result's message. Otherwise it shows the numeric
        // balance as text.
        String mLboString = "0";
        if (item.getNewGameBalanceBean() == null) {
            mLboString = "0";
        } else {
            if (!item.getNewGameBalanceBean().isResultStatus()) {
                mLboString = item.getNewGameBalanceBean().getMsg();
            } else {
                BaseInfo baseInfo = AppConfig.baseInfo;
                mLboString = String.valueOf(item.getNewGameBalanceBean().getBalance());
            }
        }
        // The remark appears twice, as the title and, after trimming, as the unit. Both change
        // controls are registered as click targets.
        helper.setText(R.id.tvMyBalanceTitle, item.getRemark()).
                setText(R.id.tvMyBalanceMoney, mLboString).
                setText(R.id.tvMyBalanceUnit, item.getRemark().trim()).
                addOnClickListener(R.id.ivMyBalanceChange).
                addOnClickListener(R.id.tvMyBalanceChange);
    }

}
