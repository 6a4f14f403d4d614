package com.valdatro.handneartech.thirdpart.ptr;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdatro.handneartech.widget.Orientation;

/**
 * A view that wraps a scrolling view T and lets the user pull past its start (header) or end
 * (footer) to ask for a refresh. Releasing past the label's height starts the refresh and calls
 * the listener; the caller ends it with onRefreshComplete.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean permitsPullFromStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean permitsPullFromEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public enum AnimationStyle {
        ROTATE, FLIP
    }

    /** Called when a refresh starts, from either end. */
    public interface d<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener<V extends View> extends d<V> {
    }

    /** Called with the end the refresh was pulled from. */
    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private static final float FRICTION = 2.0f;

    protected T mRefreshableView;
    private Mode mMode = Mode.PULL_FROM_START;
    /** The end the current pull or refresh is at: PULL_FROM_START, PULL_FROM_END, or null. */
    private Mode mCurrentMode;
    private boolean mRefreshing;
    private boolean mBeingDragged;
    private float mInitialMotion;
    private float mLastMotion;
    private final int mTouchSlop;
    private final int mLabelSize;
    private TextView mHeader;
    private TextView mFooter;
    private d<T> mOnRefreshListener;
    private OnRefreshListener2<T> mOnRefreshListener2;

    public PullToRefreshBase(Context context) {
        this(context, null, Mode.PULL_FROM_START);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        this(context, attrs, Mode.PULL_FROM_START);
    }

    public PullToRefreshBase(Context context, Mode mode) {
        this(context, null, mode);
    }

    public PullToRefreshBase(Context context, Mode mode, AnimationStyle style) {
        this(context, null, mode);
    }

    private PullToRefreshBase(Context context, AttributeSet attrs, Mode mode) {
        super(context, attrs);
        mMode = mode;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mLabelSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48,
                getResources().getDisplayMetrics());
        boolean vertical = getPullToRefreshScrollDirection() == Orientation.VERTICAL;
        setOrientation(vertical ? VERTICAL : HORIZONTAL);
        mHeader = createLabel(context, "下拉刷新");
        mFooter = createLabel(context, "上拉加载更多");
        mRefreshableView = createRefreshableView(context, attrs);
        super.addView(mHeader, -1, labelParams(0));
        super.addView(mRefreshableView, -1, vertical
                ? new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f)
                : new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));
        super.addView(mFooter, -1, labelParams(0));
    }

    /** Children given in a layout go into the wrapped view. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (mRefreshableView instanceof ViewGroup) {
            ((ViewGroup) mRefreshableView).addView(child, index, params);
        } else {
            throw new UnsupportedOperationException("Refreshable View is not a ViewGroup so can't addView");
        }
    }

    /** The wrapped views here all scroll vertically. */
    public Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Ready for a pull down when the wrapped view is scrolled to its top. */
    protected boolean isReadyForPullStart() {
        return mRefreshableView.getScrollY() == 0;
    }

    /** Ready for a pull up when the wrapped view can't scroll further down. */
    protected boolean isReadyForPullEnd() {
        return !mRefreshableView.canScrollVertically(1);
    }

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public final Mode getMode() {
        return mMode;
    }

    public final void setMode(Mode mode) {
        mMode = mode;
    }

    public final void setOnRefreshListener(d<T> listener) {
        mOnRefreshListener = listener;
        mOnRefreshListener2 = null;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener2 = listener;
        mOnRefreshListener = null;
    }

    public final boolean isRefreshing() {
        return mRefreshing;
    }

    /** True while the current pull or refresh is at the start (a pull down). */
    public final boolean isHeaderShown() {
        return mCurrentMode == Mode.PULL_FROM_START;
    }

    /** True while the current pull or refresh is at the end (a pull up, load more). */
    public final boolean isFooterShown() {
        return mCurrentMode == Mode.PULL_FROM_END;
    }

    /** Starts a refresh from the start, as a pull down does, and calls the listener. */
    public final void setRefreshing() {
        startRefresh(Mode.PULL_FROM_START);
    }

    /** Starts a refresh from the end, as a pull up does, and calls the listener. */
    public final void setRefreshingFromEnd() {
        startRefresh(Mode.PULL_FROM_END);
    }

    /** Ends the refresh: the header or footer closes. */
    public final void onRefreshComplete() {
        mRefreshing = false;
        mCurrentMode = null;
        mHeader.setText("下拉刷新");
        mFooter.setText("上拉加载更多");
        setLabelSize(mHeader, 0);
        setLabelSize(mFooter, 0);
    }

    /** Ends the refresh after the given delay in ms. */
    public final void onPostRefreshComplete(long delay) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                onRefreshComplete();
            }
        }, delay);
    }

    /** Ends the refresh and says there is no more data to load. */
    public final void onRefreshNoMoreData() {
        onRefreshComplete();
        mFooter.setText("没有更多数据了");
    }

    /** Shows how far the wrapped view overscrolled at an end (see OverscrollHelper). */
    final void showOverscroll(int amount, boolean atStart) {
        if (mRefreshing || mBeingDragged) {
            return;
        }
        if (atStart ? !mMode.permitsPullFromStart() : !mMode.permitsPullFromEnd()) {
            return;
        }
        final TextView label = atStart ? mHeader : mFooter;
        setLabelSize(label, Math.min(mLabelSize, Math.abs(amount)));
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!mRefreshing && !mBeingDragged) {
                    setLabelSize(label, 0);
                }
            }
        }, 200);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!mMode.permitsPullFromStart() && !mMode.permitsPullFromEnd() || mRefreshing) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialMotion = mLastMotion = motion(event);
                mBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float diff = motion(event) - mLastMotion;
                if (Math.abs(diff) > mTouchSlop) {
                    if (diff > 0 && mMode.permitsPullFromStart() && isReadyForPullStart()) {
                        mCurrentMode = Mode.PULL_FROM_START;
                    } else if (diff < 0 && mMode.permitsPullFromEnd() && isReadyForPullEnd()) {
                        mCurrentMode = Mode.PULL_FROM_END;
                    } else {
                        break;
                    }
                    mLastMotion = motion(event);
                    mBeingDragged = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mBeingDragged = false;
                break;
        }
        return mBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mRefreshing) {
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialMotion = mLastMotion = motion(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mBeingDragged) {
                    return false;
                }
                mLastMotion = motion(event);
                int pulled = (int) (Math.abs(mLastMotion - mInitialMotion) / FRICTION);
                TextView label = isHeaderShown() ? mHeader : mFooter;
                label.setText(pulled >= mLabelSize ? "松开刷新" : (isHeaderShown() ? "下拉刷新" : "上拉加载更多"));
                setLabelSize(label, pulled);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!mBeingDragged) {
                    return false;
                }
                mBeingDragged = false;
                int distance = (int) (Math.abs(mLastMotion - mInitialMotion) / FRICTION);
                if (distance >= mLabelSize && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    startRefresh(mCurrentMode);
                } else {
                    onRefreshComplete();
                }
                return true;
        }
        return false;
    }

    private void startRefresh(Mode from) {
        if (mRefreshing || from == null) {
            return;
        }
        mRefreshing = true;
        mCurrentMode = from;
        TextView label = from == Mode.PULL_FROM_START ? mHeader : mFooter;
        label.setText(from == Mode.PULL_FROM_START ? "正在刷新..." : "正在加载...");
        setLabelSize(label, mLabelSize);
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh(this);
        } else if (mOnRefreshListener2 != null) {
            if (from == Mode.PULL_FROM_START) {
                mOnRefreshListener2.onPullDownToRefresh(this);
            } else {
                mOnRefreshListener2.onPullUpToRefresh(this);
            }
        }
    }

    private float motion(MotionEvent event) {
        return getOrientation() == VERTICAL ? event.getY() : event.getX();
    }

    private TextView createLabel(Context context, String text) {
        TextView label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        label.setTextColor(Color.GRAY);
        label.setText(text);
        return label;
    }

    private LayoutParams labelParams(int size) {
        return getOrientation() == VERTICAL
                ? new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size)
                : new LayoutParams(size, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private void setLabelSize(TextView label, int size) {
        label.setLayoutParams(labelParams(size));
    }
}
