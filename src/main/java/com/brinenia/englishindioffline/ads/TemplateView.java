/*
 * Fills a native ad slot with one TextView showing the ad's headline; setStyles applies a style's
 * background when it is non-null and its text colour when it is non-zero, and otherwise keeps the
 * defaults.
 */
package com.brinenia.englishindioffline.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;

/** A native ad slot: shows the ad's headline in the style it is given. */
public class TemplateView extends FrameLayout {
    private final TextView headline;

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        headline = new TextView(context);
        addView(headline);
    }

    public void setStyles(NativeAdStyle styles) {
        if (styles.getMainBackground() != null) {
            setBackground(styles.getMainBackground());
        }
        // 0 counts as unset, so a fully transparent text colour can't be applied this way.
        if (styles.getMainTextColor() != 0) {
            headline.setTextColor(styles.getMainTextColor());
        }
    }

    public void setNativeAd(NativeAd nativeAd) {
        headline.setText(nativeAd.getHeadline());
    }
}
