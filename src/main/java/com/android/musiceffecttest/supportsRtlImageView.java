/*
 * ImageView that flips itself horizontally (scaleX -1) when the default locale's language matches
 * Urdu or Arabic. It sets normal scale otherwise, deciding once in the constructor.
 */
package com.android.musiceffecttest;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.util.Locale;

public class supportsRtlImageView extends ImageView {

    public supportsRtlImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage();
        if ("ur".endsWith(language) || "ar".endsWith(language)) {
            this.setScaleX(-1);
        }else {
            this.setScaleX(1);
        }
    }
}
