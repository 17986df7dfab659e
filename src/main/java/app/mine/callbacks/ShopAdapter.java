/*
 * Binds each shop gift to a row showing cover image, name and an optional description, and exposes
 * the buy control. Rows are recycled, so every bind sets the description's visibility explicitly
 * and forces the buy view visible. Clicks on the buy view and on the cover image are registered
 * for the adapter's child-click listener.
 */
package app.mine.callbacks;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.data.entity.Gift;
import com.live.fox.ui.mine.activity.ShopActivity;
import com.live.fox.utils.ImageLoader;
import com.live.fox.utils.LogUtils;

import java.util.ArrayList;

public final class ShopAdapter extends BaseQuickAdapter<Gift, BaseViewHolder> {
    public final ShopActivity activity;

    public ShopAdapter(ShopActivity activity, ArrayList<Gift> list) {
        super(R.layout.item_shoping, list);
        this.activity = activity;
    }

    @Override
    public final void convert(final BaseViewHolder helper, final Gift item) {
        Gift car = item;
        ImageLoader.loadImage(activity.context, car.getCover(), helper.getView(R.id.car_buy_avatar));
        helper.setText(R.id.car_buy_name, car.getGname());
        // The description is written to the log on every bind, including when it is empty.
        LogUtils.log(car.getDescript());
        // The description is shown when non-empty and hidden otherwise.
        if (!TextUtils.isEmpty(car.getDescript())) {
            TextView descript = helper.getView(R.id.car_buy_details);
            descript.setText(car.getDescript());
            descript.setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.car_buy_details).setVisibility(View.GONE);
        }
        // The buy view is made visible on every bind, whatever state the layout or a recycled row
        // left it in.
        helper.getView(R.id.car_buy).setVisibility(View.VISIBLE);
        helper.addOnClickListener(R.id.car_buy);
        helper.addOnClickListener(R.id.car_buy_avatar);
    }
}
