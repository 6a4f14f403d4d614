/*
 * Retry callback for the room-change screen. With no network it stops after the toast from
 * checkNetWorkWithToast; otherwise it reads the typed room number and either searches for that
 * room or submits the change at once, depending on whether roomInfoCache already holds an entry
 * for the number.
 */
package com.valdatro.handneartech.activities;

import com.valdatro.handneartech.ReloadCallback;
import com.valdatro.handneartech.utils.NetworkUtils;

class ChangeRoomInClockReloadListener implements ReloadCallback{
    final ChangeRoomInClockRoomManagerActivity activity;
    ChangeRoomInClockReloadListener(ChangeRoomInClockRoomManagerActivity activity){
        this.activity = activity;
    }
    public void reload() {
        if(!NetworkUtils.checkNetWorkWithToast()) {
            return ;
        }
        String roomNumber = activity.keyInput.getText().toString();
        //如果房间号对应的项目还在内存中，直接换房
        if(activity.roomInfoCache.get(roomNumber) == null){
            //更新房间信息
            activity.searchRoom();
        }else
            //换房
            activity.submitChange(0);
    }


}
