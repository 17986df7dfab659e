/*
 * Binds each followed user to a row showing avatar and a level-decorated nickname. Clicks on the
 * avatar and on the remove button are registered on each bind. A child-click listener such as
 * FollowItemListener opens the user's detail page for an avatar tap and sends an unfollow request
 * for a remove tap.
 */
package app.mine.callbacks;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.data.entity.Follow;
import com.live.fox.ui.mine.activity.MyFollowActivity;
import com.live.fox.utils.ChatSpanUtils;
import com.live.fox.utils.ImageLoader;

import java.util.ArrayList;

public final class FollowAdapter extends BaseQuickAdapter<Follow, BaseViewHolder> {
    public final MyFollowActivity activity;

    public FollowAdapter(MyFollowActivity activity, ArrayList<Follow> list) {
        super(R.layout.item_follow, list);
        this.activity = activity;
    }

    @Override
    public final void convert(BaseViewHolder helper, Follow item) {
        Follow follow = item;
        ImageLoader.loadAvatar(activity.context, follow.getAvatar(), helper.getView(R.id.iv_head));
        helper.setText(R.id.tv_name, ChatSpanUtils.buildLevelName(activity.context, follow.getUserLevel(), follow.getNickname()));
        helper.addOnClickListener(R.id.iv_head);
        helper.addOnClickListener(R.id.tv_remove);
    }
}
