/*
 * Callback that receives the position of a selected preset item; EffectListAdapter keeps one.
 */
package com.android.musiceffecttest;

public interface ItemSelectListener
{
    public abstract void onItemSelected(int position);
}
