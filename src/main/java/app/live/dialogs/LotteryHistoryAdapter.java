/*
 * Binds each LsResult item to a history row. The expect value goes in the period label, result
 * values 0 to 22 are chained into text views, and values 23 to 26 are padded to two digits. The
 * lower panel starts hidden, and tapping the upper panel hands the panel and the arrow to
 * PairClickListener with code 5.
 */
package app.live.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.data.entity.LsResult;
import com.live.fox.data.entity.cp.UrlBuilder;
import http.HttpRequestFactory;

import java.util.ArrayList;
import java.util.List;

public final class LotteryHistoryAdapter
        extends BaseQuickAdapter {
    public LotteryHistoryAdapter(ArrayList list) {
        super(R.layout.item_history_hn, list);
    }

    @Override
    public void convert(BaseViewHolder holder, Object item) {
        LsResult result = (LsResult) item;
        holder.setText(R.id.tv_qihao, result.getExpect());
        // The lower layout is set to GONE on every bind because rows are recycled; otherwise a
        // reused row would keep the state left by its earlier item.
        LinearLayout belowLayout = (LinearLayout) holder.getView(R.id.llblow);
        belowLayout.setVisibility(View.GONE);
        LinearLayout upLayout = (LinearLayout) holder.getView(R.id.llup);
        ImageView arrowView = (ImageView) holder.getView(R.id.iv_hn);
        // The result list must hold at least 27 entries, since indices up to 26 are read with get,
        // which throws IndexOutOfBoundsException on a shorter list.
        List lotteryResult = result.getLotteryResult();
        // each number's text is set on its view while the next one is built
        String text = HttpRequestFactory.appendItem(lotteryResult, 0, (new StringBuilder()), "");
        // UrlBuilder.applyText puts the previous text on a view, and its return value is fed into
        // appendItem for the next index. So index 0 ends up on numa, index 4 on tvg4 and index 21
        // on tvg21.
        text = HttpRequestFactory.appendItem(lotteryResult, 1, UrlBuilder.applyText(holder, R.id.numa, text), "");
        text = HttpRequestFactory.appendItem(lotteryResult, 2, UrlBuilder.applyText(holder, R.id.numb, text), "");
        text = HttpRequestFactory.appendItem(lotteryResult, 3, UrlBuilder.applyText(holder, R.id.numc, text), "");
        text = HttpRequestFactory.appendItem(lotteryResult, 4, UrlBuilder.applyText(holder, R.id.numd, text), "");
        text = HttpRequestFactory.appendItem(lotteryResult, 5, UrlBuilder.applyText(holder, R.id.tvg4, text), "");
        text = HttpRequestFactory.appendItem(lotteryResult, 6, UrlBuilder.applyText(holder, R.id.tvg5, text), "");
        text = HttpRequestFactory.appendItem(lotteryResult, 7, UrlBuilder.applyText(holder, R.id.tvg6, text), "");
        text = HttpRequestFactory.appendItem(lotteryResult, 8, UrlBuilder.applyText(holder, R.id.tvg7, text), "");
        text = HttpRequestFactory.appendItem(lotteryResult, 9, UrlBuilder.applyText(holder, R.id.tvg8, text), "");
        text = HttpRequestFactory.appendItem(lotteryResult, 10, UrlBuilder.applyText(holder, R.id.tvg9, text), "");
        text = HttpRequestFactory.appendItem(lotteryResult, 11, UrlBuilder.applyText(holder, R.id.tvg10, text), "");
        text = HttpRequestFactory.appendItem(lotteryResult, 12, UrlBuilder.applyText(holder, R.id.tvg11, text), "");
        text = HttpRequestFactory.appendItem(lotteryResult, 13, UrlBuilder.applyText(holder, R.id.tvg12, text), "");
        text = HttpRequestFactory.appendItem(lotteryResult, 14, UrlBuilder.applyText(holder, R.id.tvg13, text), "");
        text = HttpRequestFactory.appendItem(lotteryResult, 15, UrlBuilder.applyText(holder, R.id.tvg14, text), "");
        text = HttpRequestFactory.appendItem(lotteryResult, 16, UrlBuilder.applyText(holder, R.id.tvg15, text), "");
        text = HttpRequestFactory.appendItem(lotteryResult, 17, UrlBuilder.applyText(holder, R.id.tvg16, text), "");
        text = HttpRequestFactory.appendItem(lotteryResult, 18, UrlBuilder.applyText(holder, R.id.tvg17, text), "");
        text = HttpRequestFactory.appendItem(lotteryResult, 19, UrlBuilder.applyText(holder, R.id.tvg18, text), "");
        text = HttpRequestFactory.appendItem(lotteryResult, 20, UrlBuilder.applyText(holder, R.id.tvg19, text), "");
        text = HttpRequestFactory.appendItem(lotteryResult, 21, UrlBuilder.applyText(holder, R.id.tvg20, text), "");
        text = HttpRequestFactory.appendItem(lotteryResult, 22, UrlBuilder.applyText(holder, R.id.tvg21, text), "");
        // The last chained value, index 22, is set directly on tvg22 because no later item needs
        // the builder.
        holder.setText(R.id.tvg22, text);
        // Entries 23 to 26 are cast to Integer, so a non-Integer value would throw
        // ClassCastException. A value below 10 gets a leading zero, e.g. 7 shows as 07; 12, or a
        // null entry, is formatted by appendItem instead.
        if (lotteryResult.get(23) != null && ((Integer) lotteryResult.get(23)).intValue() < 10) {
            holder.setText(R.id.tvg23, "0" + lotteryResult.get(23));
        } else {
            holder.setText(R.id.tvg23, HttpRequestFactory.appendItem(lotteryResult, 23, new StringBuilder(), ""));
        }

        if (lotteryResult.get(24) != null && ((Integer) lotteryResult.get(24)).intValue() < 10) {
            holder.setText(R.id.tvg24, "0" + lotteryResult.get(24));
        } else {
            holder.setText(R.id.tvg24, HttpRequestFactory.appendItem(lotteryResult, 24, new StringBuilder(), ""));
        }

        if (lotteryResult.get(25) != null && ((Integer) lotteryResult.get(25)).intValue() < 10) {
            holder.setText(R.id.tvg25, "0" + lotteryResult.get(25));
        } else {
            holder.setText(R.id.tvg25, HttpRequestFactory.appendItem(lotteryResult, 25, new StringBuilder(), ""));
        }

        if (lotteryResult.get(26) != null && ((Integer) lotteryResult.get(26)).intValue() < 10) {
            holder.setText(R.id.tvg26, "0" + lotteryResult.get(26));
        } else {
            holder.setText(R.id.tvg26, HttpRequestFactory.appendItem(lotteryResult, 26, new StringBuilder(), ""));
        }

        // A new listener is attached on every bind so that it refers to this row's own lower
        // layout and arrow, not to views from an earlier bind.
        upLayout.setOnClickListener(new com.google.android.material.snackbar.PairClickListener(belowLayout, arrowView, 5));
    }
}
