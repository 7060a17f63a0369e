/*
 * Handles a choice at one level of the three-level area picker in AddressAddedActivity. It records
 * the chosen index for its level. It then either opens the next level with the chosen Category's
 * children, or shows the selected area once a leaf or the third level is reached.
 */
package com.valromex.cate.ui.activity;

import android.content.DialogInterface;

import com.valromex.cate.model.Category;
import com.valromex.cate.widget.OnThreeArgButtonListener;

import java.util.ArrayList;

class AddressPickListener implements OnThreeArgButtonListener {

	final AddressAddedActivity activity;
	final ArrayList items;
	final int level;
	
	AddressPickListener(AddressAddedActivity activity, ArrayList items, int level) {
		this.activity = activity;
		this.items = items;
		this.level = level;
	}
	
	@Override
	public void onButtonClick(DialogInterface dialog, int which, int theme) {
		// An index beyond the list skips both recording and navigation, but the dialog is still
		// dismissed below.
		if (items.size() > which) {
            //如果是第一级
            if (level == 0) {
                //将第一级选择的序号保存下来
            	activity.firstLevelIndex = which;
            }
            //如果是第二级
            else if (level == 1) {
                //将第二级选择的序号保存下来
            	activity.secondLevelIndex = which;
            }
            //如果是第三级
            else if (level == 2) {
                //将第三级选择的序号保存下来
            	activity.thirdLevelIndex = which;
            }
            Category item = (Category) items.get(which);
            //如果不是最后一级，那么继续显示下一级数据
            if (activity.thirdLevelIndex == -1 && !item.isLeaf()) {
                //显示下一级的数据
            	activity.showAreaDialog(level + 1, item, item.children);
            }
            //如果已经是最后一级，那么将选择的值显示出来
            else {
            	activity.showSelectedArea();
            }
        }
        //关闭对话框
        dialog.dismiss();
	}

}
