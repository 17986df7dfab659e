/*
 * Adapter that shows system notices in the received-message chat row. Each row always shows the
 * formatted creation time, a fixed avatar drawable and the notice text.
 */
package app.livelist;

import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.data.entity.SysNotice;
import com.live.fox.utils.DateFormatUtils;

import java.util.ArrayList;

public final class SysNoticeAdapter extends BaseQuickAdapter<SysNotice, BaseViewHolder> {

    public SysNoticeAdapter(ArrayList<SysNotice> sysNoticeList) {
        super(R.layout.item_chat_receive, sysNoticeList);
    }

    @Override
    public void convert(BaseViewHolder helper, SysNotice item) {
        helper.setVisible(R.id.chat_time, true);
        helper.setText(R.id.chat_time, DateFormatUtils.format(item.getCreateTime()));
        helper.setImageResource(R.id.head_view, R.drawable.gfgg);
        helper.setText(R.id.tv_text, item.getContent());
        ((TextView) helper.getView(R.id.tv_text)).setAutoLinkMask(Linkify.ALL);
        ((TextView) helper.getView(R.id.tv_text)).setMovementMethod(LinkMovementMethod.getInstance());
    }
}
