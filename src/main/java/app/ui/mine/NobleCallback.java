/*
 * Stores the VIP info response on the owning login callback's fragment and rebuilds its menu,
 * whatever the result code.
 */
package app.ui.mine;

import app.base.HttpCallback;

import com.live.fox.data.entity.Noble;

public final class NobleCallback extends HttpCallback<Noble> {
    public final LoginCallback owner;

    public NobleCallback(LoginCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(int code, String msg, Noble response) {
        Noble info = response;
        owner.fragment.noble = info;
        owner.fragment.refreshMenuItems();
    }


}
