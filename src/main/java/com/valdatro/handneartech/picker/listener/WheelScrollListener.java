package com.valdatro.handneartech.picker.listener;

import com.valdatro.handneartech.thirdpart.timePicker.view.WheelView;

/**
 * wheel 滑动
 */
public interface WheelScrollListener {
    /**
     * 滑动开始回调
     * @param wheel 滑动的 WheelView
     */
    void onScrollingStarted(WheelView wheel);
    /**
     * 滑动结束回调
     * @param wheel 滑动的 WheelView
     */
    void onScrollingFinished(WheelView wheel);
}
