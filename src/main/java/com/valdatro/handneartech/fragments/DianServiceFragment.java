/*
 * Shows a grid of store service tiles built from the permission list the server returns. Every
 * onResume sends a request through GenerateAdapterData, and the response reaches ServiceHandler.
 * ServiceHandler caches the list in HandNearUserInfo, rebuilds serviceList, attaches icons via
 * PowerToBean and installs a fresh ServiceGridAdapter on the grid. Each tile view carries its
 * service id as its tag, and a tap hands that view to entryToModule, which opens the matching
 * activity. initViews must have found the grid before any response arrives, because the handler
 * writes straight to gridView.
 */
package com.valdatro.handneartech.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.R;
import com.valdatro.handneartech.activities.CollectMoneyActivity;
import com.valdatro.handneartech.activities.OrderSelectProjectActivity;
import com.valdatro.handneartech.activities.QueryCardNewActivity;
import com.valdatro.handneartech.activities.SelfCallActivity;
import com.valdatro.handneartech.bean.DianServiceBean;
import com.valdatro.handneartech.SeasonSelectedCallback;
import com.valdatro.handneartech.info.NetInfo;
import com.valdatro.handneartech.info.PowerList;
import com.valdatro.handneartech.utils.BaseHandler;
import com.valdatro.handneartech.utils.HandNearUserInfo;
import com.valdatro.handneartech.utils.HttpClientConnector;
import com.valdatro.handneartech.utils.CachedImageLoader;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Use the {@link DianServiceFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class DianServiceFragment extends BaseFragment implements View.OnClickListener ,AdapterView.OnItemClickListener{
    /**
     * Filled by initViews; ServiceHandler sets its adapter and item click listener on every
     * successful response.
     */
    private GridView gridView;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Shared by reference with the adapter created in ServiceHandler, so clearing and refilling
     * this list changes what the grid shows.
     */
    public  ArrayList<DianServiceBean> serviceList = new ArrayList<>();
    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener listener;

    public DianServiceFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment DianServiceFragment.
     */
    public static DianServiceFragment newInstance(String param1, String param2) {
        DianServiceFragment fragment = new DianServiceFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    //九宫格的适配器
    public class ServiceGridAdapter extends BaseAdapter {

        /**
         * Used only for its context when inflating item views.
         */
        private Fragment fragment;
        /**
         * When built by ServiceHandler this is the same list object as serviceList; adapter
         * positions index straight into it.
         */
        private ArrayList<DianServiceBean> services;

        public ServiceGridAdapter(Fragment fragment,ArrayList<DianServiceBean> services){
            this.fragment = fragment;
            this.services = services;
        }

        @Override
        public int getCount() {
            return services.size();
        }

        @Override
        public Object getItem(int i) {
            return services.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Inflates a new item view for every position, with no parent, and fills the icon,
            // name and text colour from the bean at that position.
            view = LayoutInflater.from(fragment.getContext()).inflate(R.layout.top_gridview_item,null);
            ((ImageView) view.findViewById(R.id.iv_module_icon)).setImageDrawable(services.get(i).getService_image());
            ((TextView) view.findViewById(R.id.tv_module_name)).setText(services.get(i).getService_name());
            ((TextView) view.findViewById(R.id.tv_module_name)).setTextColor(CachedImageLoader.GetColor(R.color.top_item_color));
            // The boxed service id becomes the tag; entryToModule compares it with int literals
            // through equals, so tile routing relies on this tag.
            view.setTag(services.get(i).getService_id());
            return view;
        }
    }

    /**
     * Sends the permission request and returns null at once; the real result arrives later through
     * ServiceHandler, which fills serviceList.
     */
    public ArrayList<DianServiceBean> GenerateAdapterData(){
        HashMap<String, Object> rootMap = new HashMap<>();
        // Type 1 is set on the handler before sending, and ServiceHandler acts only on message
        // code 1.
        handler.setCurrentType(1);
        // The request body is an empty map, and the same handler instance receives the reply every
        // time.
        HttpClientConnector.HttpClientRequestCommon("https://service.example/api/techinfo/power.aspx",rootMap,handler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_1,null);
        return null;
    }

    /**
     * Sets a tile icon for each known module id in the list; unknown ids are skipped.
     */
    public void PowerToBean(ArrayList<DianServiceBean> datas){
        // Works on the list in place, setting the image of each bean whose id matches one of the
        // cases below.
        for (int i = 0; i < datas.size() && datas != null ; i++) {
            switch (datas.get(i).getService_id()){
                case 2010011:
                    datas.get(i).setService_image(CachedImageLoader.GetDrawable(R.drawable.store_service_icon_him_selector));
                    break;
                case 201001://自己做牌
                    datas.get(i).setService_image(CachedImageLoader.GetDrawable(R.drawable.store_service_icon_me_selector));
                    break;
                case 201002://查询
                    datas.get(i).setService_image(CachedImageLoader.GetDrawable(R.drawable.store_service_icon_search_selector));
                    break;
                case 201010://收款
                    datas.get(i).setService_image(CachedImageLoader.GetDrawable(R.drawable.store_service_icon_pay_selector));
                    break;
                case 2010119:
                    datas.get(i).setService_image(CachedImageLoader.GetDrawable(R.drawable.icon_him));
                    break;
                case 401001://请客服技师服务
                    datas.get(i).setService_image(CachedImageLoader.GetDrawable(R.drawable.store_service_icon_call_service_selector));
                    break;
                // An unmatched id keeps no image; later entries are still processed.
                default:
                    // 遇到未知的模块时跳过
                    break;
            }
        }
    }

    /**
     * Dispatches on the tag set in getView; a tag matching none of the ids does nothing. The two
     * order branches differ only in entry_type, 0 or 1, and both pass an empty card, position and
     * room with item id 0.
     */
    public void entryToModule(View view){
        if (view.getTag().equals(201001)){//自己做牌
            Intent orderST = new Intent(getActivity(), OrderSelectProjectActivity.class);
            orderST.putExtra("KEY_TECHNICIAN_WAY", 0);
            orderST.putExtra("KEY_CARD_NO", "");
            orderST.putExtra("entry_type", 0);//是否是请他
            orderST.putExtra("KEY_POSITION_NO", "");
            orderST.putExtra("KEY_ROOM_NO", "");// 房间
            orderST.putExtra("KEY_ITEM_ID", 0);// 套餐ID
            getActivity().startActivity(orderST);
        }else if(view.getTag().equals(201002)){//查询
            startActivity(new Intent(getActivity(), QueryCardNewActivity.class));
        }else if (view.getTag().equals(201010)){//收款
            startActivity(new Intent(getActivity(), CollectMoneyActivity.class));
        }else if (view.getTag().equals(2010011)){//请他
            Intent orderST = new Intent(getActivity(), OrderSelectProjectActivity.class);
            orderST.putExtra("KEY_TECHNICIAN_WAY", 0);
            orderST.putExtra("KEY_CARD_NO", "");
            orderST.putExtra("entry_type", 1);//是否是请他
            orderST.putExtra("KEY_POSITION_NO", "");
            orderST.putExtra("KEY_ROOM_NO", "");// 房间
            orderST.putExtra("KEY_ITEM_ID", 0);// 套餐ID
            getActivity().startActivity(orderST);
        }else if (view.getTag().equals(401001)){
            startActivity(new Intent(getActivity(), SelfCallActivity.class));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment is built with the empty constructor instead of
        // newInstance, and both fields then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * The host activity is cast to SeasonSelectedCallback and told season 5 before the layout is
     * inflated, so a host that does not implement it throws ClassCastException.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ((SeasonSelectedCallback)getActivity()).onSeasonSelected(5);
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_dian, container, false);
        // initViews must run here so gridView is set before any permission response is handled.
        initViews(view);
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Re-requests permissions on every resume, so the grid is rebuilt from the latest list
        // each time the fragment comes back to the front.
        GenerateAdapterData();
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The clicked view is the tile itself, whose tag holds the service id.
        entryToModule(view);
    }

    @Override
    public void onButtonPressed(Uri uri) {
        // Forwards only when a listener is present; onDetach sets it back to null.
        if (listener != null) {
            listener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    ///权限数据的回调，生成店服务列表
    class ServiceHandler extends BaseHandler {
        /**
         * Weak reference, so that a late response neither keeps the fragment alive nor touches it
         * after it has been collected.
         */
        private WeakReference<DianServiceFragment> fragmentRef;
        public ServiceHandler(DianServiceFragment fragment){
            fragmentRef = new WeakReference<>(fragment);
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (fragmentRef.get() == null){
                return;
            }
            final DianServiceFragment fragment = fragmentRef.get();
            switch (msg.what) {
                case 1:
                    Object objLogin = msg.obj;
                    if (objLogin != null) {
                        NetInfo values = (NetInfo) objLogin;
                        // Only code 0 is handled; any other code, or a null obj, leaves the grid
                        // as it was.
                        if (values.getCode() == 0) {
                            try {
                                // Parsing comes first, so a JSONException here skips the clearing
                                // below and the old tiles stay.
                                PowerList powerLists = JSON.parseObject(values.getData(), PowerList.class);
                                // The permission list is also stored in the app-wide user info
                                // singleton, so it is available beyond this screen.
                                HandNearUserInfo.getInstance(AppLoader.getInstance()).setPurview_list(powerLists.getPurview_list());
                                // Clearing before refilling keeps repeated resumes from stacking
                                // duplicate tiles.
                                if (fragment.serviceList != null) {
                                    fragment.serviceList.clear();
                                }
                                // One bean per purview entry, taking the parent module's name and
                                // id; for example, three entries give three tiles in server order.
                                for (int i = 0; i < powerLists.getPurview_list().size(); i++) {
                                    DianServiceBean temp = new DianServiceBean();
                                    temp.setService_name(powerLists.getPurview_list().get(i).getParent_module_name());
                                    temp.setService_id(powerLists.getPurview_list().get(i).getParent_module_id());
                                    fragment.serviceList.add(temp);
                                }
                                // Icons must be assigned before the adapter is created, since
                                // getView reads the image from each bean.
                                fragment.PowerToBean(fragment.serviceList);
                                // A fresh adapter is installed on each response instead of
                                // notifying the old one.
                                ServiceGridAdapter serviceGridAdapter = new ServiceGridAdapter(fragment, fragment.serviceList);
                                fragment.gridView.setAdapter(serviceGridAdapter);
                                fragment.gridView.setOnItemClickListener(fragment);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Created during field initialisation, so it exists before onResume sends the first request.
     */
    private ServiceHandler handler = new ServiceHandler(this);

    ///初始化各种View
    private void initViews(View view) {
        gridView = view.findViewById(R.id.gridview_id);
        // The title sits inside the included bar view, so it is looked up from that view rather
        // than from the root.
        View dutyView = view.findViewById(R.id.up_dianbar);
        TextView titleView = dutyView.findViewById(R.id.tv_title);
        titleView.setText("店服务");
    }
}
