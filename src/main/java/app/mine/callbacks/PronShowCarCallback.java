/*
 * Applies the reply to a request to show one prop, identified by gid, as the user's displayed car.
 * On success it records gid as the car's shown id and redraws the list, so the adapter's checkbox
 * moves to that item and a toast confirms it; on failure it toasts the server message.
 */
package app.mine.callbacks;

import com.google.gson.Gson;
import com.live.fox.R;
import com.live.fox.ui.mine.activity.MyPronActivity;
import com.live.fox.utils.LogUtils;

import app.base.HttpCallback;

/**
 * Handles the result of the "set as showing car" API call.
 * Updates the UI and local data to reflect the change.
 */
public final class PronShowCarCallback extends HttpCallback
{
    private final int gid;
    private final MyPronActivity activity;

    public PronShowCarCallback(final MyPronActivity activity, final int gid)
    {
        this.activity = activity;
        this.gid = gid;
    }

    @Override
    public void onResult(final int code, final String msg, final Object obj)
    {
        // The reply body is only logged, and a null body is just not logged.
        final String data = (String) obj;
        if (data != null)
        {
            LogUtils.debug(code + "," + msg + "," + new Gson().toJson(data));
        }
        if (code == 0)
        {
            activity.car.setShowGid(gid);
            activity.adapter.notifyDataSetChanged();

            final String success = activity.getString(R.string.liveRoomSet);
            activity.showToast(success, true);
        }
        else
        {
            activity.showToast(msg, false);
        }
    }
}
