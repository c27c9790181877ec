/*
 * Button that mirrors itself horizontally (scaleX -1) when the default locale's language matches
 * Urdu or Arabic, and keeps normal scale otherwise.
 */
package com.android.musiceffecttest;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import java.util.Locale;

public class RtlButton extends Button {
    public RtlButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The locale is checked only here in the constructor, so a later locale change does not
        // update the mirroring.
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage();
        if ("ur".endsWith(language)
                || "ar".endsWith(language)) {
            this.setScaleX(-1);
        } else {
            this.setScaleX(1);
        }
    }
}
