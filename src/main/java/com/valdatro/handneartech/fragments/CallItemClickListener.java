/*
 * Turns a tap on a row into a setHandlerCalling call with the id of the adapter entry at that
 * position.
 */
package com.valdatro.handneartech.fragments;

import com.valdatro.handneartech.bean.CallDealBean;
import com.valdatro.handneartech.ItemClickListener;

class CallItemClickListener implements ItemClickListener {

	final CallUnMessageFragment fragment;

	CallItemClickListener(CallUnMessageFragment target) {this.fragment = target;}
	@Override
	public void itemClick(int position) {
		// position indexes adapter.getDatas() directly, so it must be below that list's size.
		fragment.setHandlerCalling(fragment.adapter.getDatas().get(position).getId());
	}
}
