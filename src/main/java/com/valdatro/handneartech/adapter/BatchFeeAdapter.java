/*
 * Backs a two-level expandable list: each group row shows a card number from batchList, and each
 * child row shows a project name, a grid of fee options and an input box. Child data lives in
 * childLists, indexed first by group and then by child. That data is shared with
 * FeeOptionClickListener through the inner grid adapter's outer field. A grid tap writes the
 * chosen fee into the child bean, while the input box shows the bean's fee value only when its
 * click state is 2.
 */
package com.valdatro.handneartech.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valdatro.handneartech.R;
import com.valdatro.handneartech.bean.BatchFeeChildBean;
import com.valdatro.handneartech.bean.BatchFeeParentBean;
import com.valdatro.handneartech.utils.SelectItem;
import com.valdatro.handneartech.widget.CustomEdittext;

import java.util.ArrayList;

/**
 * 批量点钟adapter
 */
public class BatchFeeAdapter extends BaseExpandableListAdapter{

	
	private Context context;
	private ArrayList<BatchFeeParentBean> batchList;
	/**
	 * Package-private so FeeOptionClickListener can reach it; it must hold one inner list per
	 * entry of batchList, in the same order, since group positions index both.
	 */
	ArrayList<ArrayList<BatchFeeChildBean>> childLists;
	
	public BatchFeeAdapter(Context context, ArrayList<BatchFeeParentBean> b,ArrayList<ArrayList<BatchFeeChildBean>> c){
		this.context = context;
		this.batchList = b;
		this.childLists = c;
	}
	
