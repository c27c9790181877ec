/*
 * Holds one preset entry for the gallery grid: its display name, its background resource id and
 * whether it is shown as playing.
 */
package com.android.musiceffecttest;

public class EffectItem
{

    public EffectItem()
    {
        index = -1;
        // playing starts false, so EffectListAdapter shows the play icon for a new item.
        playing = false;
    }

    public int getBgResId()
    {
        return bgResId;
    }

    public String getName()
    {
        return name;
    }

    public boolean isPlaying()
    {
        return playing;
    }

    public void setBgResId(int bgResId)
    {
        this.bgResId = bgResId;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setPlaying(boolean playing)
    {
        this.playing = playing;
    }

    private String name;
    private int bgResId;
    private boolean playing;
    private int index;
}
