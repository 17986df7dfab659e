package app.mine.callbacks;

import app.base.HttpCallback;

import com.live.fox.R;
import com.live.fox.ui.mine.activity.MyFollowActivity;

/**
 * Handles the result of the "unfollow" API call.
 * On success, removes the user from the list. On failure, shows an error message.
 */
public final class FollowRemoveCallback extends HttpCallback
{
    private final MyFollowActivity activity;
    private final int position;

    public FollowRemoveCallback(final MyFollowActivity activity, final int position)
    {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onResult(final int code, final String msg, final Object obj)
    {
        if (code == 0) {
            // The item is removed by the index captured when the request was sent. This relies on
            // the list not changing between the request and the result.
            activity.adapter.getData().remove(position);
            activity.adapter.notifyDataSetChanged();

            // An empty list after removal swaps the list for the empty view.
            if (activity.adapter.getData().size() == 0) {
                activity.showEmptyView(activity.getString(R.string.canNotEmpty));
            }
        } else {
            activity.showToast(msg, false);
        }
    }
}
