package app.mine.callbacks;

import com.google.gson.Gson;
import com.live.fox.data.entity.Gift;
import com.live.fox.ui.mine.activity.ShopActivity;
import com.live.fox.utils.LogUtils;

import app.base.HttpCallback;
import app.gift.sync.GiftRepository;
import app.gift.sync.GiftSyncTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Handles the API response for fetching gift/item data for the shop.
 * Filters the list to show only shown gifts of a specific type and sorts them by a display order.
 */
public final class ShopGiftCallback extends HttpCallback<List<Gift>>
{
    private final ShopActivity activity;

    public ShopGiftCallback(final ShopActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onResult(final int code, final String msg, final List<Gift> obj)
    {
        // The payload is cast unchecked to a gift list. A null list is not logged, and on success
        // it leaves the adapter unchanged.
        final List<Gift> data = obj;
        if (data != null)
        {
            LogUtils.debug(code + "," + msg + "," + new Gson().toJson(data));
        }

        if (code == 0)
        {
            if (data != null)
            {
                // The device's gift table keeps every prop, so My props can look its cars up.
                new GiftSyncTask(new GiftRepository(), data).start();
                List<Gift> filteredList = new ArrayList<>();
                // Filter the list to only include gifts of type 1 that are shown.
                for (Gift gift : data)
                {
                    // Only gifts with type 1 and isShow 1 are kept, and every other gift is
                    // dropped.
                    if (gift.getType() == 1 && gift.getIsShow() == 1)
                    {
                        filteredList.add(gift);
                    }
                }
                // Sort the filtered list based on the gift's sort order.
                Collections.sort(filteredList, new GiftSortComparator());
                // The adapter's data is replaced, not appended to. An empty result therefore
                // clears the list.
                activity.shopAdapter.setNewData(filteredList);
            }
        }
        else
        {
            // On failure the server message is shown in the empty view.
            activity.showEmptyView(msg);
        }
    }
}
