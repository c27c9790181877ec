/*
 * Opens MusicEffectTestActivity when the stereophony layout is tapped, passing the stereophony
 * effect name under the "effet_type" extra, the same intent that GalleryArrowClickListener builds.
 */
package com.android.musiceffecttest;

import android.content.Intent;
import android.view.View;

final class GalleryStereophonyClickListener implements View.OnClickListener {
    final GalleryActivity activity;

    GalleryStereophonyClickListener(GalleryActivity activity) {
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
