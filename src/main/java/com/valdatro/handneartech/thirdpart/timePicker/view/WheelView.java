/*
 * WheelView draws a list of strings as a vertical wheel whose middle row is the current item. A
 * drag adds to a pixel offset, and each half row of offset steps currentItem by one through
 * setCurrentItem, which tells the change listeners. Releasing the drag drops the leftover offset,
 * so the wheel settles on a whole row. A tap that is not a drag selects the row under the finger.
 * In cyclic mode, indexes wrap around the list. Otherwise they stop at both ends.
 */
package com.valdatro.handneartech.thirdpart.timePicker.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.valdatro.handneartech.picker.listener.WheelChangedListener;
import com.valdatro.handneartech.picker.listener.WheelItemClickListener;
import com.valdatro.handneartech.picker.listener.WheelScrollListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：竖直排列的一组文字，中间一项为当前项。拖动后停在最近的一项，点击上下的项直接选中。
 */
public class WheelView extends View {

    private static final int COLOR_CURRENT = 0xFF333333;
    private static final int COLOR_OTHER = 0xFFAAAAAA;

    private List<String> items = new ArrayList<String>();
    /**
     * Always within 0..items.size()-1 when items is non-empty, and 0 when it is empty.
     */
    private int currentItem;
    private int visibleItems = 5;
    private boolean cyclic;
    private final List<WheelChangedListener> changingListeners = new ArrayList<WheelChangedListener>();
    private final List<WheelScrollListener> scrollingListeners = new ArrayList<WheelScrollListener>();
    private final List<WheelItemClickListener> clickingListeners = new ArrayList<WheelItemClickListener>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    /**
     * Height of one row in pixels: 36dp scaled by screen density.
     */
    private final int itemHeight;
    private final int touchSlop;
    private float downY;
    private float lastY;
    /**
     * Vertical drag in pixels not yet turned into whole rows. A positive value moves the rows
     * down; it is zero whenever the wheel is at rest.
     */
    private float offset;
    /**
     * True from the moment a drag passes the touch slop until the finger lifts or the gesture is
     * cancelled.
     */
    private boolean scrolling;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        itemHeight = (int) (36 * density);
        textPaint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(0xFFDDDDDD);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setItems(List<String> items) {
        // A null list becomes empty. A non-null list is kept as given, not copied.
        this.items = items == null ? new ArrayList<String>() : items;
        // A current index beyond the new list is clamped to its last item, or to 0 if the list is
        // empty. Example: index 7 with a new list of 3 gives 2. Change listeners are not told.
        if (currentItem >= this.items.size()) {
            currentItem = Math.max(0, this.items.size() - 1);
        }
        invalidate();
    }

    public int getItemsCount() {
        return items.size();
    }

    public String getCurrentText() {
        // Returns null when there are no items.
        return items.isEmpty() ? null : items.get(currentItem);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Makes index the current item and tells the changing listeners when it changed. */
    public void setCurrentItem(int index) {
        if (items.isEmpty()) {
            return;
        }
        if (cyclic) {
            // Wraps any int into range. Example: -1 with 5 items gives ((-1 % 5) + 5) % 5 = 4.
            index = ((index % items.size()) + items.size()) % items.size();
        } else {
            index = Math.max(0, Math.min(items.size() - 1, index));
        }
        int old = currentItem;
        currentItem = index;
        // Clears any drag offset. setCurrentKeepingOffset restores it while a drag is in progress.
        offset = 0;
        invalidate();
        // Listeners are called only when the index really changes, including each step during a
        // drag.
        if (old != index) {
            for (WheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, index);
            }
        }
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public void addChangingListener(WheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(WheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void addClickingListener(WheelItemClickListener listener) {
        clickingListeners.add(listener);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // By default the view is 80dp wide and visibleItems rows tall; resolveSize lets the
        // parent's measure spec override these.
        setMeasuredDimension(resolveSize((int) (80 * getResources().getDisplayMetrics().density), widthMeasureSpec),
                resolveSize(itemHeight * visibleItems, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (items.isEmpty()) {
            return;
        }
        float centerY = getHeight() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
        // Draws one extra row beyond each edge, so rows sliding in during a drag already show.
        // Example: 5 visible rows give half = 3, so i runs from -3 to 3.
        int half = visibleItems / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (cyclic) {
                index = ((index % items.size()) + items.size()) % items.size();
            } else if (index < 0 || index >= items.size()) {
                continue;
            }
            // Row i is centred i row-heights from the middle, shifted by the current drag offset.
            float y = centerY + i * itemHeight + offset;
            textPaint.setColor(i == 0 ? COLOR_CURRENT : COLOR_OTHER);
            // Subtracting half of (descent + ascent) turns the row centre y into the text
            // baseline, so the text sits vertically centred on y.
            canvas.drawText(items.get(index), getWidth() / 2f, y - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (items.isEmpty()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = event.getY();
                // Keeps parents such as scroll containers from taking the gesture away from the
                // wheel.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!scrolling && Math.abs(event.getY() - downY) > touchSlop) {
                    scrolling = true;
                    for (WheelScrollListener listener : scrollingListeners) {
                        listener.onScrollingStarted(this);
                    }
                }
                if (scrolling) {
                    // Offset gains each move's delta. Example with itemHeight 36: offset 40 is
                    // above 18, so it becomes 4 and currentItem drops by one. Without cyclic mode
                    // the loops stop at either end, so the offset can keep growing there.
                    offset += event.getY() - lastY;
                    // Each whole item scrolled moves the current item by one.
                    while (offset > itemHeight / 2f && (cyclic || currentItem > 0)) {
                        offset -= itemHeight;
                        setCurrentKeepingOffset(currentItem - 1);
                    }
                    while (offset < -itemHeight / 2f && (cyclic || currentItem < items.size() - 1)) {
                        offset += itemHeight;
                        setCurrentKeepingOffset(currentItem + 1);
                    }
                    invalidate();
                }
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (scrolling) {
                    scrolling = false;
                    // Drops the part-row remainder so the wheel snaps to the current item.
                    offset = 0;
                    invalidate();
                    for (WheelScrollListener listener : scrollingListeners) {
                        listener.onScrollingFinished(this);
                    }
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    // A tap picks the row nearest the finger. Example: height 180, itemHeight 36,
                    // tap at y 150 gives round(60 / 36) = 2, two rows below the current one.
                    int steps = Math.round((event.getY() - getHeight() / 2f) / itemHeight);
                    int index = currentItem + steps;
                    if (cyclic) {
                        index = ((index % items.size()) + items.size()) % items.size();
                    }
                    // Without cyclic mode, a tap above the first item or below the last selects
                    // nothing.
                    if (index >= 0 && index < items.size()) {
                        for (WheelItemClickListener listener : clickingListeners) {
                            listener.onItemClicked(this, index);
                        }
                        // Click listeners run before the index changes, so inside them
                        // getCurrentItem still returns the old item.
                        setCurrentItem(index);
                    }
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * setCurrentItem zeroes the offset. Restoring it keeps the rest of the drag, so the rows don't
     * jump while the finger is still moving.
     */
    private void setCurrentKeepingOffset(int index) {
        float keep = offset;
        setCurrentItem(index);
        offset = keep;
    }
}
