package app.mine.callbacks;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.data.entity.Gift;
import com.live.fox.ui.mine.activity.MyPronActivity;
import com.live.fox.utils.DateFormatUtils;
import com.live.fox.utils.ImageLoader;

import locale.DateFormats;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * A custom BaseQuickAdapter for MyPronActivity,
 * which displays the user's props with their expiration dates and a selection checkbox.
 */
public final class PronGiftAdapter extends BaseQuickAdapter<Gift, BaseViewHolder>
{
    private final MyPronActivity activity;

    public PronGiftAdapter(final MyPronActivity activity, ArrayList<Gift> list)
    {
        super(R.layout.item_shoping, list);
        this.activity = activity;
    }

    @Override
    public void convert(BaseViewHolder helper, Gift item)
    {
        // Load gift cover image
        ImageLoader.loadImage(activity.context, item.getCover(), (ImageView) helper.getView(R.id.car_buy_avatar));
        // Set gift name
        helper.setText(R.id.car_buy_name, item.getGname());

        // Set and show the gift's expiration date
        final TextView dateView = helper.getView(R.id.car_buy_details);
        // The end time is shown as day-month-year, for example 05-03-2024, in the app locale.
        dateView.setText(activity.getString(R.string.maturityDate) + DateFormatUtils.formatTime(item.getEndTIme(), new SimpleDateFormat("dd-MM-yyyy", DateFormats.LOCALE)));
        dateView.setVisibility(View.VISIBLE);

        // Show and check the checkbox if this is the currently selected gift
        final CheckBox checkBox = helper.getView(R.id.car_select);
        checkBox.setVisibility(View.VISIBLE);
        // The box is checked only for the row whose gid equals the car's shown gid.
        // PronShowCarCallback refreshes the rows after that gid changes.
        checkBox.setChecked(item.getGid() == activity.car.getShowGid());

        // This registers the cover for child clicks, which PronItemClickListener handles to open
        // the preview.
        helper.addOnClickListener(R.id.car_buy_avatar);
    }
}
