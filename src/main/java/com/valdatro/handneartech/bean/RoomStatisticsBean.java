/*
 * Carries the room-status counts (total, empty, in use, waiting to be cleaned, under repair and
 * locked) as plain int fields. Each defaults to 0 and is set and read without checks; no count is
 * derived from the others.
 */
package com.valdatro.handneartech.bean;

public class RoomStatisticsBean {
    private int no_clean_count;//待清扫数
    private int no_maintain_count;//维修数
    private int unused_room_count;//空房数
    private int room_count;//房间数
    private int userd_room_count;//使用房间数
    private int lock_count;//锁房间数

    public int getLock_count() {
        return lock_count;
    }

    public int getNo_clean_count() {
        return no_clean_count;
    }

    public int getNo_maintain_count() {
        return no_maintain_count;
    }

    public int getRoom_count() {
        return room_count;
    }

    public int getUnused_room_count() {
        return unused_room_count;
    }

    public int getUserd_room_count() {
        return userd_room_count;
    }

    public void setLock_count(int lock_count) {
        this.lock_count = lock_count;
    }

    public void setNo_clean_count(int no_clean_count) {
        this.no_clean_count = no_clean_count;
    }

    public void setNo_maintain_count(int no_maintain_count) {
        this.no_maintain_count = no_maintain_count;
    }

    public void setRoom_count(int room_count) {
        this.room_count = room_count;
    }

    public void setUnused_room_count(int unused_room_count) {
        this.unused_room_count = unused_room_count;
    }

    public void setUserd_room_count(int userd_room_count) {
        this.userd_room_count = userd_room_count;
    }

    /**
     * Builds a single-line summary for logs. The in-use count is printed under the key
     * used_room_count although the field is named userd_room_count, so searches over the output
     * need the former spelling.
     */
    @Override
    public String toString() {
        return "RoomStatisticsBean{" +
                "room_count=" + room_count +
                ", unused_room_count=" + unused_room_count +
                ", used_room_count=" + userd_room_count +
                ", no_clean_count=" + no_clean_count +
                ", no_maintain_count=" + no_maintain_count +
                '}';
    }
}
