/*
 * Vertical layout that shows Bluetooth devices as clickable text rows. addDevice queues one
 * device, and updataData turns every queued device into a row and then empties the queue, so the
 * rows build up as children while mList only holds devices not yet shown. A row click passes the
 * row's id, the view and its tag, which is the device name followed by its address, to the
 * listener from setOnListClickListener.
 */
package com.xz.zc_x;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * 这是显示已连接和配对的蓝牙设备的自定义LIST类
 * 
 */

public class MyListView extends LinearLayout {
	private Context mContext;
	private List<BluetoothDevice> mList = null;
	private HashSet<BluetoothDevice> mHashSet = new HashSet<BluetoothDevice>();

	private OnItemClickListeners mListener;

	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);

		mContext = context;
		mList = new ArrayList<BluetoothDevice>();
		// 设置布局属性为竖排
		setOrientation(VERTICAL);
	}

	public MyListView(Context context) {
		super(context);

		mContext = context;
		mList = new ArrayList<BluetoothDevice>();
		// 设置布局属性为竖排
		setOrientation(VERTICAL);
	}

	public void setOnListClickListener(final OnItemClickListeners listener) {// 添加一个自定义的接口
		mListener = listener;
	}

	/**
	 * 添加一个自定义list的显示内容
	 * 
	 * @param data
	 */

	public void addDevice(BluetoothDevice data) {
		// No duplicate check is made, so adding the same device twice shows two rows.
		mList.add(data);
		updataData();
	}

	/**
	 * 这是当有新的设备被添加到后，更新list的方法
	 */
	private void updataData() {

		for (int i = 0; i < mList.size(); i++) {
			LinearLayout linearLayout = new LinearLayout(mContext);
			linearLayout.setBackgroundResource(R.drawable.hengtiao);
			linearLayout.setPadding(densityCoord(15, mContext), densityCoord(10, mContext), 0, 0);
			TextView textView = new TextView(mContext);
			textView.setPadding(densityCoord(15, mContext), 0, 0, 0);
			BluetoothDevice device = mList.get(i);

			String st = "设备名称：" + device.getName();
			textView.setText(st);
			linearLayout.addView(textView);
			// The row id is its index in the whole list, counting the rows added before.
			linearLayout.setId(getChildCount());
			// Name and address are joined with no separator, and this string reaches the listener
			// as its mac argument.
			linearLayout.setTag(device.getName() + device.getAddress());
			linearLayout.setOnClickListener(new MyListener());
			addView(linearLayout);

		}
		// Emptying the queue keeps the next addDevice from rebuilding rows already shown.
		mList.clear();
	}

	/**
	 * Converts density-independent units to pixels, rounding half up: 15 at density 1.5 gives 22.5
	 * + 0.5 = 23.
	 */
	public int densityCoord(float Coord, Context dContext) {
		DisplayMetrics dm = dContext.getResources().getDisplayMetrics();
		float density = dm.density;
		return (int) (Coord * density + 0.5f);

	}

	class MyListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			int index = v.getId();
			// A listener must be set before any row is clicked, because it is called without a
			// null check.
			mListener.OnListItemClick(index, v, v.getTag().toString());
		}
	}


}
