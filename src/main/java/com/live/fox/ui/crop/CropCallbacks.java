/*
 * Holds the crop screen's marker callback type; the class cannot be instantiated.
 */
package com.live.fox.ui.crop;

/**
 * Callbacks of the image crop screen.
 */
public final class CropCallbacks {
    private CropCallbacks() {
    }

    /** Marks an object that the crop screen reports back to. */
    public interface Callback {
    }
}
