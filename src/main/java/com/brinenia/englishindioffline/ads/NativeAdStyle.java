/*
 * Holds styling values for a native ad template: a background, text color, text size and typeface
 * for the main, secondary, call-to-action and body areas, plus one more background for a tertiary
 * area. Each getter only returns its public field. The nested builder creates an empty instance
 * and returns it unchanged, so a style built with it has null drawables and typefaces and zero
 * sizes and colors, which is how AdLoader builds its styles.
 */
package com.brinenia.englishindioffline.ads;

import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;

public class NativeAdStyle {
    public ColorDrawable mainBackground;
    public int mainTextColor;
    public float mainTextSize;
    public Typeface mainTypeface;

    /**
     * Unlike the other areas, the tertiary area has only a background and no text settings.
     */
    public ColorDrawable tertiaryBackground;

    public ColorDrawable secondaryBackground;
    public int secondaryTextColor;
    public float secondaryTextSize;
    public Typeface secondaryTypeface;

    public ColorDrawable ctaBackground;
    public int ctaTextColor;
    public float ctaTextSize;
    public Typeface ctaTypeface;

    public ColorDrawable bodyBackground;
    public int bodyTextColor;
    public float bodyTextSize;
    public Typeface bodyTypeface;

    public ColorDrawable getMainBackground() {
        return mainBackground;
    }

    public float getMainTextSize() {
        return mainTextSize;
    }

    public Typeface getMainTypeface() {
        return mainTypeface;
    }

    public int getMainTextColor() {
        return mainTextColor;
    }

    public ColorDrawable getSecondaryBackground() {
        return secondaryBackground;
    }

    public ColorDrawable getTertiaryBackground() {
        return tertiaryBackground;
    }

    public float getSecondaryTextSize() {
        return secondaryTextSize;
    }

    public Typeface getSecondaryTypeface() {
        return secondaryTypeface;
    }

    public int getSecondaryTextColor() {
        return secondaryTextColor;
    }

    public ColorDrawable getCtaBackground() {
        return ctaBackground;
    }

    public float getCtaTextSize() {
        return ctaTextSize;
    }

    public Typeface getCtaTypeface() {
        return ctaTypeface;
    }

    public int getCtaTextColor() {
        return ctaTextColor;
    }

    public ColorDrawable getBodyBackground() {
        return bodyBackground;
    }

    public float getBodyTextSize() {
        return bodyTextSize;
    }

    public Typeface getBodyTypeface() {
        return bodyTypeface;
    }

    public int getBodyTextColor() {
        return bodyTextColor;
    }

    /**
     * Has no setters, so build() can only return the default, unset style.
     */
    public static class NativeAdStyleBuilder {
        private NativeAdStyle style;

        public NativeAdStyleBuilder() {
            style = new NativeAdStyle();
        }

        /**
         * Returns the same instance on every call, so styles from one builder are shared and not
         * copied.
         */
        public NativeAdStyle build() {
            return style;
        }
    }
}
