/*
 * Pairs a String key with one CoverBean for Java serialization. With the fixed serialVersionUID,
 * fields added later read back at their defaults from older copies.
 */
package com.valdatro.handneartech.cache;

import com.valdatro.handneartech.bean.CoverBean;
import java.io.Serializable;

/**
 * TechInfoCacheStroe 中按技师 id 保存的封面.
 */
public class TechInfoCacheData implements Serializable {
    private static final long serialVersionUID = 19840902L;
    private CoverBean bean;
    private String key;

    public CoverBean getBean() {
        return bean;
    }

    public void setBean(CoverBean bean) {
        this.bean = bean;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
