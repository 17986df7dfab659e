/*
 * Binds each anchor entry to an item_zblb row with the name, "ID:" plus the uid, a live-status
 * label coloured by start status, and a head image. The owning AnchorFragment supplies the strings
 * and the activity used to load the image, so rows can only be bound while that fragment is
 * attached.
 */
package app.live.records;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.data.entity.AnchorLiveBean;
import com.live.fox.utils.ImageLoader;

import java.util.ArrayList;

public final class AnchorAdapter extends BaseQuickAdapter<AnchorLiveBean, BaseViewHolder> {

    public final AnchorFragment fragment;

    public AnchorAdapter(AnchorFragment fragment, ArrayList<AnchorLiveBean> dataList) {
        super(R.layout.item_zblb, dataList);
        this.fragment = fragment;
    }

    @Override
    public final void convert(BaseViewHolder helper, AnchorLiveBean item) {
        TextView tvYxb = helper.getView(R.id.tv_yxb);

        helper.setText(R.id.tv_name, item.getNickName())
              .setText(R.id.tv_ud, "ID:" + item.getUid());

        // Only a start status of exactly 0 shows the not-live label. Any other value, such as 1 or
        // 2, is treated as live.
        if (item.getStartStatus() == 0) {
            tvYxb.setText(fragment.getString(R.string.noliving));
            tvYxb.setTextColor(Color.parseColor("#686C7B"));
        } else {
            tvYxb.setText(fragment.getString(R.string.living));
            tvYxb.setTextColor(Color.parseColor("#A63794"));
        }

        ImageView imageView = helper.getView(R.id.iv_head);
        ImageLoader.loadImage(fragment.requireActivity(), item.getImg(), imageView);
    }
}
