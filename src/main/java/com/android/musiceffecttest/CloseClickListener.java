/*
 * Closes the given GalleryActivity by calling finish whenever the attached view is clicked.
 */
package com.android.musiceffecttest;

import android.view.View;

final class CloseClickListener implements android.view.View.OnClickListener
{

    CloseClickListener(GalleryActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        activity.finish();
    }

    final GalleryActivity activity;
}
