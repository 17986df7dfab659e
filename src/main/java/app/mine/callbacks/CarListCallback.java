package app.mine.callbacks;

import com.google.gson.Gson;
import com.live.fox.R;
import com.live.fox.data.entity.Car;
import com.live.fox.data.entity.CarList;
import com.live.fox.data.entity.Gift;
import com.live.fox.ui.mine.activity.MyPronActivity;
import com.live.fox.utils.LogUtils;

import app.base.HttpCallback;
import app.database.ChatDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles the result of the "get user's car list" API call.
 * Looks up the gift details of each car and shows them in the list.
 */
public final class CarListCallback extends HttpCallback<Car>
{
    private final MyPronActivity activity;

    public CarListCallback(final MyPronActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onResult(final int code, final String msg, final Car obj)
    {
        final Car data = obj;
        if (data != null)
        {
            LogUtils.debug(code + "," + msg + "," + new Gson().toJson(data));
        }

        if (code == 0)
        {
            // The car object is stored before the list is built. The adapter and the click handler
            // compare gids against it.
            activity.car = data;
            // If the car list is present, process it for display.
            if (data != null && data.getCarList() != null)
            {
                final ChatDatabase chatDatabase = ChatDatabase.getInstance();
                final List<Gift> list = new ArrayList<>();

                // Iterate through the list to get full gift details from the local database.
                for (int i = 0; i < data.getCarList().size(); i++)
                {
                    final CarList carData = data.getCarList().get(i);
                    // Each car is matched to its gift by gid from the local database. A gid of 0
                    // on the result means the lookup found no gift, and that car is skipped.
                    final Gift gift = chatDatabase.getGift(carData.getGid());

                    LogUtils.debug("礼物数据" + gift.getGname());

                    if (gift.getGid() != 0)
                    {
                        // End time and count come from the car entry and overwrite the values on
                        // the database gift.
                        gift.setEndTIme(carData.getEndTime());
                        gift.setNum(carData.getNum());
                        list.add(gift);
                    }
                }
                // If no valid items remain after filtering, show a message.
                if (list.size() == 0)
                {
                    // The empty view is shown, and the adapter is still set to the empty list
                    // below.
                    activity.showEmptyView(activity.getString(R.string.noProps));
                }
                // Update the adapter.
                activity.adapter.setNewData(list);
            }
        }
        else
        {
            activity.showEmptyView(msg);
        }
    }
}
