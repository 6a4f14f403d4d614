/*
 * Wraps the caller's adapter so that each list view sits inside a MenuRow, a ViewGroup that lays
 * its menu just past its right edge and shows it by scrolling its children left. onTouchEvent
 * follows one row from down to up: a horizontal move past the touch slop starts a swipe, cancels
 * the list's own handling and drags the row's scroll between 0 and the menu width. On release the
 * row snaps open if more than half the menu shows. mOpenRow names the single open row, and
 * openRow, smoothCloseMenu and getView keep it up to date as rows are recycled.
 */
package com.valdatro.handneartech.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

/**
 * A ListView whose rows swipe left to show a menu that the SwipeMenuCreator fills. A click on a
 * menu item reports the row's adapter position and the item's index; the menu closes unless the
 * listener returns true.
 */
public class SwipeMenuListView extends ListView {

    /**
     * position comes from MenuAdapter.getView, an adapter position without headers; index is the
     * item's place in the SwipeMenu. Returning true keeps the menu open.
     */
    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    /**
     * shouldSwipe can veto a swipe before it starts; onSwipeStart and onSwipeEnd bracket each
     * swipe that does start, both with the row's adapter position.
     */
    public interface OnSwipeListener {
        void onSwipeStart(int position);

        void onSwipeEnd(int position);

        boolean shouldSwipe(int position);
    }

