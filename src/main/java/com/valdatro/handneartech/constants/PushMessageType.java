/*
 * Assigns each push notification kind its integer code; codes are unique but neither contiguous
 * nor in declaration order, since 3 follows 9 and 100 sits mid-list, so matching must use
 * getValue, not ordinal().
 */
package com.valdatro.handneartech.constants;

public enum PushMessageType {
    SYSTEM_PROMPT(1),// 系统信息
    USER_LOGOUT(6),// 用户下班
    USER_DOWNCLOCK_PROMPT(9),// 用户下钟
    UPCLOCK_PROMPT(3),// 上钟提示
    PREORDER_PROMPT(2),// 预约提示
    DEPARTMENT_PROMPT(7),// 部门通知
    FUNCTIONROOM_PROMPT(8),// 功能房通知
    HURRYCLOCK_PROMPT(5),// 催钟
    LASTPRE_PROMPT(10),// 最后一个预约的牌
    OTHER_PROMPT(100),// 其他提示
    
    CANCEL_CLOCK(33),//撤钟
    URGE_DOWN_CLOCK(11),
    MEETING_PROMPT(44),//技师开会
    CALL_SERVICE_PROMPT(12),
    CHANGE_PRE_PROMPT(13),
    LIUPAI_PRE_PROMPT(14),
    CANCEL_PRE_PROMPT(15),

    CHANGE_PROJ_PROMPT(51),//技师换项目
    CHANGE_ROOM_PROMPT(52),//技师换房间
    
    /**
     * The lone semicolon closes the constant list after its trailing comma; new constants go above
     * it.
     */
    ;

    private final int mValue;

    PushMessageType(int v) {
        mValue = v;
    }

    public int getValue() {
        return mValue;
    }
}
