/*
 * Binds each notice to a title row and styles it by its check flag: checked rows get the checked
 * background and white text, all others the unchecked background and the b1 color.
 */
package com.live.fox.ui.dialog.notice;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;

import java.util.List;

public final class NoticeListAdapter extends BaseQuickAdapter<NoticeBean.ConfigAppNoticeListDTO, BaseViewHolder> {
    public NoticeListAdapter(List<NoticeBean.ConfigAppNoticeListDTO> data) {
        super(R.layout.dialog_notice_list_item_title,data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, NoticeBean.ConfigAppNoticeListDTO item) {
        // Text, background and color are all set on every bind, so a recycled row never keeps the
        // selection styling of the item it showed before.
        helper.setText(R.id.tv_dialog_notice_list_item_title, item.getTitle())
                .setBackgroundRes(
                        R.id.tv_dialog_notice_list_item_title,
                        item.isCheck() ? R.drawable.notice_title_check : R.drawable.notice_title_uncheck
                )
                .setTextColor(R.id.tv_dialog_notice_list_item_title,
                        mContext.getResources().getColor(item.isCheck() ? R.color.white : R.color.b1));
    }
}
