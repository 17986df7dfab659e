/*
 * Plays a parsed SVGA gift animation in the dialog host's view, or resets that view when parsing
 * fails or the host has no view. On success the view is first set to the host's base height with
 * no top margin. If the first entry in the host's frame list has a duration of 1, the height
 * instead follows the animation's aspect ratio and the view sits above the bottom space. Playback
 * then starts, and a GiftFrameCallback resets the view when the animation finishes.
 */
package app.gift.sync;

import android.view.View;
import android.widget.RelativeLayout;

import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.util.ArrayList;

import geometry.VideoSize;

public final class GiftAnimCallback implements SVGAParser.ParseCompletion {

    public final DialogHost owner;

    public GiftAnimCallback(DialogHost dialogHost) {
        this.owner = dialogHost;
    }

    @Override
    public final void onError() {
        String str = DialogHost.tag;
        owner.resetView();
    }

    @Override
    public final void onComplete(SVGAVideoEntity videoItem) {
        View view = owner.svgaView;
        if (view != null) {
            VideoSize sizeVar = videoItem.d;
            double width = sizeVar.width;
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
            // Both values are reset on every completion, so an aspect-fitted layout from an
            // earlier gift does not carry over.
            layoutParams.height = owner.baseHeight;
            layoutParams.topMargin = 0;
            owner.svgaView.setLayoutParams(layoutParams);

            ArrayList<FrameInfo> frames = owner.frames;
            if (!frames.isEmpty()) {
                frames.size();
                FrameInfo infoVar = frames.get(0);
                if (infoVar.duration == 1) {
                    // Высота по пропорциям анимации, прижатая к нижнему отступу.
                    int layoutHeight = (int) (((double) owner.svgaView.getWidth() * sizeVar.height) / width);
                    layoutParams.height = layoutHeight;
                    // For example, a view 600 wide, an animation 300 by 200, base height 1000 and
                    // bottom space 100 give height 400 and top margin 1000 - 400 - 100 = 500.
                    layoutParams.topMargin = owner.baseHeight - layoutHeight - owner.bottomSpace;
                    owner.svgaView.setLayoutParams(layoutParams);
                }
            }

            owner.svgaView.setVideoItem(videoItem);
            owner.svgaView.startAnimation();
            // The callback is set after playback starts.
            owner.svgaView.setCallback(new GiftFrameCallback(owner));
        } else {
            owner.resetView();
        }
    }
}
