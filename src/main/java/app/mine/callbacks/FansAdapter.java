/*
 * Binds each fan to a row showing avatar, a nickname decorated with the fan's level, and a follow
 * button styled by whether the current user already follows that fan. Clicks on the follow button
 * and on the avatar are registered on each bind for the adapter's child-click listener. When
 * FollowToggleCallback flips a fan's follow flag and calls notifyDataSetChanged, this bind redraws
 * the button.
 */
package app.mine.callbacks;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.data.entity.Follow;
import com.live.fox.ui.mine.activity.MyFansActivity;
import com.live.fox.utils.ChatSpanUtils;
import com.live.fox.utils.ImageLoader;

import java.util.ArrayList;

public final class FansAdapter extends BaseQuickAdapter<Follow, BaseViewHolder> {
    public final MyFansActivity activity;

    public FansAdapter(MyFansActivity activity, ArrayList<Follow> list) {
        super(R.layout.item_fans, list);
        this.activity = activity;
    }

    @Override
    public final void convert(BaseViewHolder helper, Follow item) {
        Follow follow = item;
        ImageLoader.loadAvatar(activity.context, follow.getAvatar(), helper.getView(R.id.iv_head));
        helper.setText(R.id.tv_name, ChatSpanUtils.buildLevelName(activity.context, follow.getUserLevel(), follow.getNickname()));
        // Followed fans get the gray background with the focused label, and others get the orange
        // gradient with the focus label. Both branches set the background and the text, so a
        // recycled row never keeps the previous fan's look.
        if (follow.isFollow()) {
            helper.setBackgroundRes(R.id.tv_follow, R.drawable.shape_gray_radius_20);
            helper.setText(R.id.tv_follow, activity.getString(R.string.focused));
        } else {
            helper.setBackgroundRes(R.id.tv_follow, R.drawable.shape_gradual_orange_light_radius_20);
            helper.setText(R.id.tv_follow, activity.getString(R.string.focus));
        }
        helper.addOnClickListener(R.id.tv_follow);
        helper.addOnClickListener(R.id.iv_head);
    }
}
