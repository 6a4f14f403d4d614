/*
 * Runnable that, when run, shows the message text carried by a NetInfo result as a custom toast.
 */
package com.valdatro.handneartech.adapter;

import com.valdatro.handneartech.info.NetInfo;
import com.valdatro.handneartech.utils.ToastUtils;

/**
 *显示从网络获取的消息的任务
 */
class CancelOrderMessageToastTask implements Runnable {

    final CancelOrderCallback owner;
    final NetInfo info;

    /**
     * 构造
     * @param owner 创建该对象的网络请求结果回调
     */
    CancelOrderMessageToastTask(CancelOrderCallback owner, NetInfo info) {
        this.owner = owner;
        this.info = info;
    }

    @Override
    public void run() {
        // Reads only the stored NetInfo; the owner callback is held but not consulted here.
        ToastUtils.showCustomMessage(info.getMsg());
    }
}
