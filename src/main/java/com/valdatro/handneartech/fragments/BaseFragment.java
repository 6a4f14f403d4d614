package com.valdatro.handneartech.fragments;

import android.net.Uri;
import android.support.v4.app.Fragment;

/**
 * 所有页面碎片的基类
 */
public class BaseFragment extends Fragment {

    /**
     * 子类把界面上的操作转给宿主页面时覆盖
     */
    public void onButtonPressed(Uri uri) {
    }
}
