/*
 * Handles the audience-list response for a live room fragment. It logs the list as JSON when
 * present and hides the fragment's loading view whatever the outcome. It replaces the adapter's
 * data only on code 0 with a non-empty list.
 */
package app.base;

import com.live.fox.data.entity.Audience;
import com.live.fox.utils.LogUtils;
import com.live.fox.utils.ViewUtils;
import supportBankRecycler.RankComparator;

import java.util.Collections;
import java.util.List;

public final class AudienceCallback extends HttpCallback<List<Audience>> {

    public final LiveRoomFragment fragment;

    public AudienceCallback(LiveRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(int code, String msg, List<Audience> users) {
        if (users != null)
            LogUtils.log("getAudience result : " + fragment.gson.toJson(users));
        ViewUtils.hideLoading(fragment.loadingView);

        if (code == 0 && users != null && users.size() > 0) {
            // Sorts the list in place with RankComparator(10) before it reaches the adapter; a
            // failed or empty result keeps the audience already shown.
            Collections.sort(users, new RankComparator(10));
            fragment.audienceAdapter.setNewData(users);
        }
    }
}
