/*
 * Supplies GalleryActivity's presetItems list to a grid, one inflated gridview_item view per
 * entry. Views are recycled through a ViewHolder stored as the view's tag. Each item's play
 * indicator carries its position as a tag and gets a PresetTagClickListener built with this
 * adapter. The listener field is filled from outside through setListener.
 */
package com.android.musiceffecttest;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class EffectListAdapter extends BaseAdapter
{

    public EffectListAdapter(GalleryActivity activity, Context context)
    {
        this.activity = activity;
        inflater = LayoutInflater.from(context);
    }

    public void setListener(ItemSelectListener listener)
    {
        this.listener = listener;
    }

    public int getCount()
    {
        // Reads the activity's list on every call, so the count is always the list's current size.
        return activity.presetItems.size();
    }

    public Object getItem(int position)
    {
        return activity.presetItems.get(position);
    }

    public long getItemId(int position)
    {
        // The position doubles as the id, so ids shift when items are inserted or removed.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder viewHolder;
        // A fresh view is inflated and its children are looked up once. A recycled view reuses the
        // holder kept in its tag.
        if(convertView == null)
        {
            convertView = inflater.inflate(R.layout.gridview_item, null);
            viewHolder = new ViewHolder(this, (ImageView)convertView.findViewById(R.id.icon),
                    (ImageView)convertView.findViewById(R.id.icon_01), (TextView)convertView.findViewById(R.id.item_name),
                    (ImageView)convertView.findViewById(R.id.play_indicator));
            convertView.setTag(viewHolder);
        } else
        {
            viewHolder = (ViewHolder)convertView.getTag();
        }
        // Binding is skipped for a null or empty list, and the view is returned unfilled.
        if(activity.presetItems != null && activity.presetItems.size() > 0)
        {
            viewHolder.nameText.setText(activity.presetItems.get(position).getName());
            // When the first locale's language code ends in "lo", the third item (position 2) gets
            // a 12dip text size.
            if (activity.getApplicationContext().getResources().getConfiguration().getLocales().get(0).getLanguage().endsWith("lo")&&position ==2){
                viewHolder.nameText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            }
            viewHolder.background.setBackgroundResource(activity.presetItems.get(position).getBgResId());
            // A playing item gets the pause icon and any other item gets the play icon.
            if(!activity.presetItems.get(position).isPlaying())
                viewHolder.playIndicator.setImageResource(R.drawable.play_bg);
            else
                viewHolder.playIndicator.setImageResource(R.drawable.pause_bg);
            // The position tag tells the click listener which item was tapped. A new listener is
            // attached on every bind.
            viewHolder.playIndicator.setTag(Integer.valueOf(position));
            viewHolder.playIndicator.setOnClickListener(new PresetTagClickListener(this));
        }
        return convertView;
    }


    private LayoutInflater inflater;
    ItemSelectListener listener;

    final GalleryActivity activity;

}
