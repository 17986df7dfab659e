/*
 * Binds each searched user to an item_searchuser row in SearchActivity's result list. It loads the
 * avatar, sets the name and the signature or a no-signature placeholder, builds the fan count
 * line, and styles the follow button by the current follow state. The follow button is registered
 * for child clicks, which SearchItemClickListener turns into follow requests.
 */
package app.ui;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.data.entity.User;
import com.live.fox.data.entity.cp.UrlBuilder;
import com.live.fox.ui.SearchActivity;
import com.live.fox.utils.ImageLoader;
import com.live.fox.utils.StringUtils;

import java.util.ArrayList;

public final class SearchUserAdapter extends BaseQuickAdapter {

    public final SearchActivity activity;

    public SearchUserAdapter(SearchActivity activity, ArrayList arrayList) {
        super(R.layout.item_searchuser, arrayList);
        this.activity = activity;
    }

    @Override
    public final void convert(BaseViewHolder holder, Object item) {
        int resId;
        User user = (User) item;
        SearchActivity activity = this.activity;

        ImageLoader.load(activity.context, user.getAvatar(), (ImageView) holder.getView(R.id.iv_head));
        holder.setText(R.id.tv_name, user.getNickname());

        // sets the signature text and returns a builder for the fans line
        StringBuilder fansText = UrlBuilder.bindText(holder, R.id.tv_sign,
                StringUtils.isEmpty(user.getSignature()) ? activity.getString(R.string.noSign) : user.getSignature());
        // The line is the fan label, a full-width colon and the count; a count of 12 ends in
        // "：12".
        fansText.append(activity.getString(R.string.fan));
        fansText.append("：");
        fansText.append(user.getFans());
        holder.setText(R.id.tv_fansnum, fansText.toString());
        // Followed users get the gray button and the focused text, others the orange gradient and
        // the focus text, set on every bind because rows are reused.
        if (user.isFollow()) {
            resId = R.drawable.shape_gray_radius_20;
        } else {
            resId = R.drawable.shape_gradual_orange_light_radius_20;
        }
        holder.setBackgroundRes(R.id.tv_follow, resId);
        if (user.isFollow()) {
            resId = R.string.focused;
        } else {
            resId = R.string.focus;
        }
        holder.setText(R.id.tv_follow, activity.getString(resId));
        holder.addOnClickListener(R.id.tv_follow);
    }
}
