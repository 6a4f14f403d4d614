package com.valdatro.handneartech.constants;

/**
 * Appointment states as the server sends them: 1 待留牌, 2 留牌中, 3 已完成, 4 已取消.
 */
public enum AppointmentStatuType {
    APPOINTMENT_STATU_WAIT_FOR_STAY(1),//待留牌
    APPOINTMENT_STATU_BEING_STATY(2),//留牌中
    APPOINTMENT_STATU_COMPLETE(3),//已完成
    APPOINTMENT_STATU_CANCEL(4);//已取消
    private final int mValue;

    AppointmentStatuType(int v) {
        mValue = v;
    }

    public int getValue() {
        return mValue;
    }

    public static AppointmentStatuType getAppointmentStatuType(int value) {
        for (AppointmentStatuType type : values()) {
            if (type.mValue == value) {
                return type;
            }
        }
        return null;
    }
}
