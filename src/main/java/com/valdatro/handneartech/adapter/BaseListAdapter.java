/*
 * Generic base for list-backed Android adapters. It holds a public item list and one optional
 * extra value of type F, and answers count, item and id from that list. getView is left to
 * subclasses, and a null list gives a count of zero.
 */
package com.valdatro.handneartech.adapter;

import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseListAdapter<A, F> extends BaseAdapter {
    
    public List<A> items;
    public F extra;
    
    public BaseListAdapter(List<A> items) {
        this.items = items;
    }
    
    public BaseListAdapter(List<A> items, F extra) {
        this.items = items;
        this.extra = extra;
    }

    @Override
    public int getCount() {
        return items==null ? 0 : items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }
    
    /**
     * Replaces the list reference and notifies observers so the attached view redraws.
     */
    public void setData(List<A> items) {
        this.items = items;
        notifyDataSetChanged();
    }
}
