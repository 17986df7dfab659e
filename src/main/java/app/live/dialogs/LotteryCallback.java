/*
 * Handles the answer of a lottery results request for GiftDialog. It drops answers that arrive
 * after the dialog's view is gone, toasts server errors, stores the whole list on the dialog, then
 * fills the dialog's fixed rows by position from the first seven entries. Each row goes through
 * showRow for name, issue and plain numbers. Some rows draw their numbers as dice dots, pictures
 * or CpFactory die views instead.
 */
package app.live.dialogs;

import android.widget.ImageView;
import android.widget.TextView;

import app.base.HttpCallback;
import com.live.fox.R;
import com.live.fox.data.entity.LsResult;
import com.live.fox.data.entity.cp.CpFactory;
import com.live.fox.utils.ToastUtils;

import java.util.List;

import live.kotlin.code.entity.LotteryResultParams;

/**
 * Latest draw of every lottery for GiftDialog. The rows sit at fixed positions of the answer:
 * 0 fast 5D, 1 KS dice, 2 PK10, 3 LHC, 4 HN, 5 YXX, 6 xoc dia; each row shows the lottery's name,
 * the issue and the drawn numbers. The Thai lottery's entry ("tgcp_live") becomes the record
 * button's params.
 */
public final class LotteryCallback extends HttpCallback<List<LsResult>> {

    public final GiftDialog dialog;

    public LotteryCallback(GiftDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onResult(int code, String msg, List<LsResult> list) {
        // Every view written below belongs to the dialog's current view, so a late answer after
        // dismissal or view teardown is dropped.
        if (!dialog.isAdded() || dialog.getView() == null) {
            return;
        }
        if (code != 0) {
            ToastUtils.show(msg);
            return;
        }
        if (list == null) {
            return;
        }
        // The full list is stored before any row is drawn, including any entries past the seventh.
        dialog.setResults(list);
        // Every entry is checked, so if several carry the name the last one wins; with none,
        // params keeps its earlier value.
        for (LsResult result : list) {
            if ("tgcp_live".equals(result.getLotteryName())) {
                dialog.params = new LotteryResultParams(result.getLotteryName(), result.getNickName());
            }
        }
        // Entries past the seventh are ignored, and a short list leaves later rows as they were;
        // for example, five entries fill rows 0 to 4 only.
        for (int i = 0; i < list.size() && i < 7; i++) {
            LsResult result = list.get(i);
            List<Integer> numbers = result.getLotteryResult();
            switch (i) {
                case 0:
                    showRow(result, dialog.sscName, dialog.sscIssue, dialog.sscNumA, dialog.sscNumB,
                            dialog.sscNumC, dialog.sscNumD, dialog.sscNumE);
                    break;
                case 1:
                    // No number views are passed, so only name and issue are text; the three
                    // values become dot backgrounds.
                    showRow(result, dialog.ksName, dialog.ksIssue);
                    TextView[] dots = {dialog.ksDot1, dialog.ksDot2, dialog.ksDot3};
                    for (int n = 0; numbers != null && n < numbers.size() && n < dots.length; n++) {
                        GiftDialog.setDotBackground(dialog, dots[n], numbers.get(n));
                    }
                    break;
                case 2:
                    showRow(result, dialog.pk10Name, dialog.pk10Issue, dialog.pk10Num1, dialog.pk10Num2,
                            dialog.pk10Num3, dialog.pk10Num4, dialog.pk10Num5, dialog.pk10Num6,
                            dialog.pk10Num7, dialog.pk10Num8, dialog.pk10Num9, dialog.pk10Num10);
                    break;
                case 3:
                    showRow(result, dialog.lhcName, dialog.lhcIssue, dialog.lhcNum1, dialog.lhcNum2,
                            dialog.lhcNum3, dialog.lhcNum4, dialog.lhcNum5, dialog.lhcNum6, dialog.lhcNum7);
                    break;
                case 4:
                    showRow(result, dialog.hnName, dialog.hnIssue, dialog.hnNumA, dialog.hnNumB,
                            dialog.hnNumC, dialog.hnNumD);
                    break;
                case 5:
                    showRow(result, dialog.yxxName, dialog.yxxIssue);
                    ImageView[] images = {dialog.yxxImage1, dialog.yxxImage2, dialog.yxxImage3};
                    for (int n = 0; numbers != null && n < numbers.size() && n < images.length; n++) {
                        images[n].setImageResource(yxxImage(numbers.get(n)));
                    }
                    break;
                // Reached only for index 6, since the loop stops before 7.
                default:
                    showRow(result, dialog.dieName, dialog.dieIssue);
                    // The die views are drawn by CpFactory from the row's raw number list.
                    CpFactory.showSeDie(numbers, dialog.dieNumA, dialog.dieNumB, dialog.dieNumC, dialog.dieNumD);
            }
        }
    }

    /** Name and issue, then the drawn numbers in order into as many number views as there are. */
    private static void showRow(LsResult result, TextView name, TextView issue, TextView... numberViews) {
        // Extra numbers beyond the views, or views beyond the numbers, are left alone. For
        // example, the PK10 row with ten views and eight numbers fills the first eight.
        name.setText(result.getNickName());
        issue.setText(result.getExpect());
        List<Integer> numbers = result.getLotteryResult();
        for (int n = 0; numbers != null && n < numbers.size() && n < numberViews.length; n++) {
            numberViews[n].setText(String.valueOf(numbers.get(n)));
        }
    }

    /** The picture of a fish-prawn-crab value (1-6), as LotteryListDialog draws them. */
    private static int yxxImage(int value) {
        // Values 1 to 5 have their own picture; 6 and anything else, including values out of
        // range, get the default picture.
        switch (value) {
            case 1:
                return R.drawable.flhu;
            case 2:
                return R.drawable.flxie;
            case 3:
                return R.drawable.frji;
            case 4:
                return R.drawable.frfish;
            case 5:
                return R.drawable.flpangxie;
            default:
                return R.drawable.flxia;
        }
    }
}
