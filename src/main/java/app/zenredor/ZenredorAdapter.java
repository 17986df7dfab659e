/*
 * Renders one row per bet record: the nickname, the issue number in red, the formatted bet amount,
 * and a result shown either as text or as an image picked by award status. The fragment is held so
 * the strings come from its resources.
 */
package app.zenredor;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.data.entity.MyZenredorBean;
import com.live.fox.utils.FormatUtils;

import java.util.ArrayList;

/**
 * Binds rows of R.layout.item_zenredor. Items are cast without a check, so the list must hold only
 * MyZenredorBean.
 */
public final class ZenredorAdapter extends BaseQuickAdapter {
    public final ZenredorFragment fragment;

    public ZenredorAdapter(ZenredorFragment fragment, ArrayList arrayList) {
        super(R.layout.item_zenredor, arrayList);
        this.fragment = fragment;
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object obj) {
        MyZenredorBean myTZResult = (MyZenredorBean)obj;
        TextView tvJg = (TextView)baseViewHolder.getView(R.id.tv_jieguo);
        ImageView ivJg = (ImageView)baseViewHolder.getView(R.id.iv_jieguo);
        baseViewHolder.setText(R.id.tv_name, myTZResult.getNickName());
        // The label and the issue are joined as HTML so that only the issue part takes the red
        // font color.
        baseViewHolder.setText(R.id.tv_qihao, Html.fromHtml(fragment.getString(R.string.qihao) + "<font color='#FA0000'>" + myTZResult.getExpect() + "</font>"));
        baseViewHolder.setText(R.id.tv_moneyb, FormatUtils.formatMoney(myTZResult.getBetAmount()));
        // Status 0 shows the not-drawn text and hides the image; statuses 1, 2 and 3 each show
        // their own image and clear the text; any other value falls back to the same image as 2.
        // Every branch sets both views because a recycled holder still carries the previous row's
        // text and visibility.
        if (myTZResult.getAwardStatus() == 0) {
            tvJg.setText(fragment.getString(R.string.weikaijiang));
            ivJg.setVisibility(View.GONE);
        } else if (1 == myTZResult.getAwardStatus()) {
            ivJg.setVisibility(View.VISIBLE);
            ivJg.setImageResource(R.drawable.weizhongjiang);
            tvJg.setText("");
        } else if (2 == myTZResult.getAwardStatus()) {
            ivJg.setVisibility(View.VISIBLE);
            ivJg.setImageResource(R.drawable.yizhongjiang);
            tvJg.setText("");
        } else if (3 == myTZResult.getAwardStatus()) {
            ivJg.setVisibility(View.VISIBLE);
            ivJg.setImageResource(R.drawable.hejuyz);
            tvJg.setText("");
        } else {
            ivJg.setVisibility(View.VISIBLE);
            ivJg.setImageResource(R.drawable.yizhongjiang);
            tvJg.setText("");
        }
    }
}
