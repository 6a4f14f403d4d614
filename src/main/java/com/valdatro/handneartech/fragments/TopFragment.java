/*
 * Home screen of the technician app: an ad banner, a grid of the modules the technician may open,
 * and an unread-message badge. Each view creation runs GenerateAdapterData, which starts two
 * requests. The ad task fills products and then TopHandler rebuilds the banner. The purview reply
 * reaches PowerHandler, which stores the list for the user and has buildModules filter it into
 * authorityModules, the list the grid adapter reads. The host activity pushes unread counts
 * through dealUnMessage; they are kept in lastUnread so that a purview reply arriving later can
 * apply them to the new tiles. Grid taps are posted as messages carrying the position and end in
 * openModule.
 */
package com.valdatro.handneartech.fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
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
import com.jauker.widget.BadgeView;
import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.R;
import com.valdatro.handneartech.SeasonSelectedCallback;
import com.valdatro.handneartech.activities.MyMessagesActivity;
import com.valdatro.handneartech.activities.NewAppointmentManageActivity;
import com.valdatro.handneartech.bean.AuthorityModuleBean;
import com.valdatro.handneartech.bean.ProductBean;
import com.valdatro.handneartech.info.NetInfo;
import com.valdatro.handneartech.info.PowerInfo;
import com.valdatro.handneartech.info.PowerList;
import com.valdatro.handneartech.info.UnReadMessageInfoN;
import com.valdatro.handneartech.utils.BaseHandler;
import com.valdatro.handneartech.utils.HandNearUserInfo;
import com.valdatro.handneartech.utils.HttpClientConnector;
import com.valdatro.handneartech.utils.HttpTaskExecutor;
import com.valdatro.handneartech.utils.CachedImageLoader;
import com.valdatro.handneartech.utils.ImageOptions;
import com.valdatro.handneartech.utils.StringUtils;
import com.valdatro.handneartech.utils.ToastUtils;
import com.valdatro.handneartech.widget.AdBannerView;
import com.valdatro.handneartech.widget.NewRelayout;
import com.valdatro.handneartech.widget.PullToRefreshNewScrollView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 首页：广告轮播、按权限生成的模块九宫格、未读消息数
 */
