package com.valdatro.handneartech.constants;

/**
 * ALL (-1) stands for every room, while actual room statuses use 0 to 7.
 */
public enum RoomStatus{
    ALL(-1),//代表全部房间
    FREE(0),//空闲房
    OCCUPY(1),//已开
    LOCKED(2),//锁住了
    WAIT_CLEAN(3),//待清洁
    WAIT_REPAIR(4),//待维修
    PREORDER(5),//已预约
    REST(6),//休息房
    STAY(7),//停留
    ;
    private final int mValue;

    RoomStatus(int v){
        mValue = v;
    }

    public int getValue(){
        return mValue;
    }
}
