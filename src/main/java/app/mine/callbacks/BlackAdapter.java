/*
 * Binds each blocked user to a row of the blacklist layout, showing avatar and nickname. Clicks on
 * the remove button are registered on every bind, so a child-click listener on this adapter, such
 * as BlackItemClickListener, receives them along with the row position.
 */
package app.mine.callbacks;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.data.entity.Black;
import com.live.fox.ui.mine.activity.BlackLIstActivity;
import com.live.fox.utils.ImageLoader;

import java.util.ArrayList;

public final class BlackAdapter extends BaseQuickAdapter<Black, BaseViewHolder> {
    public final BlackLIstActivity activity;

    public BlackAdapter(BlackLIstActivity activity, ArrayList<Black> list) {
        super(R.layout.item_blacklist, list);
        this.activity = activity;
    }

    @Override
    public final void convert(BaseViewHolder helper, Black item) {
        Black black = item;
        // Avatar loading uses the activity's context field, so rows can only bind once that field
        // is set.
        ImageLoader.loadAvatar(activity.context, black.getAvatar(), helper.getView(R.id.iv_head));
        helper.setText(R.id.tv_name, black.getNickname());
        helper.addOnClickListener(R.id.tv_removeblack);
    }
}
