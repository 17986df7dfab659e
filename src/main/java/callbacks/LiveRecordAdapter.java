/*
 * Fills each row of the live-session list with the session's name, id, duration, amounts and start
 * and end times, and decides per row whether its extra section is open. The open rows are kept by
 * the activity as strings in records, keyed by layout position, and this adapter only reads them
 * when a row is bound.
 */
package callbacks;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.data.entity.ZbjlBean;
import com.live.fox.ui.mine.activity.LiveRecordActivity;
import com.live.fox.utils.ClickUtils;
import com.live.fox.utils.DateFormatUtils;
import com.live.fox.utils.ImageLoader;

import java.util.ArrayList;

/**
 * Binds the live sessions of LiveRecordActivity; a row is expanded when its layout position is in
 * the activity's records list, which a row tap toggles.
 */
public final class LiveRecordAdapter extends BaseQuickAdapter<ZbjlBean.JsonsBean, BaseViewHolder> {

    public final LiveRecordActivity activity;

    public LiveRecordAdapter(LiveRecordActivity activity, ArrayList<ZbjlBean.JsonsBean> list) {
        // item_zbjl is the layout of every row, and the list passed in becomes the adapter's data.
        super(R.layout.item_zbjl, list);
        this.activity = activity;
    }

    @Override
    public void convert(BaseViewHolder holder, ZbjlBean.JsonsBean bean) {
        holder.setText(R.id.tv_name, bean.getNickname());
        holder.setText(R.id.tv_ud, activity.getString(R.string.identity_id) + bean.getUid());
        holder.setText(R.id.tv_timelong, bean.getTotalstartTime());
        holder.setText(R.id.tv_money, ClickUtils.formatNumber(bean.getFfml()));
        holder.setText(R.id.tv_gift, ClickUtils.formatNumber(bean.getMl()));
        holder.setText(R.id.tv_cp, ClickUtils.formatNumber(bean.getCp_statement()));
        holder.setText(R.id.tv_kbsj, activity.getString(R.string.start_live)
                + DateFormatUtils.formatTime(bean.getStart_time(), DateFormatUtils.dateFormat));
        holder.setText(R.id.tv_xbsj, activity.getString(R.string.end_live)
                + DateFormatUtils.formatTime(bean.getEnd_time(), DateFormatUtils.dateFormat));
        ImageLoader.loadAvatar(activity, bean.getAvatar(), (ImageView) holder.getView(R.id.live_iv_portrait));
        // Positions are stored as text, so the position is turned into a string before the lookup:
        // the row at position 3 matches the entry "3". Both branches set the arrow and the
        // visibility, because a recycled holder keeps the state of the row it showed before.
        if (activity.records.contains("" + holder.getLayoutPosition())) {
            holder.setImageResource(R.id.iv_isopen, R.drawable.zbjl_up);
            holder.getView(R.id.layout_extend).setVisibility(View.VISIBLE);
        } else {
            holder.setImageResource(R.id.iv_isopen, R.drawable.zbjl_down);
            holder.getView(R.id.layout_extend).setVisibility(View.GONE);
        }
    }
}