public class TopFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * 预约管理模块，其子模块决定预约的增删改权限
     */
    private static final int MODULE_APPOINTMENT_MANAGE = 101002;

    View rootView;
    PullToRefreshNewScrollView refreshScrollView;
    private AdBannerView advBanner;
    private GridView gridView;
    private TextView messageCountView;
    private BadgeView messageBadge;

    /**
     * AdListCallback appends one product per ad; the banner is built on this list.
     */
    List<ProductBean> products = new ArrayList<>();

    /**
     * The modules of the purview list that the home grid can open, in the server's order.
     */
    List<AuthorityModuleBean> authorityModules = new ArrayList<>();

    private ModuleGridAdapter moduleAdapter;

    /**
     * The TopHandler instance; it is package-visible rather than private, unlike the other
     * handlers.
     */
    Handler fragmentHandler = new TopHandler(this);
    private Handler advClickHandler = new AdvClickHandler(this);
    private Handler moduleClickHandler = new TopModuleClickHandler(this);
    private PowerHandler powerHandler = new PowerHandler(this);

    public TopFragment() {
        // Required empty public constructor
    }

    /**
     * Puts both strings into the argument bundle under the two param keys.
     */
    public static TopFragment newInstance(String param1, String param2) {
        TopFragment fragment = new TopFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ((SeasonSelectedCallback) getActivity()).onSeasonSelected(1);
        // Inflated again on every view creation, so the banner, grid and badge are new views each
        // time.
        rootView = inflater.inflate(R.layout.fragment_top, container, false);
        // The views must exist before GenerateAdapterData, because its replies go to moduleAdapter
        // and advBanner.
        initViews();
        GenerateAdapterData();
        return rootView;
    }

    private void initViews() {
        ((TextView) rootView.findViewById(R.id.tv_title)).setText("首页");
        rootView.findViewById(R.id.layout_message).setOnClickListener(this);
        messageCountView = (TextView) rootView.findViewById(R.id.tv_message_count);

        refreshScrollView = (PullToRefreshNewScrollView) rootView.findViewById(R.id.refresh_scrollview);
        refreshScrollView.setOnRefreshListener(new TopRefreshListener(this));
        advBanner = (AdBannerView) rootView.findViewById(R.id.adv_id);

        gridView = (GridView) rootView.findViewById(R.id.gridview_id);
        moduleAdapter = new ModuleGridAdapter();
        gridView.setAdapter(moduleAdapter);
        gridView.setOnItemClickListener(this);

        // The grid area fills the height left under the title bar and the banner once measured.
        NewRelayout relayout = (NewRelayout) rootView.findViewById(R.id.relayout_module);
        // Posting defers the work until after the view has been laid out, when the heights can be
        // measured.
        rootView.post(new RelayoutHeightTask(this, relayout));
    }

    /**
     * Requests the ads and the purview list; the replies rebuild the banner and the grid.
     */
    public void GenerateAdapterData() {
        // Emptied before the request so the callback's appends don't pile onto the ads of the
        // previous refresh; the banner holds its own copy, so it is not affected.
        products.clear();
        HttpTaskExecutor.executeHttpTask(new AdListRequestTask(this));

        // Type 1 is the only what value PowerHandler acts on.
        powerHandler.setCurrentType(1);
        HttpClientConnector.HttpClientRequestCommon("https://service.example/api/techinfo/power.aspx", new HashMap<String, Object>(), powerHandler,
                HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
    }

    /**
     * A module is shown when this app knows its screen: the appointment management module by id,
     * any other by the Android class the purview entry names (ArdClass).
     */
    void buildModules(List<PowerInfo> purviewList) {
        // Cleared first, so a repeated purview reply replaces the grid rather than adding to it.
        authorityModules.clear();
        if (purviewList != null) {
            for (PowerInfo power : purviewList) {
                // The appointment tile is added by id alone, with a local icon and no module path;
                // openModule gives it a fixed activity. An entry that is neither this module nor
                // has an ArdClass is skipped.
                if (power.getParent_module_id() == MODULE_APPOINTMENT_MANAGE) {
                    authorityModules.add(new AuthorityModuleBean(R.drawable.askdate, power.getParent_module_id(), power.getParent_module_name(), 0));
                } else if (!StringUtils.isEmpty(power.getArdClass())) {
                    // The menu icon title wins when set; otherwise the module name is used.
                    String name = StringUtils.isEmpty(power.getMenuIconTitle()) ? power.getParent_module_name() : power.getMenuIconTitle();
                    // R.drawable.top is the default icon; when a menu icon URL is set, getView
                    // also passes this drawable along with the URL to the image loader.
                    AuthorityModuleBean module = new AuthorityModuleBean(R.drawable.top, power.getParent_module_id(), name, 0);
                    module.setModule_path(power.getArdClass());
                    if (!StringUtils.isEmpty(power.getMenuIconUrl())) {
                        module.setIcon_resource_url(power.getMenuIconUrl());
                    }
                    authorityModules.add(module);
                }
            }
        }
        // Unread counts may arrive before the purview reply; re-applying the last ones gives the
        // new appointment tile its badge without waiting for the next resume.
        UnReadMessageInfoN unread = lastUnread;
        if (unread != null) {
            setModuleCounts(unread);
        }
        moduleAdapter.notifyDataSetChanged();
    }

    /**
     * Opens the screen of a module the technician may use. Modules other than appointment
     * management open the class their purview entry names, relative to the app's package when it
     * starts with a dot.
     */
    public void openModule(int module_id, int position) {
        Intent intent;
        if (module_id == MODULE_APPOINTMENT_MANAGE) {
            intent = new Intent(getActivity(), NewAppointmentManageActivity.class);
        } else {
            // position indexes authorityModules, which matches the grid order because the adapter
            // reads this same list.
            String path = authorityModules.get(position).getModule_path();
            if (StringUtils.isEmpty(path)) {
                return;
            }
            // A leading dot is resolved against the app's package, so ".a.B" becomes the package
            // name followed by ".a.B"; any other path is used as a full class name.
            if (path.startsWith(".")) {
                path = getActivity().getPackageName() + path;
            }
            intent = new Intent();
            // A class that is not a declared activity makes startActivity throw
            // ActivityNotFoundException, which is turned into a toast.
            intent.setClassName(getActivity(), path);
        }
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showCustomMessage(getActivity(), "该功能暂未开放");
        }
    }

    private UnReadMessageInfoN lastUnread;

    /**
     * MainActivity hands over the unread counts on every resume: the message entry shows the sum of
     * the message categories, the appointment management tile the pending pre-bookings.
     */
    public void dealUnMessage(Object obj) {
        // Counts pushed before the view exists are dropped and not kept in lastUnread either.
        if (obj == null || !(obj instanceof UnReadMessageInfoN) || rootView == null) {
            return;
        }
        UnReadMessageInfoN info = (UnReadMessageInfoN) obj;
        lastUnread = info;

        // Stays 0 when stats is null.
        int count = 0;
        if (info.getStats() != null) {
            for (UnReadMessageInfoN.StatsBean stat : info.getStats()) {
                count += stat.getID();
            }
        }
        // The badge is created once, on the first counts, and reused on later calls.
        if (messageBadge == null) {
            messageBadge = new BadgeView(getActivity());
            messageBadge.setTargetView(messageCountView);
            messageBadge.setHideOnNull(true);
            messageBadge.setBadgeGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        }
        // Above 99 shows the text "99+", so 120 shows "99+" and 7 shows 7.
        if (count > 99) {
            messageBadge.setText("99+");
        } else {
            messageBadge.setBadgeCount(count);
        }
        setModuleCounts(info);
        moduleAdapter.notifyDataSetChanged();
    }

    private void setModuleCounts(UnReadMessageInfoN info) {
        for (AuthorityModuleBean module : authorityModules) {
            if (module.getModule_id() == MODULE_APPOINTMENT_MANAGE) {
                // Only the appointment tile gets a count; every other tile keeps the 0 it was
                // built with.
                module.setNew_message_count(info.getPreTechs());
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.layout_message) {
            startActivity(new Intent(getActivity(), MyMessagesActivity.class));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tap goes through moduleClickHandler as a message with what 0 and the position as its
        // obj.
        moduleClickHandler.obtainMessage(0, position).sendToTarget();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (advBanner != null) {
            // The banner is recycled with the view; the next onCreateView builds a new one.
            advBanner.recycle();
        }
    }

    //模块九宫格的适配器
    class ModuleGridAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return authorityModules.size();
        }

        @Override
        public Object getItem(int i) {
            return authorityModules.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // convertView is ignored and a fresh view is inflated on each bind, so a badge
            // attached during an earlier bind never appears on a reused view.
            view = LayoutInflater.from(getActivity()).inflate(R.layout.top_gridview_item, null);
            AuthorityModuleBean module = authorityModules.get(i);
            ImageView iconView = (ImageView) view.findViewById(R.id.iv_module_icon);
            if (StringUtils.isEmpty(module.getIcon_resource_url())) {
                iconView.setImageResource(module.getIcon_resource_id());
            } else {
                // A remote icon is loaded when a URL is set, with the module's drawable id passed
                // to the loader as well.
                CachedImageLoader.loadImageBitmap(getActivity(), module.getIcon_resource_url(), iconView, module.getIcon_resource_id(), ImageOptions.getInstance());
            }
            TextView nameView = (TextView) view.findViewById(R.id.tv_module_name);
            nameView.setText(module.getModule_name());
            nameView.setTextColor(CachedImageLoader.GetColor(R.color.top_item_color));
            // Tiles with no pending count get no badge at all.
            if (module.getNew_message_count() > 0) {
                BadgeView badge = new BadgeView(getActivity());
                badge.setTargetView(iconView);
                badge.setBadgeGravity(Gravity.TOP | Gravity.RIGHT);
                badge.setBadgeCount(module.getNew_message_count());
            }
            return view;
        }
    }

    /**
     * 1: AdListCallback has filled products, so the banner is rebuilt on them.
     */
    static class TopHandler extends Handler {
        private WeakReference<TopFragment> fragmentRef;

        TopHandler(TopFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            TopFragment fragment = fragmentRef.get();
            // Drops messages once the fragment is gone or before its view has been created.
            if (fragment == null || fragment.rootView == null) {
                return;
            }
            // An empty ad list leaves whatever banner is already showing.
            if (msg.what == 1 && fragment.products.size() > 0) {
                // A copy, so a refresh that clears products doesn't pull pages from under the banner.
                fragment.advBanner.init(fragment.advClickHandler, new ArrayList<>(fragment.products));
            }
        }
    }

    ///权限数据的回调，生成首页模块
    static class PowerHandler extends BaseHandler {
        private WeakReference<TopFragment> fragmentRef;

        PowerHandler(TopFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            TopFragment fragment = fragmentRef.get();
            // Only type 1 replies with a payload are handled.
            if (fragment == null || fragment.rootView == null || msg.what != 1 || msg.obj == null) {
                return;
            }
            NetInfo values = (NetInfo) msg.obj;
            // Code 0 is success; any other code is ignored without a message.
            if (values.getCode() == 0) {
                try {
                    PowerList powerList = JSON.parseObject(values.getData(), PowerList.class);
                    // The purview list is saved to the shared user info before the grid is rebuilt
                    // from it.
                    HandNearUserInfo.getInstance(AppLoader.getInstance()).setPurview_list(powerList.getPurview_list());
                    fragment.buildModules(powerList.getPurview_list());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
