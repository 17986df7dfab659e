/*
 * Contract for a cropping view that takes a drawable, zooms with or without animation, centers and
 * resets, and also supplies the crop region.
 */
package crop;

import android.graphics.drawable.Drawable;

public interface CropImageView extends CropRegionProvider {
    void setImage(Drawable drawable);

    void setZoom(float zoom, boolean animate);

    void setImageWithZoom(Drawable drawable, float zoom, boolean animate);

    void center();

    /**
     * 复位
     */
    void reset();
}
