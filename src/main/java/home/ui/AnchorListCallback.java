/*
 * Turns the anchor list reply into AnchorInfoBean rows, one per anchor in the server's order, and
 * hands them to AdvertFragment's anchorAdapter in place of its old rows.
 */
package home.ui;

import app.base.HttpCallback;

import com.live.fox.data.entity.Anchor;
import com.live.fox.ui.svga.AnchorInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply to AdvertFragment's anchor list request: the rooms replace those of its anchor list.
 */
public final class AnchorListCallback extends HttpCallback<List<Anchor>> {
    public final AdvertFragment fragment;

    public AnchorListCallback(AdvertFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(int code, String msg, List<Anchor> data) {
        // An error code or null data leaves the shown rooms as they are; an empty list with code 0
        // still goes through and clears them.
        if (code != 0 || data == null) {
            return;
        }
        List<AnchorInfoBean> rooms = new ArrayList<>();
        for (Anchor anchor : data) {
            rooms.add(new AnchorInfoBean(anchor));
        }
        fragment.anchorAdapter.setNewData(rooms);
    }
}
