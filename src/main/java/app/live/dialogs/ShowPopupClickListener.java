/*
 * On click, fills a popup with the 27 numbers in the owning BetResultDialog's resultList and shows
 * it as a drop-down under resultImageView. Entries 0 to 21 go through UrlBuilder.appendNumber,
 * with one StringBuilder passed from call to call. Entry 22 goes to setNumber with that builder.
 * Entries 23 to 26 are shown with a leading zero when below 10. Nothing happens while the list is
 * null or empty.
 */
package app.live.dialogs;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.live.fox.R;
import com.live.fox.data.entity.cp.UrlBuilder;

public final class ShowPopupClickListener implements View.OnClickListener {
    public final BetResultDialog owner;

    public ShowPopupClickListener(BetResultDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Only null and empty are checked; a non-empty list must hold at least 27 entries, since
        // indexes up to 26 are read with get.
        if (owner.resultList == null || owner.resultList.size() == 0) {

        } else {
            // Inflated with a null parent because the view is handed to a PopupWindow rather than
            // attached to a layout.
            View popupView = LayoutInflater.from(owner.getActivity()).inflate(R.layout.hn_pop_layout, null);

            LinearLayout llup = (LinearLayout) popupView.findViewById(R.id.llup);
            TextView numa = (TextView) popupView.findViewById(R.id.numa);
            TextView numb = (TextView) popupView.findViewById(R.id.numb);
            TextView numc = (TextView) popupView.findViewById(R.id.numc);
            TextView numd = (TextView) popupView.findViewById(R.id.numd);
            ImageView iv_hn = (ImageView) popupView.findViewById(R.id.iv_hn);

            LinearLayout llblow = (LinearLayout) popupView.findViewById(R.id.llblow);
            TextView tvg4 = (TextView) popupView.findViewById(R.id.tvg4);
            TextView tvg5 = (TextView) popupView.findViewById(R.id.tvg5);
            TextView tvg6 = (TextView) popupView.findViewById(R.id.tvg6);
            TextView tvg7 = (TextView) popupView.findViewById(R.id.tvg7);
            TextView tvg8 = (TextView) popupView.findViewById(R.id.tvg8);
            TextView tvg9 = (TextView) popupView.findViewById(R.id.tvg9);
            TextView tvg10 = (TextView) popupView.findViewById(R.id.tvg10);
            TextView tvg11 = (TextView) popupView.findViewById(R.id.tvg11);
            TextView tvg12 = (TextView) popupView.findViewById(R.id.tvg12);
            TextView tvg13 = (TextView) popupView.findViewById(R.id.tvg13);
            TextView tvg14 = (TextView) popupView.findViewById(R.id.tvg14);
            TextView tvg15 = (TextView) popupView.findViewById(R.id.tvg15);
            TextView tvg16 = (TextView) popupView.findViewById(R.id.tvg16);
            TextView tvg17 = (TextView) popupView.findViewById(R.id.tvg17);
            TextView tvg18 = (TextView) popupView.findViewById(R.id.tvg18);
            TextView tvg19 = (TextView) popupView.findViewById(R.id.tvg19);
            TextView tvg20 = (TextView) popupView.findViewById(R.id.tvg20);
            TextView tvg21 = (TextView) popupView.findViewById(R.id.tvg21);
            TextView tvg22 = (TextView) popupView.findViewById(R.id.tvg22);
            TextView tvg23 = (TextView) popupView.findViewById(R.id.tvg23);
            TextView tvg24 = (TextView) popupView.findViewById(R.id.tvg24);
            TextView tvg25 = (TextView) popupView.findViewById(R.id.tvg25);
            TextView tvg26 = (TextView) popupView.findViewById(R.id.tvg26);

            // Each appendNumber call receives the builder returned by the previous one, so the 22
            // calls share one accumulated builder. Index i is written to the TextView passed with
            // it, in order numa to numd, then tvg4 to tvg21.
            StringBuilder numbera = new StringBuilder();
            numbera = UrlBuilder.appendNumber(owner.resultList, 0, numbera, "", numa);
            numbera = UrlBuilder.appendNumber(owner.resultList, 1, numbera, "", numb);
            numbera = UrlBuilder.appendNumber(owner.resultList, 2, numbera, "", numc);
            numbera = UrlBuilder.appendNumber(owner.resultList, 3, numbera, "", numd);
            numbera = UrlBuilder.appendNumber(owner.resultList, 4, numbera, "", tvg4);
            numbera = UrlBuilder.appendNumber(owner.resultList, 5, numbera, "", tvg5);
            numbera = UrlBuilder.appendNumber(owner.resultList, 6, numbera, "", tvg6);
            numbera = UrlBuilder.appendNumber(owner.resultList, 7, numbera, "", tvg7);
            numbera = UrlBuilder.appendNumber(owner.resultList, 8, numbera, "", tvg8);
            numbera = UrlBuilder.appendNumber(owner.resultList, 9, numbera, "", tvg9);
            numbera = UrlBuilder.appendNumber(owner.resultList, 10, numbera, "", tvg10);
            numbera = UrlBuilder.appendNumber(owner.resultList, 11, numbera, "", tvg11);
            numbera = UrlBuilder.appendNumber(owner.resultList, 12, numbera, "", tvg12);
            numbera = UrlBuilder.appendNumber(owner.resultList, 13, numbera, "", tvg13);
            numbera = UrlBuilder.appendNumber(owner.resultList, 14, numbera, "", tvg14);
            numbera = UrlBuilder.appendNumber(owner.resultList, 15, numbera, "", tvg15);
            numbera = UrlBuilder.appendNumber(owner.resultList, 16, numbera, "", tvg16);
            numbera = UrlBuilder.appendNumber(owner.resultList, 17, numbera, "", tvg17);
            numbera = UrlBuilder.appendNumber(owner.resultList, 18, numbera, "", tvg18);
            numbera = UrlBuilder.appendNumber(owner.resultList, 19, numbera, "", tvg19);
            numbera = UrlBuilder.appendNumber(owner.resultList, 20, numbera, "", tvg20);
            numbera = UrlBuilder.appendNumber(owner.resultList, 21, numbera, "", tvg21);
            // Entry 22 ends the shared chain; none of the later entries use numbera.
            UrlBuilder.setNumber(owner.resultList, 22, numbera, "", tvg22);
            // A non-null value below 10 is padded by hand, so 7 becomes "07". A null or two-digit
            // value, such as 12, goes to setNumber with a fresh builder instead of the shared one.
            if (owner.resultList.get(23) != null && owner.resultList.get(23) < 10) {//第23到26 每个小于10的数在前排加0一位
                String numberTv23 = "0" + String.valueOf(owner.resultList.get(23));
                tvg23.setText(numberTv23);
            } else {
                StringBuilder numbers1 = new StringBuilder();
                UrlBuilder.setNumber(owner.resultList, 23, numbers1, "", tvg23);
            }
            // Entries 24 to 26 repeat the same rule, each with its own empty builder.
            if (owner.resultList.get(24) != null && owner.resultList.get(24) < 10) {
                String numberTv24 = "0" + String.valueOf(owner.resultList.get(24));
                tvg24.setText(numberTv24);
            } else {
                StringBuilder numbers1 = new StringBuilder();
                UrlBuilder.setNumber(owner.resultList, 24, numbers1, "", tvg24);
            }
            if (owner.resultList.get(25) != null && owner.resultList.get(25) < 10) {
                String numberTv25 = "0" + String.valueOf(owner.resultList.get(25));
                tvg25.setText(numberTv25);
            } else {
                StringBuilder numbers1 = new StringBuilder();
                UrlBuilder.setNumber(owner.resultList, 25, numbers1, "", tvg25);
            }
            if (owner.resultList.get(26) != null && owner.resultList.get(26) < 10) {
                String numberTv26 = "0" + String.valueOf(owner.resultList.get(26));

                tvg26.setText(numberTv26);
            } else {
                StringBuilder numbers1 = new StringBuilder();
                UrlBuilder.setNumber(owner.resultList, 26, numbers1, "", tvg26);
            }
            // 创建PopupWindow对象，指定宽度和高度
            PopupWindow popupWindow = new PopupWindow(owner.resultImageView, ViewGroup.LayoutParams.WRAP_CONTENT
                    , ViewGroup.LayoutParams.WRAP_CONTENT);
            // The resultImageView passed to the constructor is replaced as content here, so
            // popupView is what appears; resultImageView serves only as the anchor.
            popupWindow.setContentView(popupView);

            popupWindow.setOutsideTouchable(false);
            // Being focusable lets the popup take key events such as Back while it is open; with a
            // null background, no drawable is drawn behind popupView.
            popupWindow.setFocusable(true);
            popupWindow.setBackgroundDrawable(null);

            popupWindow.setAnimationStyle(R.style.PopupWindowAnimStyle2);
            // Opens below the anchor's bottom-left corner with the PopupWindowAnimStyle2 enter and
            // exit animation.
            popupWindow.showAsDropDown(owner.resultImageView);
        }
    }

}
