/*
 * Reads the title view's context and container on click. Only when the context is an Activity and
 * a container is set, the container is narrowed to a ListView or else to a GridView, checked in
 * that order, and no other action is taken.
 */
package com.android.musiceffecttest;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

final class TitleViewClickListener implements View.OnClickListener{
    final MusicTitleView titleView;
    TitleViewClickListener(MusicTitleView titleView){
        this.titleView = titleView;
    }
    @Override
    public void onClick(View v) {
        Context context = titleView.mContext;
        if (context instanceof Activity) {
            Activity activity = (Activity)context;
            if (titleView.container != null) {
                if (titleView.container instanceof ListView) {
                    ListView listView = (ListView) titleView.container;
                }else if (titleView.container instanceof GridView) {
                    GridView gridView = (GridView) titleView.container;
                }
            }
        }
    }
}
