/*
 * Small dialog showing the state of a red-bag rain activity from its arguments "activityStatus",
 * "money" and "activityStatusStr". Status 3 gets the larger window, the get icon and a money line.
 * Every other status gets the smaller window, the plain icon and a status text, taken from
 * activityStatusStr or, when that is empty, from codes 1, 2 and 4. A tap on the content dismisses
 * the dialog, and show logs rather than throws when the transaction cannot be committed.
 */
package app.live.dialogs;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.live.fox.R;
import display.DensityUtils;
import com.live.fox.utils.LogUtils;

import java.text.DecimalFormat;

/**
 * 红包雨状态 弹层展示
 */
public class RedBagRainStatusDialog extends DialogFragment {
    public ConstraintLayout container;
    public TextView statusText, successText, moneyText;
    public ImageView statusIcon;
    public final static int defaultValue = 0;

    public RedBagRainStatusDialog() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return inflater.inflate(R.layout.dialog_red_bag_rain_status, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = this.getArguments();
        // Arguments must be present; a missing "activityStatus" reads as 0 and gets the smaller
        // window.
        int int1 = bundle.getInt("activityStatus");
        if (int1 == 3) {
            this.getDialog().getWindow().setLayout(DensityUtils.dp2px(271), DensityUtils.dp2px(353));
        } else {
            this.getDialog().getWindow().setLayout(DensityUtils.dp2px(206), DensityUtils.dp2px(278));
        }

        this.getDialog().setCanceledOnTouchOutside(true);
        this.getDialog().setCancelable(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int themeResId = R.style.SplashDialog;
        // Style 1 is DialogFragment.STYLE_NO_TITLE, paired with the SplashDialog theme.
        setStyle(1, themeResId);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Bundle args = this.getArguments();
        int activityStatus = args.getInt("activityStatus");
        // With no "money" entry the amount is 0, which selects the thanks text and leaves the
        // amount view as laid out.
        double money = args.getDouble("money", 0);
        String activityStatusStr = args.getString("activityStatusStr");

        container = (ConstraintLayout) view.findViewById(R.id.clRedBagRainStatus);
        statusText = (TextView) view.findViewById(R.id.tvRedBagRainStatus);
        statusIcon = (ImageView) view.findViewById(R.id.ivRedBagRainStatus);
        successText = (TextView) view.findViewById(R.id.tvRedBagRainGetSuc);
        moneyText = (TextView) view.findViewById(R.id.tvRedBagRainGetMoney);

        if (activityStatus == 3) {
            /* 领取结束样式*/
            statusIcon.setImageResource(R.drawable.red_bag_status_get);

            if(money > defaultValue){
                successText.setText(R.string.red_bag_rain_you_get_suc);
            }else{
                successText.setText(R.string.red_bag_rain_thanks_join);
            }

            if(money > 0){
                // 逢3 插入一次","
                DecimalFormat df = new DecimalFormat("#,###");
                String s = df.format(money);
                moneyText.setText(s);
            }

        } else {
            /* 活动未开始 和 活动结束样式 */
            statusIcon.setImageResource(R.drawable.red_bag_status);
            if(TextUtils.isEmpty(activityStatusStr)){
                // A code other than 1, 2 or 4 leaves the status text as the layout sets it.
                switch (activityStatus){
                    case 1:
                        statusText.setText(R.string.red_bag_rain_activity_un_start);
                        break;
                    case 2:
                        statusText.setText(R.string.red_bag_rain_activity_get_finish);
                        break;
                    case 4:
                        statusText.setText(R.string.red_bag_rain_activity_end);
                        break;
                }
            }else{
                statusText.setText(activityStatusStr);
            }
        }

        container.setOnClickListener((l)->{
            this.dismiss();
        });
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // A plain commit throws IllegalStateException once the host has saved its state. That case
        // is logged, and the dialog is then not shown.
        try {
            androidx.fragment.app.FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commit();
        } catch (IllegalStateException e) {
            LogUtils.error("ABSDIALOGFRAG", "Exception", e);
        }
    }

}
