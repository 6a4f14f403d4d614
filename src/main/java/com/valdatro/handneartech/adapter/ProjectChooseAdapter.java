/*
 * Lists projects for single choice: each row shows an image, a name, a duration in minutes and a
 * checkbox, checked only for the row whose commodity id equals chosenId. Tapping a row stores its
 * id and redraws the whole list, so the earlier row's box clears. getChosenProject turns the
 * stored id back into a bean.
 */
package com.valdatro.handneartech.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.valdatro.handneartech.R;
import com.valdatro.handneartech.bean.ProjectBean;
import com.valdatro.handneartech.utils.CachedImageLoader;
import com.valdatro.handneartech.utils.ImageOptions;

import java.util.ArrayList;

/**
 * 选项目
 * 
 */
public class ProjectChooseAdapter extends BaseAdapter {

	private Context context;

	/**
	 * 项目
	 */
	private ArrayList<ProjectBean> projects;

	/**
	 * -1 stands for no choice; any id that matches no project also makes getChosenProject return
	 * null.
	 */
	int chosenId = -1;//选中项目的id

	public ProjectChooseAdapter(Context context, ArrayList<ProjectBean> beans) {
		this.context = context;
		// A null list becomes an empty one, so getCount and the data methods need no null check.
		projects = beans == null ? new ArrayList<ProjectBean>() : beans;
	}

	public void addData(ArrayList<ProjectBean> beans) {
		if (beans == null || beans.size() == 0) {
			return;// 不做处理
		} else {
			// Appends to the list passed in at construction, so the caller's list grows too.
			projects.addAll(beans);
			notifyDataSetChanged();
		}
	}
	
	public void resetData(ArrayList<ProjectBean> beans) {
		// A null or empty list does not clear the rows, so resetData cannot empty the adapter.
		if (beans == null || beans.size() == 0) {
			return;// 不做处理
		} else {
			projects.clear();//先清除
			projects.addAll(beans);
			notifyDataSetChanged();
		}
	}
	
	/**
	 * 取出选中的项目
	 */
	public ProjectBean getChosenProject(){
		if(projects != null){
			for (int i = 0; i < projects.size(); i++) {
				ProjectBean bean = projects.get(i);
				if(bean != null){
					// Returns the first project whose id matches; with duplicate ids a later one
					// is never returned.
					if(chosenId == bean.getCommodity_id()){
						return bean;
					}
				}
			}//end for
		}
		return null;
	}

	@Override
	public int getCount() {
		return projects.size();
	}

	@Override
	public Object getItem(int position) {
		return projects.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		final ProjectBean projectBean = projects.get(position);
		ProjectViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.listview_item_project_choose, null);
			holder = new ProjectViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ProjectViewHolder) convertView.getTag();
		}

		if (projectBean != null) {
			/** 加载图片 */
			CachedImageLoader.loadImageBitmap(context, projectBean.getCommodity_image(), holder.iconView, R.drawable.icon_product_list_adv_default,ImageOptions.getInstance());

			/** 项目名称 */
			holder.nameText.setText(projectBean.getCommodity_name());
			
			/** 时长 */
			holder.timeText.setText("时长 :"+projectBean.getDuration()+"分钟");

			// The checked state is set on every bind since a recycled row may still hold the
			// previous row's check.
			if(chosenId == projectBean.getCommodity_id()){
				holder.checkBox.setChecked(true);
			}else{
				holder.checkBox.setChecked(false);
			}

			// 项目点击事件,选中该项目
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Only the id is stored, not the position, so the choice follows the project
					// when rows are added or reset.
					chosenId = projectBean.getCommodity_id();
					notifyDataSetChanged();
				}
			});
			// The boundary line is hidden only on the last row.
			if (position == projects.size() - 1) {
				holder.boundaryLine.setVisibility(View.INVISIBLE);
			} else {
				holder.boundaryLine.setVisibility(View.VISIBLE);
			}
		}

		return convertView;
	}

	public class ProjectViewHolder {
		public final View rootView;
		public final ImageView iconView;
		public final FrameLayout frameLayout;
		public final TextView nameText;
		public final TextView timeText;
		public final CheckBox checkBox;
		/** 边界线 */
		public final TextView boundaryLine;

		public ProjectViewHolder(View rootView) {
			this.iconView = (ImageView) rootView.findViewById(R.id.product_item_icon);
			this.frameLayout = (FrameLayout) rootView.findViewById(R.id.fl);
			this.nameText = (TextView) rootView.findViewById(R.id.tv_project_name);
			this.timeText = (TextView) rootView.findViewById(R.id.tv_project_time);
			this.checkBox = (CheckBox) rootView.findViewById(R.id.check);
			this.boundaryLine = (TextView) rootView.findViewById(R.id.tv_boundry);
			this.rootView = rootView;
		}

	}
}
