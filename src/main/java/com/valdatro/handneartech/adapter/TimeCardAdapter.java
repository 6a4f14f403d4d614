/*
 * Recycler adapter for time-card service items: each row shows the service title with its total
 * count and a number selector for how many times to deduct. The selector's value lives in the
 * bean's afterChangeCount. It is seeded once per bean from deductionTimes and then updated by
 * TimeNumberChangeListener as the user changes it.
 */
package com.valdatro.handneartech.adapter;

import android.content.Context;
import android.widget.TextView;

import com.valdatro.handneartech.R;
import com.valdatro.handneartech.bean.TimeCardBean;
import com.valdatro.handneartech.utils.ViewHolder;
import com.valdatro.handneartech.widget.NumberSelectorView;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

public class TimeCardAdapter extends BaseRecyclerAdapter<TimeCardBean.DataBean.ChildDataBean> {

    /**
     * An identity-based set, so beans are tracked as objects rather than by equals, and two equal
     * beans each get their own seed.
     */
    private final Set<TimeCardBean.DataBean.ChildDataBean> initializedBeans =
            Collections.newSetFromMap(new IdentityHashMap<TimeCardBean.DataBean.ChildDataBean, Boolean>());

    public TimeCardAdapter(Context mContext, int mLayoutId, List<TimeCardBean.DataBean.ChildDataBean> mData) {
        super(mContext, mLayoutId, mData);
    }

    @Override
    public void convert(ViewHolder holder, final TimeCardBean.DataBean.ChildDataBean bean) {
        TextView titleTv = (TextView) holder.getView(R.id.title_tv);
        NumberSelectorView numberSelectorView = (NumberSelectorView) holder.getView(R.id.times_view);
        titleTv.setText(bean.getServiceTitle() + "(" + bean.getTotalItemCount() + "次)");
        // Seeds afterChangeCount only on a bean's first bind, so rebinding a row scrolled back
        // into view keeps the user's value instead of resetting it.
        if (initializedBeans.add(bean)) {
            bean.setAfterChangeCount(bean.getDeductionTimes());
        }
        numberSelectorView.setDefaultValue(bean.getAfterChangeCount());
        // The selector's upper bound is the card's total count; e.g. a total of 10 limits the
        // selector to 10.
        numberSelectorView.setMaxValue(bean.getTotalItemCount());
        // A new listener is attached on each bind so a recycled selector writes to the bean it now
        // shows.
        numberSelectorView.setNumberChangeListener(new TimeNumberChangeListener(this, bean));

    }
}
