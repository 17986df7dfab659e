/*
 * Binds one live-session record to an item_zbjl row: name, id, total time, amounts formatted by
 * ClickUtils, start and end times, and an avatar. The expand arrow and the extra section follow
 * RecordFragment.expandedPositions, which RecordListener toggles, so every bind rereads that
 * shared list.
 */
package app.live.records;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.data.entity.ZbjlBean;
import com.live.fox.data.entity.cp.UrlBuilder;
import com.live.fox.utils.ClickUtils;
import com.live.fox.utils.DateFormatUtils;
import com.live.fox.utils.ImageLoader;

import java.util.ArrayList;

public final class RecordAdapter extends BaseQuickAdapter<ZbjlBean.JsonsBean, BaseViewHolder> {

    public final RecordFragment fragment;

    public RecordAdapter(RecordFragment fragment, ArrayList<ZbjlBean.JsonsBean> list) {
        super(R.layout.item_zbjl, list);
        this.fragment = fragment;
    }

    @Override
    public final void convert(BaseViewHolder helper, ZbjlBean.JsonsBean item) {
        helper.setText(R.id.tv_name, item.getNickname())
              .setText(R.id.tv_ud, "ID:" + item.getUid())
              .setText(R.id.tv_timelong, item.getTotalstartTime())
              .setText(R.id.tv_money, ClickUtils.formatNumber(item.getFfml()))
              .setText(R.id.tv_gift, ClickUtils.formatNumber(item.getMl()));
        
        // The start-live label and the formatted start time are appended to the builder returned
        // for tv_cp, and that combined text is what tv_kbsj shows.
        StringBuilder startText = UrlBuilder.setTextAndStartBuilder(helper, R.id.tv_cp, ClickUtils.formatNumber(item.getCp_statement()))
                .append(mContext.getString(R.string.start_live));
        helper.setText(R.id.tv_kbsj, startText.append(DateFormatUtils.longToString(item.getStart_time(), DateFormatUtils.DF_YYYY_MM_DD_HH_MM_SS)).toString());
        helper.setText(R.id.tv_xbsj, mContext.getString(R.string.end_live) + DateFormatUtils.longToString(item.getEnd_time(), DateFormatUtils.DF_YYYY_MM_DD_HH_MM_SS));
        
        ImageView imageView = helper.getView(R.id.live_iv_portrait);
        ImageLoader.loadAvatar(fragment.requireActivity(), item.getAvatar(), imageView);

        // Positions are stored as strings, so layout position 3 matches the entry "3". A matching
        // row shows the up arrow and the extra layout. Any other row shows the down arrow with the
        // section gone.
        if (fragment.expandedPositions.contains("" + helper.getLayoutPosition())) {
            helper.setImageResource(R.id.iv_isopen, R.drawable.zbjl_up);
            helper.getView(R.id.layout_extend).setVisibility(View.VISIBLE);
        } else {
            helper.setImageResource(R.id.iv_isopen, R.drawable.zbjl_down);
            helper.getView(R.id.layout_extend).setVisibility(View.GONE);
        }
    }
}
