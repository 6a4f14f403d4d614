/*
 * Builds the swipe menu for each appointment row with a single delete item. The item has a
 * red-orange background, is 90 dp wide converted to pixels by ScreenUtils.dip2px, and shows a
 * size-16 white title.
 */
package com.valdatro.handneartech.fragments;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.valdatro.handneartech.R;
import com.valdatro.handneartech.utils.ScreenUtils;
import com.valdatro.handneartech.widget.SwipeMenu;
import com.valdatro.handneartech.widget.SwipeMenuCreator;
import com.valdatro.handneartech.widget.SwipeMenuItem;

/**
 * 侧滑删除操作
 *
 */
class SwipeDeleteMenuCreator implements SwipeMenuCreator {

	final SubscribeFragment fragment;

	SwipeDeleteMenuCreator(SubscribeFragment target) {this.fragment = target;}
	@Override
	public void create(SwipeMenu menu) {
		SwipeMenuItem deleteItem = new SwipeMenuItem(fragment.getActivity());
		deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
		deleteItem.setWidth(ScreenUtils.dip2px(fragment.getActivity(), 90.0f));
		deleteItem.setTitle("删除");
		deleteItem.setTitleSize(16);
		deleteItem.setTitleColor(fragment.getActivity().getResources().getColor(R.color.white));
		// This is the only item added, so the delete action is at menu index 0.
		menu.addMenuItem(deleteItem);
	}
}
