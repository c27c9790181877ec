package com.android.musiceffecttest;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

final class TitleViewClickListener implements View.OnClickListener{
    final MusicTitleView ttview;
    TitleViewClickListener(MusicTitleView titleview){
        ttview = titleview;
    }
    /**
     * Acts only when the title view's context is an Activity and its container is non-null, either
     * a ListView or a GridView.
     */
    @Override
    public void onClick(View v) {
        Context context = ttview.mContext;
        if (context instanceof Activity) {
            Activity activity = (Activity)context;
            if (ttview.container != null) {
                if (ttview.container instanceof ListView) {
                    ListView listView = (ListView) ttview.container;
                }else if (ttview.container instanceof GridView) {
                    GridView girdView = (GridView) ttview.container;
                }
            }
        }
    }
}