    private SwipeMenuCreator mMenuCreator;
    private OnMenuItemClickListener mOnMenuItemClickListener;
    private OnSwipeListener mOnSwipeListener;
    /**
     * How far in pixels a finger must move before a drag counts, scaled for the screen by
     * ViewConfiguration.
     */
    private final int mTouchSlop;
    /**
     * Where the last ACTION_DOWN landed; moves are measured from here.
     */
    private float mDownX;
    private float mDownY;
    /**
     * The row under the finger at ACTION_DOWN, or null when the touch missed every MenuRow.
     */
    private MenuRow mTouchRow;
    /**
     * The row whose menu is open, or null; openRow closes the previous one first, so at most one
     * is open.
     */
    private MenuRow mOpenRow;
    /**
     * True from the move that starts a swipe until up or cancel; meanwhile this view consumes the
     * events itself.
     */
    private boolean mSwiping;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        mMenuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mOnMenuItemClickListener = listener;
    }

    public void setOnSwipeListener(OnSwipeListener listener) {
        mOnSwipeListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The list holds the MenuAdapter rather than the given adapter, so its rows are MenuRows;
        // null is passed on unwrapped so the list can be cleared.
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    /** Opens the menu of the row at the given adapter position, if it is on screen. */
    public void smoothOpenMenu(int position) {
        // rowAt takes a ListView position, in which headers come first: position 2 with one header
        // looks up list position 3. A row off screen gives null and nothing opens.
        MenuRow row = rowAt(position + getHeaderViewsCount());
        if (row != null) {
            openRow(row);
        }
    }

    public void smoothCloseMenu() {
        // Scrolls the open row straight back to 0 with scrollTo, which does not animate, and
        // forgets it.
        if (mOpenRow != null) {
            mOpenRow.scrollTo(0, 0);
            mOpenRow = null;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Each down starts a new gesture.
                mDownX = ev.getX();
                mDownY = ev.getY();
                mSwiping = false;
                // Off any row, pointToPosition gives INVALID_POSITION; the child index is then out
                // of range, getChildAt returns null and so does rowAt.
                mTouchRow = rowAt(pointToPosition((int) ev.getX(), (int) ev.getY()));
                // A down outside the open row only closes that menu and is consumed, so it can't
                // also click or start a scroll; a down on the open row falls through, so its items
                // can be clicked or it can be dragged shut.
                if (mOpenRow != null && mOpenRow != mTouchRow) {
                    smoothCloseMenu();
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive to the right; a left drag gives a negative dx.
                float dx = ev.getX() - mDownX;
                // A swipe starts only when horizontal travel beats both the slop and the vertical
                // travel, so mostly vertical drags stay list scrolls.
                if (!mSwiping && mTouchRow != null && Math.abs(dx) > mTouchSlop
                        && Math.abs(dx) > Math.abs(ev.getY() - mDownY)
                        && (mOnSwipeListener == null || mOnSwipeListener.shouldSwipe(mTouchRow.position))) {
                    mSwiping = true;
                    if (mOnSwipeListener != null) {
                        mOnSwipeListener.onSwipeStart(mTouchRow.position);
                    }
                    // The list gets a copy of this event turned into ACTION_CANCEL, so it drops
                    // the press or scroll it began on the down; the copy comes from obtain's pool
                    // and is recycled at once.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                }
                if (mSwiping) {
                    // An open row starts from menuWidth, so the drag moves it from where it was.
                    // With a 200 px menu, an open row dragged right by 50 gives x = 200 - 50 =
                    // 150; a closed row dragged left by 80 gives x = 0 - (-80) = 80.
                    int base = mTouchRow == mOpenRow ? mTouchRow.menuWidth() : 0;
                    int x = (int) (base - dx);
                    // Clamped to [0, menuWidth]: a left drag of 300 on a 200 px menu stops at 200,
                    // and a right drag on a closed row stays at 0.
                    mTouchRow.scrollTo(Math.max(0, Math.min(mTouchRow.menuWidth(), x)), 0);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mSwiping) {
                    mSwiping = false;
                    // Half the menu decides, in integer pixels: with a 200 px menu, a release at
                    // scrollX 101 opens it and one at 100 closes it.
                    if (mTouchRow.getScrollX() > mTouchRow.menuWidth() / 2) {
                        openRow(mTouchRow);
                    } else {
                        mTouchRow.scrollTo(0, 0);
                        // Clears mOpenRow only when this was the open row, so closing some other
                        // row never forgets the open one.
                        if (mOpenRow == mTouchRow) {
                            mOpenRow = null;
                        }
                    }
                    if (mOnSwipeListener != null) {
                        mOnSwipeListener.onSwipeEnd(mTouchRow.position);
                    }
                    return true;
                }
                break;
        }
        // Everything that isn't a swipe goes to ListView, for clicks and scrolling.
        return super.onTouchEvent(ev);
    }

    /**
     * Closes any other open row first, keeping one menu open, then scrolls this one fully open;
     * reopening the same row only applies the same scroll again.
     */
    private void openRow(MenuRow row) {
        if (mOpenRow != null && mOpenRow != row) {
            mOpenRow.scrollTo(0, 0);
        }
        row.scrollTo(row.menuWidth(), 0);
        mOpenRow = row;
    }

    private MenuRow rowAt(int listPosition) {
        // Subtracts the first visible position to get a child index; off-screen positions and
        // children that are not MenuRows, such as headers, give null.
        View child = getChildAt(listPosition - getFirstVisiblePosition());
        return child instanceof MenuRow ? (MenuRow) child : null;
    }

    /** A row: the adapter's view filling the width, with the menu items to its right. */
    private final class MenuRow extends ViewGroup implements OnClickListener {
        /**
         * The adapter's own view, kept so getView can pass it back as convertView.
         */
        final View content;
        final SwipeMenu menu;
        final LinearLayout menuView;
        /**
         * The adapter position getView last bound; the listeners receive it.
         */
        int position;

        MenuRow(View content, SwipeMenu menu) {
            super(content.getContext());
            this.content = content;
            this.menu = menu;
            menuView = new LinearLayout(getContext());
            // One TextView per item, in menu order, each tagged with its index so onClick can tell
            // which one was hit; this row listens to the clicks of all of them.
            for (int i = 0; i < menu.getMenuItems().size(); i++) {
                SwipeMenuItem item = menu.getMenuItem(i);
                TextView itemView = new TextView(getContext());
                itemView.setGravity(Gravity.CENTER);
                itemView.setText(item.getTitle());
                itemView.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
                itemView.setTextColor(item.getTitleColor());
                // An icon id of 0 is skipped; any other id is drawn above the title.
                if (item.getIcon() != 0) {
                    itemView.setCompoundDrawablesWithIntrinsicBounds(0, item.getIcon(), 0, 0);
                }
                itemView.setBackgroundDrawable(item.getBackground());
                itemView.setTag(i);
                itemView.setOnClickListener(this);
                menuView.addView(itemView, new LinearLayout.LayoutParams(item.getWidth(),
                        LinearLayout.LayoutParams.MATCH_PARENT));
            }
            addView(content);
            addView(menuView);
        }

        /**
         * Valid only after a measure pass; before one it is 0, so a swipe clamps to 0 and nothing
         * opens.
         */
        int menuWidth() {
            return menuView.getMeasuredWidth();
        }

        @Override
        public void onClick(View v) {
            int index = (Integer) v.getTag();
            boolean keepOpen = mOnMenuItemClickListener != null
                    && mOnMenuItemClickListener.onMenuItemClick(position, menu, index);
            // Closes only if this row is the open one; a click on a row that isn't marked open
            // leaves mOpenRow alone.
            if (!keepOpen && mOpenRow == this) {
                smoothCloseMenu();
            }
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // The row takes the full width the list offers, and content fills exactly that.
            int width = MeasureSpec.getSize(widthMeasureSpec);
            LayoutParams lp = content.getLayoutParams();
            // A positive layout height is used exactly (lp.height 120 makes the row 120 px tall);
            // match_parent, wrap_content or no params let content pick its height.
            int heightSpec = lp != null && lp.height > 0
                    ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightSpec);
            int height = content.getMeasuredHeight();
            // The menu gets its natural width, the sum of its items' widths (items of 100 and 120
            // give menuWidth 220), and exactly the content's height, so the items fill the row.
            menuView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            setMeasuredDimension(width, height);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            int width = r - l;
            content.layout(0, 0, width, content.getMeasuredHeight());
            // The menu starts at the row's right edge, outside its bounds, and stays hidden until
            // scrollX brings it in, by up to menuWidth.
            menuView.layout(width, 0, width + menuView.getMeasuredWidth(), menuView.getMeasuredHeight());
        }
    }

    /** Wraps the caller's adapter so that each of its views sits in a MenuRow. */
    private final class MenuAdapter extends BaseAdapter implements WrapperListAdapter {
        /**
         * The caller's adapter; every query and observer goes on to it, so the list sees its
         * counts, ids and view types.
         */
        private final ListAdapter mAdapter;

        MenuAdapter(ListAdapter adapter) {
            mAdapter = adapter;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return mAdapter;
        }

        @Override
        public int getCount() {
            return mAdapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return mAdapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return mAdapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return mAdapter.hasStableIds();
        }

        @Override
        public int getViewTypeCount() {
            return mAdapter.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            return mAdapter.getItemViewType(position);
        }

        @Override
        public boolean isEnabled(int position) {
            return mAdapter.isEnabled(position);
        }

        @Override
        public boolean areAllItemsEnabled() {
            return mAdapter.areAllItemsEnabled();
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            // Observers register on the wrapped adapter, so its change notifications reach the
            // list directly.
            mAdapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            mAdapter.unregisterDataSetObserver(observer);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MenuRow row;
            // A recycled MenuRow is kept only if the wrapped adapter hands back that same content
            // view; a different view gets a new row and a new menu.
            if (convertView instanceof MenuRow) {
                row = (MenuRow) convertView;
                View content = mAdapter.getView(position, row.content, parent);
                if (content != row.content) {
                    row = newRow(content);
                }
            } else {
                row = newRow(mAdapter.getView(position, null, parent));
            }
            // A bound row always starts closed; if it was the open one, it no longer stands for
            // that position, so mOpenRow is cleared.
            row.scrollTo(0, 0);
            if (mOpenRow == row) {
                mOpenRow = null;
            }
            row.position = position;
            return row;
        }

        private MenuRow newRow(View content) {
            // Each new row gets its own SwipeMenu, filled once by the creator; with no creator the
            // menu is empty and the row shows nothing when swiped.
            SwipeMenu menu = new SwipeMenu(getContext());
            if (mMenuCreator != null) {
                mMenuCreator.create(menu);
            }
            return new MenuRow(content, menu);
        }
    }
}
