/*
 * Grid picker for choosing several images from the list ImageFetcher returns. onCreate reads the
 * selection limit from the "maxSelect" extra, loads all images, and then builds the grid. The
 * adapter receives the list, the limit and a MaxSelectHandler tied to this activity. The OK button
 * returns the adapter's selected images as the "images" extra with RESULT_OK, while the right
 * title text and the left title button finish without setting a result.
 */
package com.valdatro.handneartech.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.valdatro.handneartech.R;
import com.valdatro.handneartech.adapter.ImageSelectAdapter;
import com.valdatro.handneartech.bean.ImageItem;
import com.valdatro.handneartech.utils.ImageFetcher;
import com.valdatro.handneartech.widget.CommonDialog.AlertDialogBuilder;

import java.util.List;

public class PhotoMultiSelctActivity extends BaseActivity implements
		View.OnClickListener {

	GridView gridView;
	List<ImageItem> imageList;
	ImageSelectAdapter adapter;
	ImageFetcher imageHelper;
	Button okButton;
	int maxSelect;
	
	/**
	 * Created when the field is initialised, so it already exists when initView hands it to the
	 * adapter.
	 */
	Handler handler = new MaxSelectHandler(this);

	private void initView() {
		// 顶部view
		TextView textView = (TextView) this.findViewById(R.id.tv_title);
		TextView rightView = (TextView) this.findViewById(R.id.tv_title_right);
		ImageButton leftButton = (ImageButton) this.findViewById(R.id.btn_title_left);
		textView.setText("相机胶卷");
		rightView.setText("取消");
		rightView.setVisibility(View.VISIBLE);
		leftButton.setVisibility(View.VISIBLE);
		rightView.setOnClickListener(this);
		okButton = (Button) this.findViewById(R.id.bt_ok);
		// Starts disabled; initView never enables it.
		okButton.setEnabled(false);
		okButton.setOnClickListener(this);
		gridView = (GridView) this.findViewById(R.id.gridview);
		// 设置透明色，取消gridview系统默认选中框
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		// imageList and maxSelect must be set before this line runs, which is why onCreate fills
		// them before calling initView.
		adapter = new ImageSelectAdapter(PhotoMultiSelctActivity.this, imageList, maxSelect, handler);
		gridView.setAdapter(adapter);
		adapter.setTextCallback(new PhotoSelectListener(this));

		gridView.setOnItemClickListener(new PhotoMultiSelectItemClickListener(this));
	}

	public void leftButtonClickAction(View v) {
		this.finish();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.tv_title_right) {
			// Finishes without calling setResult, so the caller receives RESULT_CANCELED.
			this.finish();
		} else if (v.getId() == R.id.bt_ok) {
			Intent data = new Intent();
			data.putParcelableArrayListExtra("images", adapter.getImagesList());
			this.setResult(Activity.RESULT_OK, data);
			this.finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photo_multi_select);
		// Defaults to 1 when the caller passes no limit.
		maxSelect = this.getIntent().getIntExtra("maxSelect", 1);
		imageHelper = ImageFetcher.getHelper();
		imageHelper.init(getApplicationContext());
		imageList = imageHelper.getAllImages();
		initView();
	}

	/**
	 * Shows a one-button alert with the given title. PhotoSelectDismissListener receives the
	 * builder as well as this activity.
	 */
	final void showMessageDialog(String title) {

		AlertDialogBuilder builder = new AlertDialogBuilder(this);
		builder.setTitle(title);

		PhotoSelectDismissListener listener = new PhotoSelectDismissListener(this, builder);
		builder.setNormalPositiveButtonListener("我知道了！", listener);
		builder.create().show();
	}

}
