/*
 * Runs one fragment action chosen by tag: 0 marks the PK as ready, 1 shows the loading view, and
 * any other tag stops the envelope render thread when one exists.
 */
package app.base;

import android.view.View;

import app.envelope.EnvelopeRenderThread;

/**
 * 按类型执行的房间任务
 */
public final class ViewRunnable implements Runnable {

    public final int tag;
    public final LotteryConstants fragment;

    public ViewRunnable(LotteryConstants fragment, int tag) {
        this.tag = tag;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        switch (tag) {
            case 0:
                fragment.pkReady = true;
                break;

            case 1:
                fragment.loadingView.setVisibility(View.VISIBLE);
                break;

            default:
                EnvelopeRenderThread state = fragment.envelopeState.renderThread;
                if (state != null) state.stopRendering();
                break;
        }
    }
}
