/*
 * An id-and-name pair. The two-argument constructor fills both fields at once. The empty
 * constructor leaves id 0 and name null for setters or a reflection-based mapper, which needs a
 * no-argument constructor to exist.
 */
package com.valdatro.handneartech.bean;

import java.io.Serializable;

/**
 * 房间类型, also used for the appointment status filter.
 */
public class RoomTypeBean implements Serializable {
    private int room_type_id;
    private String room_type_name;

    public RoomTypeBean() {
    }

    public RoomTypeBean(int room_type_id, String room_type_name) {
        this.room_type_id = room_type_id;
        this.room_type_name = room_type_name;
    }

    public int getRoom_type_id() {
        return room_type_id;
    }

    public void setRoom_type_id(int room_type_id) {
        this.room_type_id = room_type_id;
    }

    public String getRoom_type_name() {
        return room_type_name;
    }

    public void setRoom_type_name(String room_type_name) {
        this.room_type_name = room_type_name;
    }
}
