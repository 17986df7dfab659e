/*
 * Handles two actions from the live-room fragment. Tapping an audience entry opens that user's
 * card, and confirming a TipDialog moves the room pager to the live room of the current PK status.
 */
package app.live.dialog;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.live.fox.PlayLiveFragment;
import com.live.fox.data.entity.Anchor;
import com.live.fox.data.entity.Audience;
import com.live.fox.data.entity.PkStatus;
import com.live.fox.ui.live.PlayLiveActivity;
import com.live.fox.utils.ClickUtils;

import app.live.dialogs.TipDialog;

import slide.SlidePager;

public final class LiveClickHandler implements BaseQuickAdapter.OnItemClickListener, TipDialog.Callback {
    public final PlayLiveFragment fragment;

    public LiveClickHandler(PlayLiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        PlayLiveFragment fragment = this.fragment;
        // Fast repeat taps, negative positions and audience members whose getRoomHide is not 0
        // open nothing; the position check runs before the list lookup.
        if (!ClickUtils.isFastClick()
                && position >= 0
                && ((Audience) fragment.audienceAdapter.getData().get(position)).getRoomHide() == 0) {
            int uid = ((Audience) fragment.audienceAdapter.getData().get(position)).getUid();
            fragment.showUserCard(1, uid);
        }
    }

    @Override
    public final void onAction(TipDialog dialog) {
        PlayLiveFragment fragment = this.fragment;
        dialog.dismiss();
        PlayLiveActivity liveActivity = (PlayLiveActivity) fragment.requireActivity();
        PkStatus pkStatus = fragment.pkStatus;
        // Without a PK status, the dialog is closed and nothing else happens.
        if (pkStatus == null) {
            return;
        }
        if (liveActivity.anchorList != null) {
            int index = -1;
            // Linear search for the first anchor with the same liveId.
            for (int i = 0; i < liveActivity.anchorList.size(); i++) {
                if (pkStatus.getLiveId() == liveActivity.anchorList.get(i).getLiveId()) {
                    index = i;
                    break;
                }
            }
            if (index != -1) {
                ((SlidePager) liveActivity.roomLayout.pager).scrollTo(index);
                return;
            }
            Anchor newAnchor = new Anchor();
            newAnchor.setLiveId((int) pkStatus.getLiveId());
            newAnchor.setNickname(newAnchor.getNickname());
            newAnchor.setAnchorId(pkStatus.getTargetId());
            // A room not yet in the list is inserted at currentIndex, which shifts the current
            // room and every later one down by one, and is then scrolled to.
            liveActivity.anchorList.add(liveActivity.currentIndex, newAnchor);
            ((SlidePager) liveActivity.roomLayout.pager).scrollTo(liveActivity.currentIndex);
        }
    }
}
