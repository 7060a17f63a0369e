/*
 * Parses the area data off the main thread and stores it in the activity's areaList. A progress
 * dialog is shown before parsing. After parsing, that dialog is replaced with the first level of
 * the three-level area picker.
 */
package com.valromex.cate.ui.activity;

import android.os.AsyncTask;

import com.valromex.cate.util.CommonUtil;

class AddressLoadTask extends AsyncTask {

	final AddressAddedActivity activity;
	
	AddressLoadTask(AddressAddedActivity activity) {
		this.activity = activity;
	}
	    
	@Override
	protected Object doInBackground(Object... params) {
		//解析地区数据，保存到界面的字段中
		activity.areaList = CommonUtil.parseAreaList(activity
				.getApplicationContext());
		// The parsed list travels through activity.areaList rather than the return value, which is
		// why onPostExecute reads the field.
		return null;
	}
	
	@Override
	protected void onPreExecute() {
		//在执行解析的任务前，弹出一个进度提示框
		activity.showDefaultDialog(false);
	}
	
	@Override
	protected void onPostExecute(Object result) {
		//关闭onPreExecute()方法中提示的弹框
		activity.dismissDialog();
		//先将第一级所有的数据显示在三级联动弹框里面进行展示
		activity.showAreaDialog(0, null, activity.areaList);
	}
}
