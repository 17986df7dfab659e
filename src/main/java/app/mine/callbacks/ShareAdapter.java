/*
 * Binds each invited user to a share-list row showing nickname, avatar and an ID label. The label
 * joins "ID:" and the uid, so uid 123 shows ID:123. The label is made visible on every bind.
 * Images load with the adapter's own context, so no activity reference is needed.
 */
package app.mine.callbacks;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.data.entity.ShareUserInfo;
import com.live.fox.utils.ImageLoader;

import java.util.ArrayList;

public final class ShareAdapter extends BaseQuickAdapter<ShareUserInfo, BaseViewHolder> {

    public ShareAdapter(ArrayList<ShareUserInfo> list) {
        super(R.layout.item_share, list);
    }

    @Override
    public final void convert(BaseViewHolder helper, ShareUserInfo item) {
        ShareUserInfo user = item;
        helper.setText(R.id.tv_name, user.getNickname());
        helper.getView(R.id.tv_sendnum).setVisibility(View.VISIBLE);
        helper.setText(R.id.tv_sendnum, "ID:" + user.getUid());
        ImageLoader.loadAvatar(mContext, user.getAvatar(), helper.getView(R.id.iv_head));
    }
}
