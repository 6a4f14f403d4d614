/*
 * ActionSheetBuilder collects titles, selection, the outside-cancel flag, a tag and a listener;
 * show puts all but the listener into the fragment's arguments and adds the fragment over
 * android.R.id.content. onCreateView builds the whole UI in code from those arguments. Each
 * button's view id is its title index, with -1 for cancel, and onClick turns that id back into
 * dismiss and onOtherButtonClick calls. The dismissed flag lets removal and onDismiss happen at
 * most once per sheet.
 */
package com.valdatro.handneartech.thirdpart.actionsheet;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * The bottom action sheet: a column of buttons and a cancel button over a dimmed screen. It is
 * a fragment laid over the activity's content; a pick, cancel or outside touch closes it.
 */
public class ActionSheet extends Fragment implements View.OnClickListener {
	private static final String ARG_CANCEL_TITLE = "cancel_title";
	private static final String ARG_OTHER_TITLES = "other_titles";
	private static final String ARG_SELECTED = "selected_index";
	private static final String ARG_CANCELABLE_OUTSIDE = "cancelable_outside";
	/**
	 * Title indexes start at 0, so -1 never clashes with them as a view id.
	 */
	private static final int CANCEL_ID = -1;

	public interface ActionSheetListener {
		void onDismiss(ActionSheet actionSheet, boolean isCancel);

		void onOtherButtonClick(ActionSheet actionSheet, int index);
	}

	/**
	 * Set directly by the builder and not stored in the arguments, so a fragment recreated by the
	 * system has no listener.
	 */
	private ActionSheetListener listener;
	/**
	 * Guards dismiss so a second click or outside touch does nothing.
	 */
	private boolean dismissed;

	public static ActionSheetBuilder createBuilder(Context context, FragmentManager fragmentManager) {
		return new ActionSheetBuilder(context, fragmentManager);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Context context = inflater.getContext();
		Bundle args = getArguments();
		float density = context.getResources().getDisplayMetrics().density;

		FrameLayout root = new FrameLayout(context);
		// Semi-transparent black dims the screen behind the sheet.
		root.setBackgroundColor(0x88000000);
		// Clickable even without a listener, so touches on the dim area never reach the activity's
		// views beneath.
		root.setClickable(true);
		// Only with this flag does a tap on the dim area cancel; otherwise root just swallows the
		// tap.
		if (args.getBoolean(ARG_CANCELABLE_OUTSIDE)) {
			root.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss(true);
				}
			});
		}
		LinearLayout panel = new LinearLayout(context);
		panel.setOrientation(LinearLayout.VERTICAL);
		// The panel takes its own clicks, so a tap on its padding or between buttons does not
		// reach root and cancel the sheet.
		panel.setClickable(true);
		int pad = (int) (10 * density);
		panel.setPadding(pad, pad, pad, pad);
		FrameLayout.LayoutParams panelParams = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
		root.addView(panel, panelParams);

		String[] titles = args.getStringArray(ARG_OTHER_TITLES);
		// -1 matches no index, so with no selection every button gets the normal color.
		int selected = args.getInt(ARG_SELECTED, -1);
		if (titles != null) {
			for (int i = 0; i < titles.length; i++) {
				Button button = newButton(context, titles[i], i, density);
				// With selected = 1, only the second title is drawn in the accent color.
				button.setTextColor(i == selected ? Color.parseColor("#37BFC8") : Color.parseColor("#333333"));
				panel.addView(button);
			}
		}
		// Cancel is added last, below the other buttons; setting its top margin next depends on
		// newButton having given it LinearLayout params.
		Button cancel = newButton(context, args.getString(ARG_CANCEL_TITLE), CANCEL_ID, density);
		cancel.setTextColor(Color.parseColor("#666666"));
		((LinearLayout.LayoutParams) cancel.getLayoutParams()).topMargin = pad;
		panel.addView(cancel);
		return root;
	}

	private Button newButton(Context context, String text, int id, float density) {
		Button button = new Button(context);
		button.setText(text);
		button.setId(id);
		button.setBackgroundColor(Color.WHITE);
		button.setOnClickListener(this);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * density));
		// A 1 dp top margin lets the dimmed background show as a thin line between the white
		// buttons.
		params.topMargin = (int) density;
		button.setLayoutParams(params);
		return button;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// dismiss runs first, so the listener gets onDismiss with false and then
		// onOtherButtonClick with the picked index.
		dismiss(id == CANCEL_ID);
		if (id != CANCEL_ID && listener != null) {
			listener.onOtherButtonClick(this, id);
		}
	}

	public void dismiss() {
		dismiss(true);
	}

	private void dismiss(boolean isCancel) {
		if (dismissed) {
			return;
		}
		dismissed = true;
		// getFragmentManager is null once the fragment is detached; the listener is still told
		// below.
		if (getFragmentManager() != null) {
			// commitAllowingStateLoss lets the removal go ahead even after the activity saved its
			// state, at the cost of that removal possibly being lost on restore.
			getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
		}
		if (listener != null) {
			listener.onDismiss(this, isCancel);
		}
	}

	public static class ActionSheetBuilder {
		private final FragmentManager fragmentManager;
		/**
		 * Cancel text used when setCancelButtonTitle is not called.
		 */
		private String cancelTitle = "取消";
		private String[] otherTitles;
		private int selectedIndex = -1;
		private boolean cancelableOnTouchOutside;
		/**
		 * Fragment tag used when setTag is not called.
		 */
		private String tag = "actionSheet";
		private ActionSheetListener listener;

		public ActionSheetBuilder(Context context, FragmentManager fragmentManager) {
			this.fragmentManager = fragmentManager;
		}

		public ActionSheetBuilder setCancelButtonTitle(String title) {
			this.cancelTitle = title;
			return this;
		}

		public ActionSheetBuilder setOtherButtonTitles(String... titles) {
			this.otherTitles = titles;
			return this;
		}

		/** The button at selectedIndex shows as the current choice. */
		public ActionSheetBuilder setOtherButtonTitles(int selectedIndex, boolean multiSelect, String[] titles) {
			this.selectedIndex = selectedIndex;
			this.otherTitles = titles;
			return this;
		}

		public ActionSheetBuilder setClickNewStyle(boolean newStyle) {
			return this;
		}

		public ActionSheetBuilder setCancelableOnTouchOutside(boolean cancelable) {
			this.cancelableOnTouchOutside = cancelable;
			return this;
		}

		public ActionSheetBuilder setTag(String tag) {
			this.tag = tag;
			return this;
		}

		public ActionSheetBuilder setListener(ActionSheetListener listener) {
			this.listener = listener;
			return this;
		}

		public ActionSheet show() {
			ActionSheet sheet = new ActionSheet();
			Bundle args = new Bundle();
			args.putString(ARG_CANCEL_TITLE, cancelTitle);
			// otherTitles may be null; onCreateView then shows only the cancel button.
			args.putStringArray(ARG_OTHER_TITLES, otherTitles);
			args.putInt(ARG_SELECTED, selectedIndex);
			args.putBoolean(ARG_CANCELABLE_OUTSIDE, cancelableOnTouchOutside);
			sheet.setArguments(args);
			sheet.listener = listener;
			// The commit is asynchronous, so the returned sheet has no view until the transaction
			// runs.
			fragmentManager.beginTransaction().add(android.R.id.content, sheet, tag).commitAllowingStateLoss();
			return sheet;
		}
	}
}
