/*
 * A dialog that lists PrintItemBean entries for choosing a member card check method, and reports
 * cancel and operation taps to a ClickActionListener. The layout and listeners are set up in
 * onCreate, so the view fields stay null until the dialog is first shown.
 */
package com.valdatro.handneartech.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.valdatro.handneartech.R;
import com.valdatro.handneartech.adapter.CheckTypeAdapter;
import com.valdatro.handneartech.bean.PrintItemBean;
import com.valdatro.handneartech.ClickActionListener;

import java.util.ArrayList;

public class CheckTypeDialog extends AlertDialog implements View.OnClickListener
{
	private Button btnCancel;
	private TextView titleView;
	private ListView printListView;
	ClickActionListener callback;
	private Context context;
	ArrayList<PrintItemBean> items;
	private Button btnOperation1;
	private Button btnOperation2;

	public CheckTypeDialog(Context context, ClickActionListener callback)
	{
		super(context,R.style.MyDialog);
		this.context = context;
		this.callback = callback;
	}
	
	public CheckTypeDialog(Context context, ClickActionListener callback, ArrayList<PrintItemBean> dataSource)
	{
		super(context,R.style.MyDialog);
		this.context = context;
		this.callback = callback;
		this.items = dataSource;
	}

	@Override
	public void onClick(View v)
	{
		// Cancel dismisses the dialog only when a callback is set. The operation buttons call the
		// callback if it is present and dismiss in every case.
		if( v == btnCancel )
		{
			if ( callback != null)
			{
				dismiss();
				callback.clickCancel();
			}
		}
		else if(v == btnOperation1 )
		{
			if ( callback != null)
			{
				callback.clickOperation1();
			}
			dismiss();
		}
		else if(v == btnOperation2 )
		{
			if ( callback != null)
			{
				callback.clickOperation2();
			}
			dismiss();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.check_type_dialog);
		initViews();
	}

	private void initViews()
	{
		btnCancel = (Button) findViewById(R.id.btn_cancel);
		titleView = (TextView) findViewById(R.id.title);
		printListView = (ListView) findViewById(R.id.print_list_id);
		titleView.setText("选择会员卡验证方式");
		if(null!=items&&items.size()>0){
			// The list is built only for a non-empty item list. The context is cast to Activity
			// here, so a non-Activity context throws ClassCastException.
			CheckTypeAdapter mAdapter = new CheckTypeAdapter( items , (Activity)context );
			printListView.setAdapter(mAdapter);
			// Item taps go through CheckTypeItemClickListener, which is given this dialog.
			printListView.setOnItemClickListener(new CheckTypeItemClickListener(this));
		}
		btnCancel.setOnClickListener(this);
		// Touches outside the dialog do not close it.
		this.setCanceledOnTouchOutside(false);
	}

}
