package app.mine.callbacks;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.live.fox.R;
import com.live.fox.data.entity.Gift;
import com.live.fox.data.entity.cp.UrlBuilder;
import com.live.fox.ui.mine.activity.MyPronActivity;

import java.util.HashMap;

import api.ApiConfig;
import app.live.dialogs.SvgaPreviewDialog;

/**
 * A single listener class to handle two different types of clicks in the MyPronActivity's RecyclerView:
 * 1. A general item click to set the item as the one shown.
 * 2. A child view click to show a larger SVGA preview of the item.
 */
public final class PronItemClickListener implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener
{
    private final MyPronActivity activity;

    public PronItemClickListener(final MyPronActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Handles clicks on a specific child view within an item (the cover image).
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position)
    {
        // Only the cover view is registered for child clicks in PronGiftAdapter.
        final Gift data = (Gift) adapter.getItem(position);
        final int id = view.getId();
        if (id == R.id.car_buy_avatar)
        {
            // Show a dialog with the SVGA preview.
            final SvgaPreviewDialog dialog = new SvgaPreviewDialog();
            final Bundle bundle = new Bundle();
            // The dialog reads the gift from its arguments under this key.
            bundle.putSerializable("svga gift key", data);
            dialog.setArguments(bundle);
            dialog.show(activity.getSupportFragmentManager(), "show svga preview dialog");
        }
    }

    /**
     * Handles the main click on an item.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position)
    {
        final Gift item = (Gift) adapter.getItem(position);
        // A click on the prop already shown, or on a null row, sends no request.
        if (item != null && item.getGid() != activity.car.getShowGid())
        {
            // Call the API to set this item as the one to show.
            final int gid = item.getGid();
            // The callback keeps the gid so the shown prop is updated locally only after the
            // server accepts it.
            final PronShowCarCallback callback = new PronShowCarCallback(activity, gid);
            final String postBodyData = "";
            final String endPoint = UrlBuilder.buildUrl(new StringBuilder(), "/center-client/user/prop/setShowCar");
            final HashMap params = ApiConfig.commonParams();
            // The gid travels as a parameter and the post body stays empty.
            params.put("gid", gid);
            ApiConfig.post(postBodyData, endPoint, params, callback);
        }
    }
}
