/*
 * Waits for the notice dialog's content container to finish its first layout, records its width on
 * the dialog, renders the first notice's content and scrolls the container back to the top.
 */
package com.live.fox.ui.dialog.notice;

import android.view.ViewTreeObserver;

import java.util.List;

public final class ContentLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener{
    public final NoticeDialog dialog;
    public final List notices;
    public ContentLayoutListener(NoticeDialog dialog,List notices){
        this.dialog=dialog;
        this.notices=notices;
    }
    @Override
    public void onGlobalLayout() {
        // Unregistering first makes this run only once; otherwise every later layout pass would
        // reload the first notice and reset the scroll.
        dialog.contentLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        dialog.contentWidth = dialog.contentLayout.getWidth();
        if (notices != null && !notices.isEmpty()) {
            dialog.loadContent(((NoticeBean.ConfigAppNoticeListDTO)notices.get(0)).getContent());
        }
        dialog.contentLayout.scrollTo(0, 0);
    }
}
