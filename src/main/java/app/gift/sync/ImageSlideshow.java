/*
 * Plays a list of image files in an ImageView as a frame sequence. Each frame is posted to the
 * view 30 ms after the previous one, decodes its file on the UI thread and posts the next index.
 * At the last index, when a listener is set, the image is cleared and onSlideshowEnd is called. A
 * file that cannot be opened or decoded clears the image and ends playback through the listener.
 * loop is always false.
 */
package app.gift.sync;

import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.live.fox.utils.LogUtils;

import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

public final class ImageSlideshow
{
    public final ImageView imageView;
    public final List<String> paths;
    public final int lastIndex;
    public final boolean loop;
    public SlideshowListener listener;

    public ImageSlideshow(ImageView imageView, ArrayList paths)
    {
        this.imageView = imageView;
        this.paths = paths;
        this.lastIndex = paths.size() - 1;
        this.loop = false;
        // The first frame runs only after 30 ms, and listener is read when frames run, so it can
        // be assigned after construction.
        showFrame(0);
    }

    public final void showFrame(final int index)
    {
        Runnable frame = new Runnable()
        {
            @Override
            public final void run()
            {
                ImageView imageView = ImageSlideshow.this.imageView;
                int i = index;
                try
                {
                    // An empty path list fails here on index 0 and takes the error path.
                    try (FileInputStream in = new FileInputStream(paths.get(i)))
                    {
                        imageView.setImageBitmap(BitmapFactory.decodeStream(in));
                    }
                } catch (Exception e)
                {
                    LogUtils.log("index:" + i + ", 文件播放错误");
                    imageView.setImageBitmap(null);
                    SlideshowListener listener = ImageSlideshow.this.listener;
                    ((GiftViewListener) listener).onSlideshowEnd();
                    return;
                }

                if (i == lastIndex)
                {
                    if (loop)
                    {
                        showFrame(0);
                    } else if (listener != null)
                    {
                        imageView.setImageBitmap(null);
                        ((GiftViewListener) listener).onSlideshowEnd();
                    }
                } else
                {
                    showFrame(i + 1);
                }

            }
        };
        imageView.postDelayed(frame, 30);
    }

    public interface SlideshowListener
    {
    }
}
