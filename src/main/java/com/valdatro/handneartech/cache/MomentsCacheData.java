/*
 * Keeps a MomentBean list together with its String key for Java serialization. The fixed
 * serialVersionUID keeps old copies loadable while the field layout stays compatible, and every
 * MomentBean in the list must be Serializable.
 */
package com.valdatro.handneartech.cache;

import com.valdatro.handneartech.bean.MomentBean;
import java.io.Serializable;
import java.util.List;

/**
 * MomentsCacheStroe 中按 key 保存的动态列表.
 */
public class MomentsCacheData implements Serializable {
    private static final long serialVersionUID = 19840902L;
    private String key;
    private List<MomentBean> moments;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public List<MomentBean> getMoments() {
        return moments;
    }

    public void setMoments(List<MomentBean> moments) {
        this.moments = moments;
    }
}
