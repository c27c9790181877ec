/*
 * Opens MusicEffectTestActivity when the arrow view is tapped, passing the stereophony effect name
 * under the "effet_type" extra; GalleryStereophonyClickListener builds the same intent.
 */
package com.android.musiceffecttest;

import android.content.Intent;
import android.view.View;

final class GalleryArrowClickListener implements View.OnClickListener {
    final GalleryActivity activity;

    GalleryArrowClickListener(GalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(activity, MusicEffectTestActivity.class);
        intent.putExtra("effet_type", activity.getString(R.string.effect_stereophony));
        activity.startActivity(intent);
    } 
 
}
