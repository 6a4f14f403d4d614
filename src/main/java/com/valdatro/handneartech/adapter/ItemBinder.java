package com.valdatro.handneartech.adapter;

import com.valdatro.handneartech.utils.ViewHolder2;

import java.util.List;

/**
 * Binds rows of one layout from a list. Subclasses get the item already looked up by position.
 */
public abstract class ItemBinder<T> {

    private List<T> datas;

    private int itemLayoutId;

    public ItemBinder(int itemLayoutId, List<T> datas) {
        this.itemLayoutId = itemLayoutId;
        this.datas = datas;
    }

    public List<T> getDatas() {
        return datas;
    }

    public int getItemLayoutId() {
        return itemLayoutId;
    }

    public abstract void onBind(int pos, T data, ViewHolder2 holder);

    public void onBind(int pos, ViewHolder2 holder) {

        // pos must index the current list, which setDatas may replace at any time.
        onBind(pos, datas.get(pos), holder);

    }

    public void setDatas(List<T> datas) {
        this.datas = datas;
    }

    public void setItemLayoutId(int itemLayoutId) {
        this.itemLayoutId = itemLayoutId;
    }
}
