/*
 * Handles the VIP list response for MyNoble2Activity, either storing the list and asking the
 * presenter to refresh, or showing the server message.
 */
package app.noble;

import com.live.fox.data.entity.VipInfo;
import app.base.HttpCallback;

import com.live.fox.ui.mine.activity.noble.MyNoble2Activity;

import home.contract.NobleCallback;

import java.util.List;

public final class NobleListCallback extends HttpCallback<List<VipInfo>> {
    public final MyNoble2Activity activity;

    public NobleListCallback(MyNoble2Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(int i, String msg, List<VipInfo> data) {
        List beans = (List) data;
        // Success needs both a zero code and non-null data; a zero code with null data still shows
        // msg.
        if (i == 0 && beans != null) {
            // The list is stored before onNobleRefresh so the refresh reads the new data.
            activity.vipList = beans;
            ((NobleCallback) activity.presenter).onNobleRefresh();
        } else {
            activity.showMessage(msg, false);
        }
    }
}
