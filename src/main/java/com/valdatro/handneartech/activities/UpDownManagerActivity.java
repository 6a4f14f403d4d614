/*
 * Hosts UpOrDownClockFragment in container_id and forwards activity results to it. onCreate
 * inflates the layout, and initFragment either adds a new fragment instance or replaces the one
 * already in the container, committing with state loss allowed. onActivityResult casts the first
 * fragment in the manager to UpOrDownClockFragment. For request 200 with result 100 and non-null
 * data, it passes the XuzhongInfo extra to CallbackXuzhong and shows a toast, and every result
 * then goes on to the fragment's own onActivityResult.
 */
package com.valdatro.handneartech.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.valdatro.handneartech.R;
import com.valdatro.handneartech.fragments.UpOrDownClockFragment;
import com.valdatro.handneartech.info.XuzhongInfo;
import com.valdatro.handneartech.utils.LogUtil;
import com.valdatro.handneartech.utils.ToastUtils;

/**
 * 上下钟管理页面，承载 UpOrDownClockFragment
 */
public class UpDownManagerActivity extends BaseFragmentActivity implements View.OnClickListener {

    FragmentManager fragmentManager = null;
    FragmentTransaction fragmentTransaction = null;
    Fragment currentFragment = null;

    private void initFragment() {
        // Clears both fields on each call, then builds a single transaction from the support
        // manager.
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = null;
        currentFragment = null;
        if (fragmentManager != null) {
            // 开启Fragment事务
            fragmentTransaction = fragmentManager.beginTransaction();
            // After the activity is recreated, the container may already hold a restored fragment;
            // in that case it is replaced with a new instance instead of having a second one added
            // on top.
            currentFragment = fragmentManager.findFragmentById(R.id.container_id);
            if (currentFragment == null) {
                Intent ing = new Intent();
                ing.setClassName("com.valdatro.handnear.activities", "UpDownManagerActivity");
                // While the activity is finishing, no transaction is committed and only a log line
                // is written.
                if (isFinishing()) {
                    LogUtil.v("not exits");
                } else {
                    fragmentTransaction.add(R.id.container_id, UpOrDownClockFragment.newInstance("1", "2"));
                    // commitAllowingStateLoss lets the commit go through even after state has been
                    // saved, but the change may then be lost on restore.
                    fragmentTransaction.commitAllowingStateLoss();
                }
            } else {
                Intent ing = new Intent();
                ing.setClassName("com.valdatro.handnear.activities", "UpDownManagerActivity");
                if (isFinishing()) {
                    LogUtil.v("exits");
                } else {
                    // replace removes the fragments already in the container before adding the new
                    // instance.
                    fragmentTransaction.replace(R.id.container_id, UpOrDownClockFragment.newInstance("1", "2"));
                    fragmentTransaction.commitAllowingStateLoss();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this pair of codes with non-null data triggers CallbackXuzhong and the toast.
        if (requestCode == 200 && resultCode == 100 && data != null) {
            XuzhongInfo info = data.getParcelableExtra("xuzhonginfo");
            fragmentManager.getFragments();
            if (fragmentManager.getFragments().get(0)
                    != null) {
                ((UpOrDownClockFragment) fragmentManager.getFragments().get(0)).CallbackXuzhong(info);
                ToastUtils.showCustomMessage("加钟成功");
            }
        }
        ((UpOrDownClockFragment) fragmentManager.getFragments().get(0)).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before initFragment so that container_id exists.
        setContentView(R.layout.activity_up_down_manager);
        initFragment();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

}
