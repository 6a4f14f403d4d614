/*
 * Shows a list of payment rows for a hand-over record. The payment entries arrive in the arguments
 * bundle, are copied into CollectMoneyBean rows and are handed to a CollectMoneyPayListAdapter on
 * the layout's list view. Create it through newInstance so onCreate can read the entries.
 * onCreateView builds the list once and keeps that view for later recreations. setListData can
 * replace the rows later, but only after the view exists, because it writes to listView.
 */
package com.valdatro.handneartech.fragments;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ListView;

import com.valdatro.handneartech.R;
import com.valdatro.handneartech.adapter.CollectMoneyPayListAdapter;
import com.valdatro.handneartech.bean.CollectMoneyBean;
import com.valdatro.handneartech.info.HandOverInfo;

import java.util.ArrayList;

/**
 * Use the {@link CollectMoneyFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class CollectMoneyFragment extends BaseFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Null when no list was put in the arguments; setupList then shows an empty list.
     */
    private ArrayList<HandOverInfo.HandoverinfoBean.PaylistBean> payList;
    private String mParam2;

    private View rootView;
    private ListView listView;
    private CollectMoneyPayListAdapter adapter;


    public CollectMoneyFragment() {
        // Required empty public constructor
    }

    /**
     * Copies each entry's title, real price, pay price and pay type ID into a new row, then builds
     * a new adapter each call rather than updating the old one.
     */
    private void setupList(View view) {
        listView = (ListView) view.findViewById(R.id.list_id);
        ArrayList<CollectMoneyBean> list = new ArrayList<>();
        if (payList != null) {
            for (HandOverInfo.HandoverinfoBean.PaylistBean bean : payList) {
                CollectMoneyBean bean1 = new CollectMoneyBean();
                bean1.setPayMethodName(bean.getPayTypeTitle());
                bean1.setRealPrice(bean.getRealPrice());
                bean1.setRMBPrice(bean.getPayPrice());
                bean1.setPayType(bean.getPayTypeID());
                list.add(bean1);
            }
        }
        adapter = new CollectMoneyPayListAdapter(list, this);
        listView.setAdapter(adapter);
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment CollectMoneyFragment.
     */
    public static CollectMoneyFragment newInstance(ArrayList<HandOverInfo.HandoverinfoBean.PaylistBean> param1, String param2) {
        CollectMoneyFragment fragment = new CollectMoneyFragment();
        Bundle args = new Bundle();
        // A null list is left out of the bundle, so getParcelableArrayList in onCreate returns
        // null for it.
        if (param1 != null) {
            args.putParcelableArrayList(ARG_PARAM1, param1);
        }
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            payList = getArguments().getParcelableArrayList(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (rootView == null) {
            // The first call inflates without a parent and fills the list; later calls reuse the
            // same view, so the rows and adapter survive view recreation.
            rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_collect_money, null);
            setupList(rootView);
        } else {
            // A reused view may still be attached to the container of the previous creation, and
            // adding a view that already has a parent throws, so it is detached here first.
            ViewParent viewParent = rootView.getParent();
            if (viewParent != null && viewParent instanceof ViewGroup) {
                ((ViewGroup) viewParent).removeView(rootView);
            }
        }
        return rootView;
    }

    @Override
    public void onButtonPressed(Uri uri) {

    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs the resume time in milliseconds under a fixed tag.
        Log.v("DutyClassActivity3", System.currentTimeMillis() + "");
    }

    /**
     * Rebuilds the rows from the given list (null gives an empty list), filling title, the two
     * prices and the symbol, and installs a new adapter; listView must already be set by
     * onCreateView or this throws.
     */
    public void setListData(ArrayList<HandOverInfo.HandoverinfoBean.PaylistBean> list) {
        ArrayList<CollectMoneyBean> list1 = new ArrayList<>();
        if (list != null) {
            for (HandOverInfo.HandoverinfoBean.PaylistBean bean : list) {
                CollectMoneyBean bean1 = new CollectMoneyBean();
                bean1.setPayMethodName(bean.getPayTypeTitle());
                bean1.setRealPrice(bean.getPayPrice());
                bean1.setRMBPrice(bean.getRealPrice());
                bean1.setSymbol(bean.getSymbol());
                list1.add(bean1);
            }
        }
        adapter = new CollectMoneyPayListAdapter(list1, this);
        listView.setAdapter(adapter);
    }
}
