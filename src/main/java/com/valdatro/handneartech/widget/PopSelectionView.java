/*
 * Builds its filter tabs in code with initView and keeps one entry list per tab in datas, at the
 * same index as in tabs. Tapping a tab shows its list in a PopupWindow dropped below the bar. A
 * pick runs through setDefault, which sets the tab's text and the checked flag of every entry,
 * then closes the popup and reports the bean and tab index. Both showList and a pick call recycle
 * first, so one list is open at a time. Data and defaults for an index with no tab are ignored, so
 * initView must run before the setters.
 */
package com.valdatro.handneartech.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valdatro.handneartech.OnItemSelectListener;
import com.valdatro.handneartech.adapter.ZoneFilterAdapter;
import com.valdatro.handneartech.bean.ZoneFilterBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A bar of up to three filter tabs (left, middle, right). A tab opens its list under the bar; the
 * pick is checked, becomes the tab's text and goes to the listener with the tab's index.
 */
public class PopSelectionView extends LinearLayout {
	private final List<TextView> tabs = new ArrayList<TextView>();
	/**
	 * Index i holds the entries of tab i; a list passed in is stored as given, so checked flags
	 * set here change the caller's beans too.
	 */
	private final List<List<ZoneFilterBean>> datas = new ArrayList<List<ZoneFilterBean>>();
	private OnItemSelectListener listener;
	private PopupWindow popup;

	public PopSelectionView(Context context) {
		super(context);
	}

	public PopSelectionView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** count tabs with their first titles. */
	public void initView(int count, String... titles) {
		removeAllViews();
		tabs.clear();
		datas.clear();
		setOrientation(HORIZONTAL);
		for (int i = 0; i < count; i++) {
			TextView tab = new TextView(getContext());
			tab.setGravity(Gravity.CENTER);
			tab.setTextColor(Color.parseColor("#333333"));
			tab.setTextSize(14);
			// Fewer titles than count leave the remaining tabs blank: initView(3, "Area") gives
			// "Area", "" and "".
			tab.setText(i < titles.length ? titles[i] : "");
			final int index = i;
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					showList(index);
				}
			});
			addView(tab, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
			tabs.add(tab);
			datas.add(new ArrayList<ZoneFilterBean>());
		}
	}

	public PopSelectionView setOnPopSelectItemListener(OnItemSelectListener listener) {
		this.listener = listener;
		return this;
	}

	public void setLeftDatas(List<ZoneFilterBean> list) {
		setDatas(0, list);
	}

	public void setMiddDatas(List<ZoneFilterBean> list) {
		setDatas(1, list);
	}

	public void setRightDatas(List<ZoneFilterBean> list) {
		setDatas(2, list);
	}

	private void setDatas(int index, List<ZoneFilterBean> list) {
		if (index < datas.size()) {
			// A null list is stored as an empty one, so that tab then opens nothing; an index with
			// no tab is dropped.
			datas.set(index, list == null ? new ArrayList<ZoneFilterBean>() : list);
		}
	}

	public void setDefault(String left, String middle, String right) {
		setLeftDefault(left);
		setMidDefault(middle);
		setRightDefault(right);
	}

	public void setLeftDefault(String name) {
		setDefault(0, name);
	}

	public void setMidDefault(String name) {
		setDefault(1, name);
	}

	public void setRightDefault(String name) {
		setDefault(2, name);
	}

	/** Shows name on the tab and checks the entry of that name. */
	private void setDefault(int index, String name) {
		if (index >= tabs.size()) {
			return;
		}
		tabs.get(index).setText(name);
		for (ZoneFilterBean bean : datas.get(index)) {
			// Checked by name equality with the tab text, so two entries of the same name are both
			// checked, and a name not in the list unchecks all of them.
			bean.setChecked(bean.getName() != null && bean.getName().equals(name));
		}
	}

	private void showList(final int index) {
		// Any open list closes first, so tapping a tab while another's list is open swaps the two.
		recycle();
		final List<ZoneFilterBean> list = datas.get(index);
		// An empty list opens nothing, though the previous popup has already been closed.
		if (list.isEmpty()) {
			return;
		}
		ListView listView = new ListView(getContext());
		listView.setBackgroundColor(Color.WHITE);
		final ZoneFilterAdapter adapter = new ZoneFilterAdapter(list);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ZoneFilterBean picked = list.get(position);
				// Runs before the listener, so the tab text and checked flags already show the
				// pick when onSelectItem is called.
				setDefault(index, picked.getName());
				recycle();
				if (listener != null) {
					listener.onSelectItem(picked, index);
				}
			}
		});
		// Focusable (last argument true), with a background set and outside touches allowed, so a
		// tap outside the list closes it.
		popup = new PopupWindow(listView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		popup.setOutsideTouchable(true);
		popup.showAsDropDown(this);
	}

	/** Closes the open list, if any. */
	public void recycle() {
		if (popup != null && popup.isShowing()) {
			popup.dismiss();
		}
		// Cleared even when it was already closed, so the next showList starts with no popup.
		popup = null;
	}
}
