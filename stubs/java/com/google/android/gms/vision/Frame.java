package com.google.android.gms.vision;

import android.graphics.Bitmap;

/**
 * Stands in for Google Mobile Vision's Frame (com.google.android.gms.vision.Frame): an image
 * handed to a detector, here built from a bitmap only.
 */
public class Frame {
    private Bitmap bitmap;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public static class Builder {
        private final Frame frame = new Frame();

        public Builder setBitmap(Bitmap bitmap) {
            frame.bitmap = bitmap;
            return this;
        }

        public Frame build() {
            return frame;
        }
    }
}
