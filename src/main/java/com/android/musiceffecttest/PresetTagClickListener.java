/*
 * Forwards a click to the adapter's item listener, taking the preset index from the clicked view's
 * Integer tag; a missing or non-Integer tag throws.
 */
package com.android.musiceffecttest;

import android.view.View;

final class PresetTagClickListener implements View.OnClickListener{ 
    final EffectListAdapter presetAdapter;
    PresetTagClickListener(EffectListAdapter adapter){
        presetAdapter = adapter;
    }
    @Override
    public void onClick(View v) {
        int tag = ((Integer) v.getTag()).intValue();
        presetAdapter.listener.onItemSelected(tag);
    }
    
}
