/*
 * A full-width popup that shows zones in a three-column grid and reports the id of a tapped zone
 * through OnBtnClickListener. The constructor inflates the content, builds the adapter and sets
 * the window options. showAsDrop then slides the inner panel down and shows the popup below an
 * anchor. Each cell's ZoneFilterClickListener reaches the popup through the adapter's popup field
 * to dismiss it and notify the listener.
 */
package com.valdatro.handneartech.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valdatro.handneartech.R;
import com.valdatro.handneartech.adapter.BaseRecyclerAdapter;
import com.valdatro.handneartech.bean.ZoneFilterBean;
import com.valdatro.handneartech.utils.ScreenUtils;
import com.valdatro.handneartech.utils.ViewHolder;

import java.util.List;

public class ZoneFilterPopup extends PopupWindow {

    private final View coverView;
    private final Activity activity;
    private final LinearLayout layout;
    private View contentView;
    private final RecyclerView recyclerView;
    private final List<ZoneFilterBean> zones;
    OnBtnClickListener listener;


    public ZoneFilterPopup(Activity activity, List<ZoneFilterBean> zones) {
        super(activity);
        this.activity = activity;
        this.zones = zones;
        contentView = ((LayoutInflater)this.activity.getSystemService(this.activity.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.right_tv_click_pop_layout, null);
        recyclerView = ((RecyclerView)contentView.findViewById(R.id.rv));
        layout = (LinearLayout) contentView.findViewById(R.id.ll);
        coverView = contentView.findViewById(R.id.cover_view);
        // Taps on the cover view go to CoverClickListener, which is given this popup.
        contentView.findViewById(R.id.cover_view).setOnClickListener(new CoverClickListener(this));
        GridLayoutManager mGirdLayoutManager = new GridLayoutManager(activity,3);
        recyclerView.setLayoutManager(mGirdLayoutManager);
        ZoneFilterPopup.ZoneFilterAdapter adapter = new ZoneFilterAdapter(activity,R.layout.test,zones);
        recyclerView.setAdapter(adapter);
        this.setContentView(contentView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        // A fully transparent background, so only the inflated content is drawn.
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));
        this.setOutsideTouchable(false);
        // Style 0 turns off the window animation, which leaves the view slide in animateSlide as
        // the only motion.
        this.setAnimationStyle(0);
    }
    class ZoneFilterAdapter extends BaseRecyclerAdapter<ZoneFilterBean>{

        /**
         * Gives ZoneFilterClickListener, a separate class, access to the outer popup and its
         * listener.
         */
        final ZoneFilterPopup popup = ZoneFilterPopup.this;

        public ZoneFilterAdapter(Context context, int layoutId, List<ZoneFilterBean> datas) {
            super(context, layoutId, datas);
        }

        @Override
        public void convert(ViewHolder holder,final ZoneFilterBean bean) {
            TextView gname = (TextView) holder.getView(R.id.gname);
            LinearLayout root = (LinearLayout) holder.getView(R.id.root);
            gname.setText(bean.getName());
            // A new listener on each bind ties the cell to the bean it currently shows.
            root.setOnClickListener(new ZoneFilterClickListener(this,bean));
        }
    }
    private void animateSlide(View v, int mFromXDelta, int mToXDelta, boolean down) {
        TranslateAnimation animation = null;
        // Moving down slides the panel from 50dp above into place; otherwise it slides from its
        // place to 50dp above. The slide lasts 200 ms, and fill-after keeps the end position.
        if (down) {
            animation = new TranslateAnimation(0, 0, -ScreenUtils.dip2px(activity,50), 0);
        } else {
            animation = new TranslateAnimation(0, 0, 0, -ScreenUtils.dip2px(activity,50));
        }
        animation.setDuration(200);
        animation.setFillAfter(true);
        // SlideAnimationListener receives this popup, the direction and the animated view.
        animation.setAnimationListener(new SlideAnimationListener(this,down,v));
        v.startAnimation(animation);
    }

    public interface OnBtnClickListener{
        void onBtnclick(int id);
    }
    public void setOnBtnclickLintener(OnBtnClickListener listener){
        this.listener = listener;
    }
    public void showAsDrop(View anchor) {
        // The panel's slide starts before the window is shown.
        animateSlide(layout, 0, 0,true);
        // On API 24 the height is set to the space from the anchor's bottom to the screen's
        // bottom. For a 1920 px screen and an anchor ending at 300 px, that is 1620.
        if (Build.VERSION.SDK_INT == 24){
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            this.setHeight(h);
            showAsDropDown(anchor);
        }else{
            showAsDropDown(anchor);
        }
    }




}
