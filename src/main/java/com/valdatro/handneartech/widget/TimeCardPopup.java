/*
 * Shows a full-screen popup listing ChildDataBean entries in a RecyclerView through
 * TimeCardAdapter, with confirm and cancel buttons. Building the popup dims the owning activity's
 * window to half alpha. Confirm hands the same list, plus an index, to the registered
 * OnPostClickListener and then dismisses; cancel only dismisses. The listener must be set before
 * confirm is tapped, since the handler calls it directly.
 */
package com.valdatro.handneartech.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.valdatro.handneartech.R;
import com.valdatro.handneartech.adapter.TimeCardAdapter;
import com.valdatro.handneartech.bean.TimeCardBean;

import java.util.ArrayList;

public class TimeCardPopup extends PopupWindow {
    Handler handler = new Handler();
    private View dialogView;
    private final Activity activity;
    /**
     * The very list object given to the constructor; the adapter shows it and confirm passes it
     * back, so the listener sees the list as it stands at confirm time.
     */
    final ArrayList<TimeCardBean.DataBean.ChildDataBean> dataList;
    /**
     * Called by the confirm button. which is the index given to the three-argument constructor, or
     * 0 from the two-argument one.
     */
    public interface OnPostClickListener {
        void onpostclick(ArrayList<TimeCardBean.DataBean.ChildDataBean> mDataList,int which);
    }
    OnPostClickListener postClickListener;
    /**
     * Set this before the user can tap confirm.
     */
    public void setOnPostBtnClickListener(OnPostClickListener listener) {
        this.postClickListener = listener;
    }
    public TimeCardPopup(Activity context, final ArrayList<TimeCardBean.DataBean.ChildDataBean> mDataList,final int  which) {
        super(context);
        this.activity = context;
        this.dataList=mDataList;
        dialogView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.list_view_dialog, null);
        // Needs dialogView inflated and dataList assigned, both of which are done just above.
        setupList();

        Button spinner_Ok = (Button) dialogView.findViewById(R.id.positiveButton_01);
        Button spinnerCancel = (Button) dialogView.findViewById(R.id.negativeButton_01);
        spinner_Ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // which is returned unchanged from the constructor argument.
                postClickListener.onpostclick(mDataList,which);
                TimeCardPopup.this.dismiss();
            }
        });
        spinnerCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TimeCardPopup.this.dismiss();
            }
        });

        // Dimming happens at construction, before the popup is shown.
        WindowUtils.setWindowAlpha(activity, 0.5f);
        this.setContentView(dialogView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable lets the popup take touches and the back key. With outside touches off and
        // MATCH_PARENT in both directions, it covers the whole window.
        this.setFocusable(true);
        // Fully transparent, so the dimmed activity shows around the inflated layout.
        this.setBackgroundDrawable(new ColorDrawable(0));
        this.setOutsideTouchable(false);

    }
/**
 * Same setup as the constructor above, but confirm always reports 0 as which.
 */
public TimeCardPopup(Activity context, final ArrayList<TimeCardBean.DataBean.ChildDataBean> mDataList) {
        super(context);
        this.activity = context;
        this.dataList=mDataList;
        dialogView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.list_view_dialog, null);
        setupList();

        Button spinner_Ok = (Button) dialogView.findViewById(R.id.positiveButton_01);
        Button spinnerCancel = (Button) dialogView.findViewById(R.id.negativeButton_01);
        spinner_Ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postClickListener.onpostclick(mDataList,0);
                TimeCardPopup.this.dismiss();
            }
        });
        spinnerCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TimeCardPopup.this.dismiss();
            }
        });

        WindowUtils.setWindowAlpha(activity, 0.5f);
        this.setContentView(dialogView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setBackgroundDrawable(new ColorDrawable(0));
        this.setOutsideTouchable(false);

    }

    /**
     * Rows come from set_time_card_list_item in a vertical LinearLayoutManager list.
     */
    private void setupList() {
        RecyclerView listView = (RecyclerView)dialogView.findViewById(R.id.list_id);
        TimeCardAdapter simpleAdapter = new TimeCardAdapter(activity, R.layout.set_time_card_list_item,
                dataList);
        listView.setLayoutManager(new LinearLayoutManager(activity));
        listView.setAdapter(simpleAdapter);

    }



}
