/*
 * Shows a grid of guests for the logged-in technician. onCreate builds the title bar, the grid and
 * its adapter, then shows the loading view and asks MomentRequester for the guest list. The result
 * is delivered to a MomentsGuestsHandler that was created with this activity.
 */
package com.valdatro.handneartech.activities;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.valdatro.handneartech.R;
import com.valdatro.handneartech.adapter.MomentGuestsAdapter;
import com.valdatro.handneartech.bean.MomentGuestsBean;
import com.valdatro.handneartech.moment.MomentRequester;
import com.valdatro.handneartech.utils.HandNearUserInfo;
import com.valdatro.handneartech.widget.CustomLoadingView;

import java.util.List;

public class MomentsGuestsActivity extends BaseActivity{
	private ImageButton backButton;
	private TextView titleView;
	private GridView guestsGrid;
	TextView guestsCountView;
	MomentGuestsAdapter adapter;
	/**
	 * Built when the activity is constructed, so it already exists when requestDatas passes it to
	 * the requester.
	 */
	private Handler handler = new MomentsGuestsHandler(this);
	List<MomentGuestsBean> guests;
	CustomLoadingView loadingView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_moment_guests);
		
		initViews();
	}
	
	private void initViews() {
		loadingView = (CustomLoadingView)findViewById(R.id.loadingview);
		loadingView.setTransparentMode(2);
		
		backButton = (ImageButton)findViewById(R.id.btn_title_left);
		backButton.setOnClickListener(new MomentsGuestsFinishListener(this));
		backButton.setVisibility(View.VISIBLE);
		
		titleView = (TextView)findViewById(R.id.tv_title);
		titleView.setText(getResources().getText(R.string.title_activity_moments_guests));
		
		guestsGrid = (GridView)findViewById(R.id.gv_guests_moments);
		guestsCountView = (TextView)findViewById(R.id.tv_guests_count);

		adapter = new MomentGuestsAdapter(this);
		guestsGrid.setAdapter(adapter);
		
		requestDatas();
	}

	private void requestDatas() {
		// Calls show() only if the loading view is not already showing, so a repeated request does
		// not show it twice.
		if (!loadingView.isShowing()) {
			loadingView.show();
		}
		MomentRequester requester = new MomentRequester(this);
		int technicianId = HandNearUserInfo.getInstance(this).getTechnician_id();
		requester.getMomentGuestsList(technicianId, 1, 20, handler);
	}
}
