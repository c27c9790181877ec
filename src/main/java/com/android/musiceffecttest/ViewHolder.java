/*
 * Caches one grid item's child views so EffectListAdapter can rebind a recycled view without
 * looking them up again. It is stored as that view's tag and also keeps the adapter that created
 * it.
 */
package com.android.musiceffecttest;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder
{

    public ViewHolder(EffectListAdapter adapter, ImageView background, ImageView indicatorBackground,
            TextView nameText, ImageView playIndicator)
    {
        this.adapter = adapter;
        this.background = background;
        this.indicatorBackground = indicatorBackground;
        this.nameText = nameText;
        this.playIndicator = playIndicator;
    }

    protected ImageView background;
    protected ImageView indicatorBackground;
    protected TextView nameText;
    protected ImageView playIndicator;
    final EffectListAdapter adapter;
}
