package com.valdatro.handneartech.picker.listener;

import com.valdatro.handneartech.thirdpart.timePicker.view.WheelView;

/**
 * Wheel item 点击
 */
public interface WheelItemClickListener {
    /**
     * 点击回调
     * @param wheel view
     * @param index index
     */
    void onItemClicked(WheelView wheel, int index);
}
