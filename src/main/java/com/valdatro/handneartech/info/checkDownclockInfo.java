/*
 * Holds an id and two int fields, auditninfo and feedbackinfo, each 0 until set and stored without
 * range checks.
 */
package com.valdatro.handneartech.info;

public class checkDownclockInfo {
    private int auditninfo;
    private int feedbackinfo;
    private int id;

    public int getAuditninfo() {
        return auditninfo;
    }

    public int getFeedbackinfo() {
        return feedbackinfo;
    }

    public int getId() {
        return id;
    }

    public void setAuditninfo(int auditninfo) {
        this.auditninfo = auditninfo;
    }

    public void setFeedbackinfo(int feedbackinfo) {
        this.feedbackinfo = feedbackinfo;
    }

    public void setId(int id) {
        this.id = id;
    }
}
