package com.valdatro.handneartech.fragments;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valdatro.handneartech.R;
import com.valdatro.handneartech.adapter.BaseListAdapter;
import com.valdatro.handneartech.bean.MemberListBean;

import java.util.HashMap;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link SelectMemberFragment.FragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link SelectMemberFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class SelectMemberFragment extends BaseRefreshableListFragment<MemberListBean> {
    /**
     * Argument keys shared by newInstance and onCreate. When no arguments are set, firstParam and
     * secondParam stay null.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String firstParam;
    private String secondParam;

    private SelectMemberFragment.FragmentInteractionListener callback;

    public SelectMemberFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment SelectMemberFragment.
     */
    public static SelectMemberFragment newInstance(String param1, String param2) {
        SelectMemberFragment fragment = new SelectMemberFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement FragmentInteractionListener. Any other context throws at attach
        // time, so a wrong host fails at once instead of at the first callback.
        if (context instanceof FragmentInteractionListener) {
            callback = (FragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onButtonPressed(Uri uri) {
        // Null after onDetach, so presses made while detached are dropped.
        if (callback != null) {
            callback.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            firstParam = getArguments().getString(ARG_PARAM1);
            secondParam = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * Replaces the base list view with a plain layout.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_select_member, container, false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the detached activity is neither kept nor called.
        callback = null;
    }

    /**
     * This hook and the ones below return null or do nothing, so no URL, parameters, data or
     * adapter reach the base list class.
     */
    @Override
    public String getUrl() {
        return null;
    }

    @Override
    public HashMap<String, Object> getParametersMap(int page, int pageSize) {
        return null;
    }

    @Override
    public List<MemberListBean> resolveData(String data) throws Exception {
        return null;
    }

    @Override
    public BaseListAdapter initAdapter() {
        return null;
    }

    @Override
    public void onInitDataResult(boolean isUpdated) {

    }

    @Override
    public void onRefreshDataResult(boolean isUpdated) {

    }

    @Override
    public void onLoadMoreDataResult(boolean isUpdated) {

    }


    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface FragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
