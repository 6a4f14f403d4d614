/*
 * Shows a list of payment records taken from HandOverInfo repay beans, converting each bean into a
 * CollectMoneyBean for CollectMoneyAdapter. newInstance stores the list and a string in the
 * arguments, and onCreate reads them back into repayList and tag. onCreateView inflates the layout
 * once, and bindViews builds the first adapter from repayList. setListData can later rebuild the
 * adapter from a new list. The mask layer shows a fixed no-records message when the initial list
 * is null or empty.
 */
package com.valdatro.handneartech.fragments;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ListView;

import com.valdatro.handneartech.R;
import com.valdatro.handneartech.adapter.CollectMoneyAdapter;
import com.valdatro.handneartech.bean.CollectMoneyBean;
import com.valdatro.handneartech.info.HandOverInfo;
import com.valdatro.handneartech.widget.CustomMaskLayerView;

import java.util.ArrayList;

public class BackAccountFragment extends BaseFragment {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String tag;
    private View rootView;
    private CollectMoneyAdapter adapter;
    private ArrayList<HandOverInfo.HandoverinfoBean.RepaylistBean> repayList;
    private ListView listView;
    private CustomMaskLayerView maskLayer;
    public BackAccountFragment() {
        // Required empty public constructor
    }

    /**
     * Dismisses the mask first, so it stays hidden unless the list is null or empty. Each repay
     * bean becomes one CollectMoneyBean with the pay type title, real price and pay price.
     */
    private void bindViews(View rootView) {
        listView = (ListView) rootView.findViewById(R.id.list_id);
        maskLayer = (CustomMaskLayerView) rootView.findViewById(R.id.mask_id);
        maskLayer.dismiss();
        ArrayList<CollectMoneyBean> list = new ArrayList<CollectMoneyBean>();
        if (repayList != null){
            for(HandOverInfo.HandoverinfoBean.RepaylistBean bean:repayList){
                CollectMoneyBean bean1 = new CollectMoneyBean();
                bean1.setPayMethodName(bean.getPayTypeTitle());
                bean1.setRealPrice(bean.getRealPrice());
                bean1.setRMBPrice(bean.getPayPrice());
                list.add(bean1);
            }
            // A non-null but empty list still gets an empty adapter, and the no-records message is
            // shown over it.
            if (repayList.size() <= 0){
                maskLayer.showNoContent("当前无反结账记录！",0);
            }
        }else{
            maskLayer.showNoContent("当前无反结账记录！",0);
        }
        adapter = new CollectMoneyAdapter(list,this);
        listView.setAdapter(adapter);
    }
    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment BackAccountFragment.
     */
    public static BackAccountFragment newInstance(ArrayList<HandOverInfo.HandoverinfoBean.RepaylistBean> param1, String param2) {
        BackAccountFragment fragment = new BackAccountFragment();
        Bundle args = new Bundle();
        // A null list is not put into the Bundle, so getParcelableArrayList in onCreate returns
        // null and bindViews takes the no-records branch.
        if (param1 != null){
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
            repayList = getArguments().getParcelableArrayList(ARG_PARAM1);
            tag = getArguments().getString(ARG_PARAM2);
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflates and binds only on the first call, so the list is built once for each fragment
        // instance. On later calls the cached view is detached from its old parent, because adding
        // a View that already has a parent throws IllegalStateException.
        if (rootView == null) {
            View v = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_back_account,null);
            rootView = v;
            bindViews(rootView);
        } else {
            ViewParent parent = rootView.getParent();
            if (parent != null && parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(rootView);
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
    /**
     * Relies on listView and maskLayer, which bindViews assigns, so it must only be called after
     * onCreateView. For a null list the mask is left as it was and an empty adapter is set. Each
     * row also copies the bean's symbol.
     */
    public void setListData(ArrayList<HandOverInfo.HandoverinfoBean.RepaylistBean> list){
        ArrayList<CollectMoneyBean> newlist = new ArrayList<CollectMoneyBean>();
        if (list != null) {
            maskLayer.dismiss();
            for (HandOverInfo.HandoverinfoBean.RepaylistBean bean : list) {
                CollectMoneyBean bean1 = new CollectMoneyBean();
                bean1.setPayMethodName(bean.getPayTypeTitle());
                bean1.setRealPrice(bean.getPayPrice());
                bean1.setRMBPrice(bean.getRealPrice());
                bean1.setSymbol(bean.getSymbol());
                newlist.add(bean1);
            }
        }
        adapter = new CollectMoneyAdapter(newlist,this);
        listView.setAdapter(adapter);
    }
}
