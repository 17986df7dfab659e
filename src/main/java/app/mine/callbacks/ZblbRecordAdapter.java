/*
 * Binds one live-session record per row of the item_zbjl layout, covering nickname, id, duration,
 * formatted money figures, avatar, and start and end times. Each row is expanded or collapsed
 * according to whether its layout position, as a string, is in the activity's records collection,
 * which ZblbItemListener toggles on tap. The expanded state therefore lives on the activity rather
 * than in the rows.
 */
package app.mine.callbacks;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.data.entity.ZbjlBean;
import com.live.fox.data.entity.cp.ViewHolderTexts;
import com.live.fox.ui.mine.activity.ZblbActivity;
import com.live.fox.utils.ClickUtils;
import com.live.fox.utils.DateFormatUtils;
import com.live.fox.utils.ImageLoader;

import java.util.ArrayList;

public final class ZblbRecordAdapter extends BaseQuickAdapter<ZbjlBean.JsonsBean, BaseViewHolder> {

    public final ZblbActivity activity;

    public ZblbRecordAdapter(ZblbActivity activity, ArrayList<ZbjlBean.JsonsBean> list) {
        super(R.layout.item_zbjl, list);
        this.activity = activity;
    }

    @Override
    public void convert(BaseViewHolder holder, ZbjlBean.JsonsBean bean) {
        holder.setText(R.id.tv_name, bean.getNickname());

        ZblbActivity activity = this.activity;
        holder.setText(R.id.tv_ud, activity.getString(R.string.identity_id) + bean.getUid());
        holder.setText(R.id.tv_timelong, bean.getTotalstartTime());
        // Money figures are passed through ClickUtils.formatNumber before display.
        holder.setText(R.id.tv_money, ClickUtils.formatNumber(bean.getFfml()));
        holder.setText(R.id.tv_gift, ClickUtils.formatNumber(bean.getMl()));
        // sets tv_cp and returns a fresh builder for the start time line
        StringBuilder builder = ViewHolderTexts.setTextAndCreateBuilder(holder, R.id.tv_cp, ClickUtils.formatNumber(bean.getCp_statement())).append(activity.getString(R.string.start_live));
        // The builder's start label is followed by the start time formatted with
        // DateFormatUtils.dateFormat; the end line is built the same way by plain concatenation.
        holder.setText(R.id.tv_kbsj, builder.append(DateFormatUtils.formatTime(bean.getStart_time(), DateFormatUtils.dateFormat)).toString());
        holder.setText(R.id.tv_xbsj, activity.getString(R.string.end_live) + DateFormatUtils.formatTime(bean.getEnd_time() , DateFormatUtils.dateFormat));

        // The avatar is loaded into live_iv_portrait through ImageLoader, with the activity as
        // context.
        ImageLoader.loadImage(activity, bean.getAvatar(), (ImageView) holder.getView(R.id.live_iv_portrait));

        // The layout position is compared in string form with what ZblbItemListener stored from
        // the click position, so a row is expanded when its position has been tapped an odd number
        // of times.
        if (activity.records.contains(holder.getLayoutPosition() + "")) {
            holder.setImageResource(R.id.iv_isopen, R.drawable.zbjl_up);
            holder.getView(R.id.layout_extend).setVisibility(View.VISIBLE);
        } else {
            holder.setImageResource(R.id.iv_isopen, R.drawable.zbjl_down);
            holder.getView(R.id.layout_extend).setVisibility(View.GONE);
        }
    }
}
