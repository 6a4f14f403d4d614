/*
 * Loads a list of areas over the network, lets the user pick one, and submits the pick. onCreate
 * reads the stored birthplace and creates an empty provinces list. It then sets up views with the
 * loading view shown and save hidden. If there is a network it starts CityListLoader; otherwise it
 * shows the no-network layout. Finally it attaches a ProvinceAdapter over that same list. Tapping
 * a row flags that entry alone, records its city and reveals save. Save submits through
 * ChangeAreaSubmitTask only with a network and a chosen city; the reload link starts the load
 * again.
 */
package com.valdatro.handneartech.activities;

import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextPaint;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valdatro.handneartech.R;
import com.valdatro.handneartech.adapter.ProvinceAdapter;
import com.valdatro.handneartech.bean.ProvincesModel;
import com.valdatro.handneartech.utils.HandNearUserInfo;
import com.valdatro.handneartech.utils.HttpTaskExecutor;
import com.valdatro.handneartech.utils.NetworkUtils;
import com.valdatro.handneartech.utils.ToastUtils;
import com.valdatro.handneartech.widget.CustomLoadingView;

import java.util.ArrayList;
import java.util.List;

/**
 * 修改出生
 */
public class ChangeAreaActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

    String birthplace;
    /**
     * Handed to the adapter in setupAdapter; onItemClick indexes it by list position, so its order
     * must match the rows shown.
     */
    List<ProvincesModel> provinces;
    private ListView areaListView;
    ProvinceAdapter areaAdapter;
    private ImageButton saveButton;

    /* 选中的城市 */
    String selectedCity;

    /*--------------- progress loading show --------------*/
    CustomLoadingView loadingView;

    /*--------------- have no network --------------*/
    RelativeLayout noNetworkLayout;// 无网络
    private TextView reloadText;// 点击重新

    Handler submitHandler = new ChangeAreaHandler(this);
    Handler provinceListHandler = new ChangeAreaProvinceListHandler(this);


    /**
     * 点击事件处理
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // One listener serves the back button, the save button and the reload link.
        switch (v.getId()) {
            case R.id.btn_title_left:
                finish();
                break;

            case R.id.btn_title_right_select:
                if (NetworkUtils.isNetworkerConnect()) {

                    if (selectedCity == null) {
                        // Returns without any message when no city is chosen yet.
                        return;
                    }
                    saveArea();

                } else {
                    ToastUtils.show(activity, "TOAST_MSG_NO_NET");
                }
                break;

            // The list is shown and the no-network layout hidden straight away, before the new
            // load has returned.
            case R.id.tv_reload:

				/* 1.得到数据并显示 */
                loadProvinces();

				/* 2.显示进度条 */
                if (!loadingView.isShowing()) {
                    loadingView.show();
                }

				/* 3.显示数据 */
                if (areaListView != null) {
                    areaListView.setVisibility(View.VISIBLE);
                    noNetworkLayout.setVisibility(View.GONE);

                }
                break;

            default:
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setupViews must come first, since the network branch uses noNetworkLayout; the adapter
        // is attached after the load is started.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_area);

        birthplace = HandNearUserInfo.getInstance(activity).getBirthplace();
        provinces = new ArrayList<ProvincesModel>();
        setupViews();

        /*--------------- is have network --------------*/
        if (NetworkUtils.isNetworkerConnect()) {
            loadProvinces();
        } else {
            noNetworkLayout.setVisibility(View.VISIBLE);
        }
        setupAdapter();
    }

    /**
     * 点击列表的处理
     *
     * @param arg0
     * @param arg1
     * @param position
     * @param arg3
     */
    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
        // Exactly one entry ends up flagged. Example: with three entries, tapping position 1
        // leaves the flags false, true, false.
        saveButton.setVisibility(View.VISIBLE);
        selectedCity = provinces.get(position).getCity();
        for (int i = 0; i < provinces.size(); i++) {
            if (i == position) {
                provinces.get(position).setSelected(true);
            } else {
                provinces.get(i).setSelected(false);
            }
        }
        /* 更新列表 */
        areaAdapter.notifyDataSetChanged();
    }

    /**
     * 保存地区
     */
    private void saveArea() {
        // Sends the save request through HttpTaskExecutor.
        HttpTaskExecutor.executeHttpTask(new ChangeAreaSubmitTask(this));
    }

    /**
     * 加载地区列表数据
     */
    private void loadProvinces() {
        // CityListLoader is given this activity.
        HttpTaskExecutor.executeHttpTask(new CityListLoader(this));
    }

    /**
     * 设置适配器
     */
    private void setupAdapter() {
        areaAdapter = new ProvinceAdapter(this.activity, provinces);
        areaListView.setAdapter(areaAdapter);
        areaAdapter.notifyDataSetChanged();
    }

    /**
     * 设置组件
     */
    private void setupViews() {
	    /* 设置TitleBar左边的按钮和监听事件 */
        ImageButton backButton = (ImageButton) this.findViewById(R.id.btn_title_left);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);

        /* 显示中间标题 */
        TextView title = (TextView) this.findViewById(R.id.tv_title);
        title.setText(R.string.area_title);

     	/* 设置TitleBar右边的按钮 */
        saveButton = (ImageButton) this.findViewById(R.id.btn_title_right_select);
        saveButton.setImageResource(R.drawable.common_save_button_selector);
        // Hidden until a row is tapped; onItemClick makes it visible.
        saveButton.setVisibility(View.GONE);

		/* 获得地区列表控件 */
        areaListView = (ListView) findViewById(R.id.area_listview);

        /*--------------- progress loading show --------------*/
        loadingView = (CustomLoadingView) this.findViewById(R.id.custom_loading_view);
        loadingView.setDuration(500L);
        loadingView.setTransparentMode(2);
        loadingView.setTitle("加载中...");
        // Shown from the start, so the loading indicator is up while the first load runs.
        loadingView.show();

		/*--------------- is have network --------------*/
        noNetworkLayout = (RelativeLayout) this.findViewById(R.id.rl_no_network);
        noNetworkLayout.setVisibility(View.GONE);

            /* 重新加载 */
        reloadText = (TextView) this.findViewById(R.id.tv_reload);
        TextPaint tp = reloadText.getPaint();
        // setFlags replaces the paint's whole flag set with just the underline flag.
        tp.setFlags(Paint.UNDERLINE_TEXT_FLAG);
        reloadText.setOnClickListener(this);

        saveButton.setOnClickListener(this);

        /* 监听列表点击事件 */
        areaListView.setOnItemClickListener(this);
    }

}