	/**
	 * Both lists are replaced by reference and then redrawn, so callers must keep the
	 * one-inner-list-per-group pairing.
	 */
	public void setAdapter(ArrayList<BatchFeeParentBean> b,ArrayList<ArrayList<BatchFeeChildBean>> c){
		this.batchList = b;
		this.childLists = c;
		notifyDataSetChanged();
	}
	
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return childLists.get(groupPosition).get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are plain positions; hasStableIds returns false, so the list does not rely on them
		// across data changes.
		return childPosition;
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild,
			View convertView, ViewGroup parent) {
		BatchFeeChildHolder holder = null;
		if(convertView == null){
			holder = new BatchFeeChildHolder();
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.batch_fee_listchild, null);
			holder.gridView = (GridView) convertView.findViewById(R.id.gv_items);
			holder.projNameView = (TextView) convertView.findViewById(R.id.proj_name_id);
			holder.inputEdit = (CustomEdittext) convertView.findViewById(R.id.et_input);
			convertView.setTag(holder);
		}else{
			holder = (BatchFeeChildHolder) convertView.getTag();
		}
		
		// A new grid adapter is made on every bind, so a recycled row never keeps the group and
		// child indexes of the row it showed before; it also gets this row's input box so a grid
		// tap can clear it.
		holder.gridView.setAdapter(new BatchFeeGridAdapter(groupPosition,childPosition,holder.inputEdit));
		holder.projNameView.setText(childLists.get(groupPosition).get(childPosition).getProj_name());
		// Click state 2 shows the stored fee as an int; any other state, including 1 set by a grid
		// tap, leaves the box empty.
		if(childLists.get(groupPosition).get(childPosition).getClickState() == 2){
			holder.inputEdit.setText(""+(int)childLists.get(groupPosition).get(childPosition).getFeeValue());
		}else{
			holder.inputEdit.setText("");
		}
		// The focus listener is replaced on each bind so it carries this row's positions and
		// holder rather than those of a recycled row.
		holder.inputEdit.setOnFocusChangeListener(new FeeFocusChangeListener(this, groupPosition, childPosition, holder));
		return convertView;
	}

	class BatchFeeChildHolder{
		GridView gridView;
		TextView projNameView;
		CustomEdittext inputEdit;
	}
	
	class BatchFeeGridAdapter extends BaseAdapter{

		// enclosing adapter, read by FeeOptionClickListener
		final BatchFeeAdapter outer = BatchFeeAdapter.this;
		CustomEdittext inputView;
		int groupIndex , childIndex;
		public BatchFeeGridAdapter(int g,int c,CustomEdittext i){
			this.groupIndex = g;
			this.childIndex = c;
			this.inputView = i;
		}
		
		@Override
		public int getCount() {
			// The count comes from the child bean's fee list; getView and FeeOptionClickListener
			// cast each entry to SelectItem, so the list must hold only that type.
			return childLists.get(groupIndex).get(childIndex).getFeelist().size();
		}

		@Override
		public Object getItem(int position) {
			return childLists.get(groupIndex).get(childIndex).getFeelist().get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * setBackground(Drawable) needs API 16, which this annotation marks for the method.
		 */
		@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			final Object object = childLists.get(groupIndex).get(childIndex).getFeelist().get(position);
			GridItemHolder holder;
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.gridview_item_tip_chose, null);
				holder = new GridItemHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (GridItemHolder) convertView.getTag();
			}
			if (object != null) {
				holder.tipText.setText(object.toString());
				// The check icon is hidden for every non-null option; selection is shown by
				// background and text colour instead.
				holder.checkIcon.setVisibility(View.INVISIBLE);
			}
			
			if(childLists.get(groupIndex).get(childIndex).isSelect()){			
				holder.parentLayout.setBackground(context.getResources().getDrawable(R.drawable.shape_rect_btn_selected_with_frame));
				holder.tipText.setTextColor(context.getResources().getColor(R.color.item_txt_color_selected));
			}else{
				holder.parentLayout.setBackground(context.getResources().getDrawable(R.drawable.shape_rect_btn_normal_with_frame_01));
				holder.tipText.setTextColor(context.getResources().getColor(R.color.order_item_blue_color));
			}
			
			// This runs after the child-level check, so the option's own flag decides the colours
			// a cell ends with.
			if(((SelectItem)childLists.get(groupIndex).get(childIndex).getFeelist().get(position)).isIsselect()){
				holder.parentLayout.setBackground(context.getResources().getDrawable(R.drawable.shape_rect_btn_selected_with_frame));
				holder.tipText.setTextColor(context.getResources().getColor(R.color.item_txt_color_selected));
			}else{
				holder.parentLayout.setBackground(context.getResources().getDrawable(R.drawable.shape_rect_btn_normal_with_frame_01));
				holder.tipText.setTextColor(context.getResources().getColor(R.color.order_item_blue_color));
			}
			
			// Each bind gives the cell a listener for its current position, which
			// FeeOptionClickListener uses to pick the fee and set the flags.
			convertView.setOnClickListener(new FeeOptionClickListener(this, position));
			
			return convertView;
		}
		
		public class GridItemHolder {
			public final View rootView;
			public TextView tipText;
			public final RelativeLayout parentLayout;// 布局
			public final ImageView checkIcon;

			public GridItemHolder(View view) {
				tipText = (TextView) view.findViewById(R.id.tv_tips);
				checkIcon = (ImageView) view.findViewById(R.id.iv_checked);
				parentLayout = (RelativeLayout) view.findViewById(R.id.ll_parent);
				rootView = view;
			}
		}
	}
	
	@Override
	public int getChildrenCount(int groupPosition) {
		return childLists.get(groupPosition).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return batchList.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return batchList.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
			ViewGroup parent) {
		BatchFeeGroupHolder holder = null;
		if(convertView == null){
			holder = new BatchFeeGroupHolder();
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.batch_fee_listitem, null);
			holder.cardText = (TextView) convertView.findViewById(R.id.card_id);
			holder.dividerLine = convertView.findViewById(R.id.diliver_line_id);
			convertView.setTag(holder);
		}else{
			holder = (BatchFeeGroupHolder) convertView.getTag();
		}
		
		holder.cardText.setText("锁牌："+batchList.get(groupPosition).getCard_no());
		// The divider is hidden only for the first group, so the list does not start with a line.
		if(groupPosition == 0){
			holder.dividerLine.setVisibility(View.GONE);
		}else{
			holder.dividerLine.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	class BatchFeeGroupHolder{
		TextView cardText;
		View dividerLine;
	}
	
	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Child rows are not selectable as list items; taps reach the grid cells and input box
		// inside them instead.
		return false;
	}

}
