/*
 * Menu screen with two entries that open AllMomentActivity and MomentsActivity. Each time its view
 * is created, it reports selection 4 to the host activity. It inflates and wires the layout once
 * and reuses that cached view afterwards. Both entries send clicks to onClick, which tells them
 * apart by view id; the second passes the logged-in technician id as tech_id. onButtonPressed
 * forwards to the interaction listener only while that field is non-null, and onDetach clears it.
 */
package com.valdatro.handneartech.fragments;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import com.valdatro.handneartech.R;
import com.valdatro.handneartech.activities.AllMomentActivity;
import com.valdatro.handneartech.activities.MomentsActivity;
import com.valdatro.handneartech.SeasonSelectedCallback;
import com.valdatro.handneartech.utils.HandNearUserInfo;

/**
 * Use the {@link ZoneSelectFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ZoneSelectFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Cached across onCreateView calls, so the inflated layout and its click wiring survive view
     * re-creation.
     */
    private View rootView;
    private View zoneView;
    private View myWeishuoView;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private FragmentInteractionListener listener;

    public ZoneSelectFragment() {
        // Required empty public constructor
    }

    /**
     * Must run once, right after inflation. Both entries use the same row layout, so each label is
     * looked up inside its own row.
     */
    private void initViews(){
        final TextView title = (TextView) rootView.findViewById(R.id.title_text);
        title.setText("\u6280\u5e08\u5708");
        zoneView = rootView.findViewById(R.id.weishuo_zone_id);
        zoneView.setOnClickListener(this);
        // Searching inside zoneView rather than rootView finds this row's label, because both rows
        // contain a view with id middle_text_id.
        TextView tv = (TextView) zoneView.findViewById(R.id.middle_text_id);
        tv.setText("\u5fae\u8bf4\u7a7a\u95f4");
        myWeishuoView = rootView.findViewById(R.id.myweishuo_id);
        tv = (TextView) myWeishuoView.findViewById(R.id.middle_text_id);
        tv.setText("\u6211\u7684\u5fae\u8bf4");
        myWeishuoView.setOnClickListener(this);
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment ZoneSelectFragment.
     */
    public static ZoneSelectFragment newInstance(String param1, String param2) {
        ZoneSelectFragment fragment = new ZoneSelectFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing keys leave both fields null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The host must implement SeasonSelectedCallback. This runs on every view creation,
        // including reuse of the cached view, so the selection is reported each time.
        SeasonSelectedCallback callback = (SeasonSelectedCallback) getActivity();
        callback.onSeasonSelected(4);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_zone_select, container, false);
            initViews();
        } else {
            // reuse the cached view: detach it from its previous parent first
            ViewParent parent = rootView.getParent();
            // A View can have only one parent; returning one still attached to the old container
            // would throw when the framework adds it again.
            if (parent != null && parent instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) parent;
                vg.removeView(rootView);
            }
        }
        return rootView;
    }

    @Override
    public void onButtonPressed(Uri uri) {
        // Skips the call while no listener is set, including after onDetach has cleared it.
        if (listener != null) {
            listener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onClick(View v) {
        // Both ids get this fragment as their click listener in initViews; other ids fall through
        // with no action.
        switch(v.getId()){
            case R.id.weishuo_zone_id:
                Intent intent = new Intent(getActivity(), AllMomentActivity.class);
                getActivity().startActivity(intent);
                break;
            case R.id.myweishuo_id:
                // Reuses the intent variable declared in the first case, since switch cases share
                // one scope.
                intent = new Intent(getActivity(), MomentsActivity.class);
                // Sends the current user's technician id under the tech_id extra.
                intent.putExtra("tech_id", HandNearUserInfo.getInstance(getActivity()).getTechnician_id());
                getActivity().startActivity(intent);
                break;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that onButtonPressed does nothing after the fragment is detached.
        listener = null;
    }

    /**
     * Receives interactions forwarded by {@link #onButtonPressed(Uri)}.
     */
    public interface FragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

}
