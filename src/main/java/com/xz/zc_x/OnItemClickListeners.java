/*
 * Callback for a clicked row's id, view and tag string.
 */
package com.xz.zc_x;

import android.view.View;

/**
 * 自定义List的点击事件，返回id调用者自己决定 用这种方法：是为了解决子布局的单击事件与外部（自定义list的单击事件）产生冲突。
 * 
 */
public interface OnItemClickListeners {
	void OnListItemClick(int id, View v, String mac);
}
