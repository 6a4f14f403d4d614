/*
 * Binds a list of data items to rows of one layout id: callers supply the layout and the data, and
 * a subclass fills each row's NestFullViewHolder in the abstract onBind. The two-argument onBind
 * looks up the item at the position and forwards it, so the position must be within the data list.
 */
package com.valdatro.handneartech.adapter;

import com.valdatro.handneartech.utils.NestFullViewHolder;

import java.util.List;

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

    public abstract void onBind(int pos, T data, NestFullViewHolder holder);

    public void onBind(int pos, NestFullViewHolder holder) {

        onBind(pos, datas.get(pos), holder);

    }

    public void setDatas(List<T> datas) {
        this.datas = datas;
    }

    public void setItemLayoutId(int itemLayoutId) {
        this.itemLayoutId = itemLayoutId;
    }
}
