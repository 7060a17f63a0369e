/*
 * Routes clicks on the address management screen: back, add, edit, delete and set-default. Add and
 * edit both open AddressAddedActivity after caching a mode under key 1 (0 for add, 1 for edit);
 * edit also caches the chosen Address under key 11. Add uses request code 10 and edit uses 11.
 * Delete and set-default hand the row position back to the activity.
 */
package com.valromex.cate.ui.activity;

import android.view.View;

import com.valromex.cate.R;
import com.valromex.cate.model.Address;
import com.valromex.cate.util.CommonUtil;

class AddressManageClickListener implements View.OnClickListener {

	final AddressManagementActivity activity;
	
	AddressManageClickListener(AddressManagementActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivTopLeftImg: {
                //返回
            	activity.onBackPressed();
            }
            break;
            case R.id.tv_added_address: {
                //新增地址
            	CommonUtil.putCached(1, 0);
            	activity.startPageForResult(AddressAddedActivity.class, 10);
            }
            break;
            case R.id.tv_edit: {
                // The row position is read from the view's tag under R.id.tv_edit; the unboxing
                // cast expects that tag to hold an Integer.
                int pos = (int) view.getTag(R.id.tv_edit);
                Address address = activity.adapter.getAddress(pos);
                // If the adapter has no address at that position, nothing is cached and no page
                // opens.
                if (address != null) {
                    //保存编辑模式
                	CommonUtil.putCached(1, 1);
                    //保存真实的地址对象，以便下个界面显示
                	CommonUtil.putCached(11, address);
                    //打开地址编辑窗口
                	activity.startPageForResult(AddressAddedActivity.class, 11);
                }
            }
            break;
            case R.id.tv_delete: {
                int pos = (int) view.getTag(R.id.tv_delete);
                //显示删除地址的确认弹框
                activity.showDeleteDialog(pos);
            }
            break;
            case R.id.tv_checked: {
                //地址多于一条才能设置默认地址
                if (activity.adapter != null && activity.adapter.getItemCount() > 1) {
                    // Mode 3 is the value AddressOperationCallback treats as set-default. With a
                    // single address the tap is ignored.
                    int pos = (int) view.getTag(R.id.tv_checked);
                    //设置默认地址
                    activity.operateAddress(3, pos);
                }
            }
            break;
        }
	}

}
