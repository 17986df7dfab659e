/*
 * Binds each User in the audience list to a row with an avatar, a styled name line carrying level,
 * tags and badges, and an ID line. Users whose roomHide is nonzero get a fixed mystery drawable
 * and the mysteriousMan string instead of their own picture and nickname.
 */
package app.live.dialogs;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.common.CommonApp;
import com.live.fox.data.entity.User;
import com.live.fox.utils.ChatSpanUtils;
import com.live.fox.utils.ImageLoader;
import com.live.fox.utils.SpanUtils;

import java.util.ArrayList;

public final class AudienceListAdapter
        extends BaseQuickAdapter {
    public final AudienceDialog fragment;

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        User user = (User) item;
        // ImageLoader receives either the avatar value or the drawable resource id boxed as an
        // Integer, depending on roomHide.
        ImageLoader.load(fragment.requireActivity(), user.roomHide == 0 ? user.getAvatar() : Integer.valueOf(R.drawable.ic_shenmi), (ImageView) helper.getView(R.id.iv_));
        Context context = fragment.requireContext();
        SpanUtils spanBuilder = new SpanUtils();
        spanBuilder.append(user.roomHide == 0 ? user.getNickname() : CommonApp.appContext.getString(R.string.mysteriousMan)+" ");
        ChatSpanUtils.appendLevel(spanBuilder, user.getUserLevel(), context);
        ChatSpanUtils.appendUserTags(spanBuilder, user, context);
        ChatSpanUtils.appendBadges(spanBuilder, user.getBadgeList());
        spanBuilder.create();
        helper.setText(R.id.tv_name, spanBuilder.spannable);
        // vipUid is shown when it is set, and the plain uid otherwise. Both are prefixed with ID:,
        // for example ID:123.
        if (user.vipUid != null) {
            helper.setText(R.id.tv_uid, "ID:" + user.vipUid);
        } else {
            helper.setText(R.id.tv_uid, "ID:" + user.getUid());
        }
    }

    public AudienceListAdapter(AudienceDialog audienceDialog, ArrayList audiences) {
        super(R.layout.item_liveroom_audiencelist, audiences);
        this.fragment = audienceDialog;
    }
}
