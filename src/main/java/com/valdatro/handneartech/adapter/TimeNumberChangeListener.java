/*
 * Writes each value picked in a time-card row's number selector back to that row's bean as
 * afterChangeCount; going past the selector's min or max triggers nothing.
 */
package com.valdatro.handneartech.adapter;

import com.valdatro.handneartech.bean.TimeCardBean;
import com.valdatro.handneartech.widget.NumberSelectorView;

class TimeNumberChangeListener implements NumberSelectorView.NumberChangeListener {
    final TimeCardAdapter adapter;
    final TimeCardBean.DataBean.ChildDataBean bean;

    TimeNumberChangeListener(TimeCardAdapter timecardadapter, TimeCardBean.DataBean.ChildDataBean datachilddatabean) {
        super();
        this.adapter = timecardadapter;
        this.bean = datachilddatabean;
    }

    @Override
    public void numberChanged(NumberSelectorView numberSelectorView, int i) {
        // TimeCardAdapter feeds this stored value back to the selector on the next bind.
        bean.setAfterChangeCount(i);
    }

    @Override
    public void numberOverMinValue(NumberSelectorView numberSelectorView) {

    }

    @Override
    public void numberOverMaxValue(NumberSelectorView numberSelectorView) {

    }
}
