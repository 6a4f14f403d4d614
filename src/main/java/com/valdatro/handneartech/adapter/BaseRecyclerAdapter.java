/*
 * Generic RecyclerView adapter that keeps a mutable list of items and hands each non-header item
 * to the abstract convert hook for binding. When a header layout is set, position 0 becomes view
 * type 0: it gets its own holder and is never bound. The add, insert, remove and replace methods
 * change the list and then fire a matching notify call. Placeholder rows (a bare Object cast to T)
 * are used for a trailing "end" row and an "empty" state. They only take effect after
 * setShowEndView(true) or setShowEmptyView(true) has been called.
 */
package com.valdatro.handneartech.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.valdatro.handneartech.utils.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends
        RecyclerView.Adapter<ViewHolder> {

    protected Context context;
    protected LayoutInflater inflater;
    /**
     * The list passed in is stored, not copied, so the caller's later changes to it show up here.
     * Every path that assigns it turns null into a new ArrayList.
     */
    protected List<T> datas;
    /**
     * Layout inflated for every row except a header.
     */
    protected int layoutId;
    //head的布局
    private int headerLayoutId = -1;
    //针对空数据时，暂不考虑将多个ViewHolder
    protected boolean showEmptyView  = false;
    /**
     * Set true when setDatas got null or setIsShowEmptyView(true) added the placeholder.
     */
    protected boolean emptyShown = false;
    protected boolean showEndView = false;
    /**
     * True while the end placeholder sits at the tail of datas; it stops a second placeholder from
     * being added.
     */
    protected boolean endViewAdded = false;
    public BaseRecyclerAdapter(Context context, int layoutId, List<T> datas) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.layoutId = layoutId;
        this.datas = datas;
        if (this.datas == null) {
            this.datas = new ArrayList<>();
        }
    }

    public void addData(T data) {
        if (datas == null) {
            datas = new ArrayList<>();
        }
        datas.add(data);
        notifyDataSetChanged();
    }
    public void addData(T data, int index) {
        if (datas == null) {
            datas = new ArrayList<>();
        }
        datas.add(index, data);
        notifyDataSetChanged();
    }

    /**
     * Only the new range is announced: with 3 old items and 2 new, this calls
     * notifyItemRangeInserted(3, 2).
     */
    public void addDatas(List<T> list) {
        if (datas == null) {
            datas = new ArrayList<>();
        }
        int oldSz = datas.size();
        datas.addAll(list);
        notifyItemRangeInserted(oldSz, list.size());
    }

    /**
     * 添加底部加载更多的Item
     * 1.addData时与之对应，需带一个空的object
     * 2.加载完成后，应该移除这个ViewHolder
     */
    public void addEndViewData() {
        // At most one end placeholder can exist, and only while showEndView is on.
        if (endViewAdded || !showEndView) return;
        endViewAdded = true;
        if (datas == null) {
            datas = new ArrayList<>();
        }
        // No notify is sent here, so the row appears only after the caller's next notify.
        datas.add((T) new Object());
    }

    /**
     * Unlike addData(T, int), this animates a single insert instead of refreshing everything;
     * position must lie in 0..size.
     */
    public void addItem(T data, int position) {
        datas.add(position, data);
        notifyItemInserted(position);
    }

    public void clearDatas() {
        datas.clear();
        notifyDataSetChanged();
    }

    public abstract void convert(ViewHolder holder, T item);

    public List<T> getDatas() {
        return datas;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * With a header set and 5 items, the types are 0,1,1,1,1; without a header, every row is type
     * 1.
     */
    @Override
    public int getItemViewType(int position) {
        if (headerLayoutId == -1) return 1;
        if (position == 0) return 0;
        return 1;
    }

    public void insertDataAtTop(T data) {
        if (datas != null) {
            datas.add(0, data);
        } else {
            datas = new ArrayList<>();
            datas.add(data);
        }
        notifyDataSetChanged();
    }

    public boolean isShowEndView() {
        return showEndView;
    }

    /**
     * 暂时只考虑在最后一个ViewHolder上面显示的内容
     */
    public void removeEndViewData() {
        // Both flags must be on. The removal assumes the placeholder is still the last element,
        // and it sends no notify.
        if (!endViewAdded) return;
        if (!showEndView) return;
        endViewAdded = false;
        if (datas != null && datas.size() > 0){
            datas.remove(datas.size() - 1);
        }
    }

    public void removeItem(int position) {
        if (datas == null) return;
        // Positions at or past the end are ignored.
        if (datas.size() <= position) return;
        datas.remove(position);
        notifyItemRemoved(position);
    }

    public void removeItemByData(T data) {
        // The first element equal to data is removed. If data is absent, indexOf gives -1 and
        // remove(-1) throws IndexOutOfBoundsException.
        int index = datas.indexOf(data);
        datas.remove(index);
        notifyItemRemoved(index);
    }

    public void setDatas(List<T> datas) {
        this.datas = datas;
        if (this.datas == null) {
            this.datas = new ArrayList<>();
            emptyShown = true;
        } else {
            emptyShown = false;
        }
        notifyDataSetChanged();
    }

    public void setHeaderView(int layoutId) {
        // Only records the layout, so the existing item at position 0 is drawn as the header and
        // never passed to convert; the count stays, and that item is redrawn.
        headerLayoutId = layoutId;
        notifyItemChanged(0);
    }

    public void setIsShowEmptyView(boolean show){
        // Does nothing unless setShowEmptyView(true) came first. When show is false, only the flag
        // changes and no data is restored.
        if (!showEmptyView) return;
        emptyShown = show;
        if (emptyShown) {
            // The list is cleared so the placeholder is the only row; insertDataAtTop then does a
            // full refresh.
            datas.clear();
            T t = (T) new Object();
            insertDataAtTop(t);
        }
    }

    public void setShowEmptyView(boolean showEmptyView) {
        this.showEmptyView = showEmptyView;
    }

    public void setShowEndView(boolean showEndView) {
        this.showEndView = showEndView;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (getItemViewType(position) == 0) return;

        // Positions index datas directly, so with a header the first bound item is datas.get(1).
        convert(holder, datas.get(position));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (headerLayoutId != -1 && viewType == 0) {
            return ViewHolder.getHeadViewHolder(context, parent, headerLayoutId);
        } else {
            return ViewHolder.get(context, parent, layoutId);

        }
    }


    /**
     * Unlike the one-argument overload, data gets its own slot at 0, and the existing items shift
     * down by one.
     */
    public void setHeaderView(int layoutId, T data) {
        headerLayoutId = layoutId;
        datas.add(0, data);
        notifyItemInserted(0);
    }

}
