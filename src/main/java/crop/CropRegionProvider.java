/*
 * Supplies the current crop rectangle together with an AnalyticsGate provider object.
 */
package crop;

import android.graphics.Rect;

import analytics.AnalyticsGate;

public interface CropRegionProvider {
    AnalyticsGate getProvider();

    Rect getCropRect();
}
