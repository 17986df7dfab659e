// Stand-in for the refused SVGAPlayer library: only the members this app calls.
package com.opensource.svgaplayer;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;

import java.util.List;
import java.util.Map;

import geometry.VideoSize;

/**
 * A parsed SVGA animation: its view box, frame rate and frame count, the images it draws and, per
 * sprite, where each frame shows which image.
 */
public class SVGAVideoEntity {

    /** The view box size (videoSize). */
    public final VideoSize d;
    final int fps;
    final int frames;
    final Map<String, Bitmap> images;
    final List<Sprite> sprites;

    /**
     * The entity is built here from ready values, while the library's SVGAVideoEntity builds
     * itself by parsing SVGA data together with a cache directory.
     */
    SVGAVideoEntity(VideoSize videoSize, int fps, int frames, Map<String, Bitmap> images,
            List<Sprite> sprites) {
        this.d = videoSize;
        this.fps = fps <= 0 ? 20 : fps;
        this.frames = frames;
        this.images = images;
        this.sprites = sprites;
    }

    /** One image drawn over the frames, with its place in each frame. */
    static final class Sprite {
        final String imageKey;
        final List<Frame> frames;

        Sprite(String imageKey, List<Frame> frames) {
            this.imageKey = imageKey;
            this.frames = frames;
        }
    }

    /** A sprite in one frame: its opacity, its box, and the transform of that box. */
    static final class Frame {
        final float alpha;
        final RectF layout;
        final Matrix transform;

        Frame(float alpha, RectF layout, Matrix transform) {
            this.alpha = alpha;
            this.layout = layout;
            this.transform = transform;
        }
    }
}
