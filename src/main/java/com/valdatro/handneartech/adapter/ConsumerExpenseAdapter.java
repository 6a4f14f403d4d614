/*
 * Shows consumer expense rows whose columns sit inside a horizontal scroll view kept in step with
 * a header scroll view. Each newly inflated row registers its scroll view with the header's scroll
 * view, so scrolling the header smooth-scrolls every inflated row to the same offset. Rows are
 * filled with fixed literal text plus a label built from the position. Clicking the first column
 * opens the customer expense detail screen.
 */
package com.valdatro.handneartech.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valdatro.handneartech.R;
import com.valdatro.handneartech.activities.CustomerExpenseDetailActivity;
import com.valdatro.handneartech.bean.ConsumerInfoBean;
import com.valdatro.handneartech.widget.MyHScrollView;

import java.util.List;

public class ConsumerExpenseAdapter extends BaseAdapter implements View.OnClickListener{	
	private List<ConsumerInfoBean> items;	
	/**
	 * These are colour values: white for even positions and light gray for odd positions.
	 */
	int[] colors = new int[] { Color.rgb(255,255,255),Color.rgb(238,238,238)};	
	private LayoutInflater inflater;
	private Context context;
	private int layoutRes;
	private RelativeLayout header;
	class ViewHolder
	{
		TextView cardNo;
		TextView date;
		TextView time;
		TextView code;
		TextView phone;
		TextView lineText;
		HorizontalScrollView scrollView;
	}
	public ConsumerExpenseAdapter(Context ctx,int resource,List<ConsumerInfoBean> list,RelativeLayout hvHeader)
	{
		context=ctx;
		layoutRes=resource;
		inflater = LayoutInflater.from(context);
		// The list is kept by reference, so addItem and cleanAll also change the caller's list.
		items=list;
		header=hvHeader;
	}
	
	public void addItem(List<ConsumerInfoBean> list)
	{
		// Items are appended in order; an empty argument changes nothing and a null argument
		// throws. The caller must call notifyDataSetChanged for the list view to redraw.
		for(ConsumerInfoBean item : list)
		{
			items.add(item);
		}
	}
	
	public void cleanAll()
	{
		items.clear();
	}
	
	@Override
	public int getCount() {
		// The backing list must not be null, because its size is read directly.
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int i, View view, ViewGroup viewGroup) {
		ViewHolder holder;
		if(view == null)
		{
			view = inflater.inflate(layoutRes, null);
			holder= new ViewHolder();
			
			MyHScrollView hvItem=(MyHScrollView)view.findViewById(R.id.horizontalScrollView1);
			holder.scrollView=hvItem;			
			holder.cardNo=(TextView)view.findViewById(R.id.textView1);
			holder.date=(TextView)view.findViewById(R.id.textView2);
			holder.time=(TextView)view.findViewById(R.id.textView3);
			holder.code=(TextView)view.findViewById(R.id.textView4);
			holder.phone=(TextView)view.findViewById(R.id.textView5);
			holder.lineText=(TextView)view.findViewById(R.id.textView6);
			
			// The adapter itself handles clicks on the first column.
			holder.cardNo.setOnClickListener(this);
			
			// The header's scroll view is looked up for each inflated row, and one listener is
			// added per inflated row. Recycled rows keep the listener added when they were first
			// inflated.
			MyHScrollView headSrcrollView = (MyHScrollView) header.findViewById(R.id.horizontalScrollView1);
			headSrcrollView.AddOnScrollChangedListener(new ScrollSyncListener(hvItem));							
			view.setTag(holder);
			// The background is set in both branches because a recycled row may have been drawn at
			// a position of the other parity; for example, a row first shown at 0 (white) and
			// reused at 5 turns gray.
			view.setBackgroundColor(colors[i%2]);
		}
		else
		{
			view.setBackgroundColor(colors[i%2]);
			holder = (ViewHolder) view.getTag();
		}
		
		holder.cardNo.setText("2127");
		holder.date.setText("2015 12/22");
		holder.time.setText("10:30:21");
		holder.code.setText("D18");
		holder.phone.setText("200900027");
		// The last column shows the position followed by a fixed suffix, so position 3 starts with
		// "3".
		holder.lineText.setText(i+"行6列");
		return view;
	}


	@Override
	public void onClick(View v) {
		Integer position = (Integer) v.getTag();
		
		// The intent carries no extras, so every row opens the same detail screen without row
		// data.
		Intent intent=new Intent(context,CustomerExpenseDetailActivity.class);
		context.startActivity(intent);
	}
	
	// 表头滚动时同步滚动列表项
	class ScrollSyncListener implements MyHScrollView.OnScrollChangedListener
	{
		/**
		 * This is the row's scroll view; each header scroll change smooth-scrolls it to the
		 * header's new left and top offsets.
		 */
		MyHScrollView scrollView;
		public ScrollSyncListener(MyHScrollView sView)
		{
			scrollView=sView;
		}

		@Override
		public void onScrollChanged(int l, int t, int oldl, int oldt) {
			scrollView.smoothScrollTo(l, t);
		}		
	}
}
