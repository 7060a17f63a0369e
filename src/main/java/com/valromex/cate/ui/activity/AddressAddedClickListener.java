/*
 * Sends taps on the address-entry screen to its activity. The save button saves the address, the
 * top-left image goes back, and the region field opens the area picker. For the picker, the
 * activity's cached area list is shown if it has one; otherwise the areas are loaded first.
 */
package com.valromex.cate.ui.activity;

import android.view.View;

import com.valromex.cate.R;

class AddressAddedClickListener implements View.OnClickListener
{
    final AddressAddedActivity activity;
    
    AddressAddedClickListener(AddressAddedActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v)
    {
        switch(v.getId()) {
            case R.id.tv_save:
                activity.saveAddress();
                break;
            case R.id.tv_region:
                // All three level indices are set to -1 before the picker opens or the load
                // starts, so every new pick begins with nothing selected.
                activity.firstLevelIndex = activity.secondLevelIndex = activity.thirdLevelIndex = -1;
                if(activity.hasAreaData()) {
                    activity.showAreaDialog(0, null, activity.areaList);
                } else {
                    activity.loadAreas();
                }
                break;
            case R.id.ivTopLeftImg:
                activity.onBackPressed();
                break;
            default:
                break;
        }
    }
}
