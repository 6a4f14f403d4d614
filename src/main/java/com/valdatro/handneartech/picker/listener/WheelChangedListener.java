package com.valdatro.handneartech.picker.listener;

import com.valdatro.handneartech.thirdpart.timePicker.view.WheelView;

/**
 * wheel 滑动监听
 */
public interface WheelChangedListener {
    /**
     * 回调
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);

}
