/*
 * Fills MoneyOutActivity's withdrawal page from a GameStatement reply. On success it stores the
 * statement, shows the user's gold balance and derives the withdrawable money from goinCoin times
 * the exchange rate. It then writes the bill, required-turnover and activity-prize lines and makes
 * the main ones visible. Rule text, when present, is rendered as HTML in the bottom layout. A
 * non-zero code or a null statement shows the message as a toast and closes the page.
 */
package app.wallet;

import app.base.HttpCallback;

import android.text.Html;
import android.view.View;

import config.AppConfig;

import com.live.fox.R;
import com.live.fox.data.entity.BaseInfo;
import com.live.fox.data.entity.GameStatement;
import com.live.fox.data.entity.User;
import com.live.fox.data.entity.cp.UrlBuilder;
import com.live.fox.ui.mine.activity.moneyout.MoneyOutActivity;
import com.live.fox.utils.ClickUtils;
import com.live.fox.utils.StringUtils;
import com.live.fox.utils.ToastUtils;

import java.math.BigDecimal;

public final class MoneyOutStatementCallback extends HttpCallback<GameStatement> {
    public final MoneyOutActivity activity;

    public MoneyOutStatementCallback(MoneyOutActivity activity) {
        super();
        this.activity = activity;
    }

    @Override // app.base.HttpCallback
    public final void onResult(int i, String str, GameStatement obj) {
        GameStatement gameStatement = obj;
        MoneyOutActivity activity = this.activity;
        activity.hideLoading();
        if (i == 0 && gameStatement != null) {
            activity.statement = gameStatement;
            User user = UrlBuilder.currentUser();
            activity.moneyText.setText(ClickUtils.formatMoney(user.getGoldCoin()));
            // The withdrawable money stays 0 unless the statement says withdrawal is allowed.
            double d = 0.0;
            if (activity.statement.isWithdraw()) {
                double goinCoin = activity.statement.getGoinCoin();
                double parseDouble = Double.parseDouble(AppConfig.getRate());
                BigDecimal bigDecimal = new BigDecimal(String.valueOf(goinCoin));
                BigDecimal bigDecimal2 = new BigDecimal(String.valueOf(parseDouble));
                // Both values go through String.valueOf so that BigDecimal works on their decimal
                // text rather than on binary doubles. Rounding mode 4 is HALF_UP to 2 places: for
                // example, a goinCoin of 12.345 with a rate of "3" gives 37.035, which rounds to
                // 37.04.
                d = bigDecimal.multiply(bigDecimal2).setScale(2, 4).doubleValue();
            }
            activity.withdrawMoney = d;
            BaseInfo baseInfo = AppConfig.baseInfo;
            activity.money2Text.setText(String.format(activity.getString(R.string.withdrawal_amount), ClickUtils.formatMoney(activity.withdrawMoney), AppConfig.getCurrency()));
            // These lines parse the rate with Integer.parseInt, so the rate must be an integer
            // string here; a fractional value such as "3.5" throws. For example, a current bill of
            // 20 at rate 3 shows 60.
            activity.currentStatementText.setText(String.format(activity.getString(R.string.currentBill), ClickUtils.formatMoney(activity.statement.getAllNowStatement() * Integer.parseInt(AppConfig.getRate())), AppConfig.getCurrency()));
            // The history total is cast to long before formatting, so any fractional part is
            // dropped.
            activity.allStatementText.setText(String.format(activity.getString(R.string.historyBill), ClickUtils.formatMoney((long) (activity.statement.getAllStatement() * Integer.parseInt(AppConfig.getRate()))), AppConfig.getCurrency()));
            activity.needStatementText.setText(String.format(activity.getString(R.string.withdraw_tip), ClickUtils.formatMoney(activity.statement.getNeedStatement() * Integer.parseInt(AppConfig.getRate())), AppConfig.getCurrency()));
            // The activity prize and prize-turnover lines are shown in gold units and are not
            // multiplied by the rate.
            activity.activityGoinCoinText.setText(String.format(activity.getString(R.string.activity_prize), ClickUtils.formatMoney(activity.statement.getActivityGoinCoin()), activity.getString(R.string.gold)));
            activity.activityGoinCoinRecordText.setText(String.format(activity.getString(R.string.activity_prize_turnover), ClickUtils.formatMoney(activity.statement.getActivityGoinCoinRecord()), activity.getString(R.string.gold)));
            // Only these three lines are made visible here; the other text views keep the
            // visibility the layout gave them.
            activity.money2Text.setVisibility(View.VISIBLE);
            activity.currentStatementText.setVisibility(View.VISIBLE);
            activity.needStatementText.setVisibility(View.VISIBLE);
            // The bottom layout is shown only when there is rule content; otherwise it is left as
            // it was.
            if (!StringUtils.isEmpty(activity.statement.getWithDrawContent())) {
                activity.bottomLayout.setVisibility(View.VISIBLE);
                activity.ruleText.setText(Html.fromHtml(activity.statement.getWithDrawContent()));
                return;
            }
            return;
        }
        ToastUtils.show(str);
        activity.finish();
    }
}
