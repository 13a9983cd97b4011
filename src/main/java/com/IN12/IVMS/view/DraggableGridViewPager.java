/*
 * Hosts adapter-supplied video windows in pages of columns by rows, laid side by side
 * horizontally, and routes each touch gesture to one of four places. A gesture can page the grid,
 * go to the touched window's zoom handling, start a long-press drag, or pass through to the
 * children. dispatchTouchEvent feeds every event to handleTouch, which sets the mPaging, mZooming
 * and mDragIndex flags; once any of them is set, the children receive a single cancel for that
 * gesture. Paging scrolls this view itself, and a Scroller settles it on a page through
 * computeScroll while the OnPageChangeListener is kept informed. isOpenFish, isOpenPanorama and
 * isOpenPTZ are only read here.
 */
package com.IN12.IVMS.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

/**
 * 视频窗口管理器：按 列数×行数 分页排列子窗口（VideoPlayWindow / VideoPlaybackWindow），
 * 左右滑动翻页，单击选中，双击切换分屏，长按拖动重排，拖到删除区关闭视频。
 * 子窗口的下标就是适配器的位置，跨页连续编号。
 */
public class DraggableGridViewPager extends ViewGroup {

    /** 窗口处于鱼眼 / 全景 / 云台模式时，触摸全部交给窗口自己处理 */
    public boolean isOpenFish = false;
    public boolean isOpenPanorama = false;
    public boolean isOpenPTZ = false;
    /** 窗口被双指放大（窗口在缩放回调里设置）；放大后单指拖动是平移画面而不是翻页 */
    public boolean isScale = false;
    /** 正在翻页滑动；为 false 时重新布局会对齐到当前页（如横竖屏切换后） */
    public boolean isScroll = false;

    /**
     * These are the values passed to onPageScrollStateChanged; mScrollState holds the last one
     * reported.
     */
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;

    /**
     * Called with the child index of a window that was dropped on the removal area.
     */
    public interface VideoControlInterface {
        void closeVideo(int windowId);
    }

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    public interface OnDoubleClickListener {
        void onDoubleClick();
    }

    /**
     * Called after two windows have swapped child positions; both indexes are positions from
     * before the swap.
     */
    public interface OnRearrangeListener {
        void onRearrange(int oldIndex, int newIndex);
    }

    private int mColCount = 1;
    private int mRowCount = 1;
    /**
     * Recomputed from the child count on every data change, though setPageCount can overwrite it;
     * paging limits use getContentPageCount instead.
     */
    private int mPageCount = 0;
    /**
     * A page index, not a child index.
     */
    private int mCurItem = 0;
    /**
     * True when the children are VideoPlayWindow and false for VideoPlaybackWindow; the casts in
     * getDepth and zoomChild rely on this matching the adapter.
     */
    private boolean mIsRealOrPlayback = true;

    private ListAdapter mAdapter;
    /**
     * Both a change and an invalidation resync the children with the adapter.
     */
    private final DataSetObserver mDataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataSetChanged();
        }

        @Override
        public void onInvalidated() {
            dataSetChanged();
        }
    };

    private View mRemoveWindowView;
    private VideoControlInterface mVideoControlInterface;
    private OnPageChangeListener mOnPageChangeListener;
    private AdapterView.OnItemClickListener mOnItemClickListener;
    private AdapterView.OnItemLongClickListener mOnItemLongClickListener;
    private OnDoubleClickListener mOnDoubleClickListener;
    private OnRearrangeListener mOnRearrangeListener;

    private final Scroller mScroller;
    private final GestureDetector mGestureDetector;
    private final int mTouchSlop;
    private final int mMinFlingVelocity;
    private VelocityTracker mVelocityTracker;
    private int mScrollState = SCROLL_STATE_IDLE;

    /**
     * Positions within the current gesture, in this view's coordinates; mLastX trails by one event
     * so each move scrolls by the delta.
     */
    private float mDownX, mDownY, mLastX;
    private int mTouchIndex = -1;   // 按下时手指下的窗口
    private int mDragIndex = -1;    // 长按后正在拖动的窗口
    /**
     * Gesture mode flags, reset on every down; mChildCancelled ensures the children get only one
     * cancel per gesture.
     */
    private boolean mPaging, mZooming, mChildCancelled;

    public DraggableGridViewPager(Context context) {
        this(context, null);
    }

    public DraggableGridViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DraggableGridViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mScroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        mGestureDetector = new GestureDetector(context, new GridGestureListener());
        // This lets getChildDrawingOrder be consulted, which is how the dragged window is drawn on
        // top.
        setChildrenDrawingOrderEnabled(true);
    }

    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mDataSetObserver);
        }
        mAdapter = adapter;
        // Old children are dropped so the new adapter builds its own views from scratch.
        removeAllViews();
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mDataSetObserver);
            dataSetChanged();
        }
    }

    /** 让子窗口与适配器一一对应；适配器返回原窗口时保留原窗口（窗口自己保存设备和通道） */
    private void dataSetChanged() {
        // Child i is passed as the convertView for position i, and a different view returned
        // replaces it in place. For example, with 6 children and a count of 4, positions 0 to 3
        // are refreshed and the loop below removes the last two. The adapter must not be null.
        int count = mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            View old = i < getChildCount() ? getChildAt(i) : null;
            View view = mAdapter.getView(i, old, this);
            if (view != old) {
                if (old != null) {
                    removeViewAt(i);
                }
                addView(view, i);
            }
        }
        while (getChildCount() > count) {
            removeViewAt(getChildCount() - 1);
        }
        // Overwrites any value set through setPageCount.
        mPageCount = getContentPageCount();
        requestLayout();
    }

    /**
     * Column and row counts must be at least 1, because measure, layout and hit testing divide by
     * them.
     */
    public void setColCount(int colCount) {
        mColCount = colCount;
        requestLayout();
    }

    public void setRowCount(int rowCount) {
        mRowCount = rowCount;
        requestLayout();
    }

    public void setPageCount(int pageCount) {
        mPageCount = pageCount;
    }

    public int getPageCount() {
        return mPageCount;
    }

    private int getPageSize() {
        return mColCount * mRowCount;
    }

    /** 子窗口实际占用的页数 */
    private int getContentPageCount() {
        // Ceiling division with a minimum of 1: 5 children in a 2x2 grid give (5+3)/4 = 2 pages,
        // and no children still give 1 page.
        return Math.max(1, (getChildCount() + getPageSize() - 1) / getPageSize());
    }

    public int getCurrentItem() {
        return mCurItem;
    }

    public void setCurrentItem(int item) {
        // The target is clamped to existing pages. The jump has no animation, ends any settle in
        // progress, and reports onPageSelected only when the page actually changes.
        item = Math.max(0, Math.min(item, getContentPageCount() - 1));
        if (!mScroller.isFinished()) {
            mScroller.abortAnimation();
        }
        isScroll = false;
        setScrollState(SCROLL_STATE_IDLE);
        boolean changed = item != mCurItem;
        mCurItem = item;
        // If the width is still 0 here, onLayout fixes the position later, because isScroll is now
        // false.
        scrollTo(item * getWidth(), 0);
        if (changed && mOnPageChangeListener != null) {
            mOnPageChangeListener.onPageSelected(item);
        }
    }

    public void setisRealOrPlayback(boolean isRealOrPlayback) {
        mIsRealOrPlayback = isRealOrPlayback;
    }

    public void setRemoveWindowView(View removeWindowView) {
        mRemoveWindowView = removeWindowView;
    }

    public void setVideoControlInterface(VideoControlInterface videoControlInterface) {
        mVideoControlInterface = videoControlInterface;
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        mOnPageChangeListener = listener;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener listener) {
        mOnItemLongClickListener = listener;
    }

    public void setOnDoubleClickListener(OnDoubleClickListener listener) {
        mOnDoubleClickListener = listener;
    }

    public void setOnRearrangeListener(OnRearrangeListener listener) {
        mOnRearrangeListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the given size whatever the mode, and forces each child to exactly one cell. Any
        // remainder from an uneven division is left unused; for example, a width of 1081 over 2
        // columns gives cells of 540.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        int cellWidth = MeasureSpec.makeMeasureSpec(width / mColCount, MeasureSpec.EXACTLY);
        int cellHeight = MeasureSpec.makeMeasureSpec(height / mRowCount, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(cellWidth, cellHeight);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int cellWidth = width / mColCount;
        int cellHeight = (b - t) / mRowCount;
        for (int i = 0; i < getChildCount(); i++) {
            // Each page sits one full width to the right of the previous one. For example, in a
            // 2x2 grid of width 1000 and height 800, child 5 is on page 1 at position 1, so its
            // left edge is 1500 and its top is 0.
            int page = i / getPageSize();
            int pos = i % getPageSize();
            int left = page * width + (pos % mColCount) * cellWidth;
            int top = (pos / mColCount) * cellHeight;
            getChildAt(i).layout(left, top, left + cellWidth, top + cellHeight);
        }
        // Outside a swipe, the current page stays aligned after a size change.
        if (!isScroll) {
            scrollTo(mCurItem * width, 0);
        }
    }

    /** 拖动中的窗口最后绘制，浮在其它窗口之上 */
    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        // Moves the dragged index to the last drawing slot and shifts the later ones down by one.
        // For example, with 4 children and child 1 dragged, the drawing order is 0, 2, 3, 1.
        if (mDragIndex < 0 || mDragIndex >= childCount) {
            return i;
        }
        if (i == childCount - 1) {
            return mDragIndex;
        }
        return i >= mDragIndex ? i + 1 : i;
    }

    /** x、y 为本控件坐标，返回手指下窗口的下标，没有则 -1 */
    private int indexAt(float x, float y) {
        int width = getWidth();
        if (width == 0 || getHeight() == 0) {
            return -1;
        }
        // The scroll offset is added so x maps into content across pages. For example, at width
        // 1000 scrolled to page 1 with 2 columns, a touch at x 700 gives absX 1700, page 1 and
        // column 1. Negative values are rejected explicitly because the int casts truncate toward
        // zero.
        float absX = x + getScrollX();
        int page = (int) (absX / width);
        int col = (int) ((absX - page * width) / (width / mColCount));
        int row = (int) (y / (getHeight() / mRowCount));
        if (absX < 0 || y < 0 || col >= mColCount || row >= mRowCount) {
            return -1;
        }
        int index = page * getPageSize() + row * mColCount + col;
        // A cell past the last child on the final page gives -1.
        return index < getChildCount() ? index : -1;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // In these modes the children get every event unchanged and handleTouch does not run, so
        // no paging, drag or tap callbacks fire.
        if (isOpenFish || isOpenPanorama || isOpenPTZ) {
            // 手势归窗口：不让外层（页签 ViewPager）截走横向拖动
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            return super.dispatchTouchEvent(ev);
        }
        handleTouch(ev);
        // Once the grid owns the gesture, the children get one cancel built from the current event
        // and then nothing more until the next down, which resets mChildCancelled.
        if (mPaging || mZooming || mDragIndex >= 0) {
            if (!mChildCancelled) {
                mChildCancelled = true;
                MotionEvent cancel = MotionEvent.obtain(ev);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.dispatchTouchEvent(cancel);
                cancel.recycle();
            }
        } else {
            super.dispatchTouchEvent(ev);
        }
        // Always claims the event, so the rest of the gesture keeps arriving here.
        return true;
    }

    private void handleTouch(MotionEvent ev) {
        int action = ev.getActionMasked();
        float x = ev.getX();
        if (action == MotionEvent.ACTION_DOWN) {
            mDownX = mLastX = x;
            mDownY = ev.getY();
            mPaging = mZooming = mChildCancelled = false;
            mDragIndex = -1;
            mTouchIndex = indexAt(x, mDownY);
            // A down during a settle catches the page where it is and goes straight into dragging.
            if (!mScroller.isFinished()) {
                mScroller.abortAnimation();
                mPaging = true;
                setScrollState(SCROLL_STATE_DRAGGING);
            }
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(ev);
        // The detector sees every event and drives the tap, double-tap and long-press callbacks,
        // which read the flags set here.
        mGestureDetector.onTouchEvent(ev);

        switch (action) {
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger on a window starts zooming, unless paging or dragging has
                // already begun.
                if (!mPaging && mDragIndex < 0 && mTouchIndex >= 0) {
                    mZooming = true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDragIndex >= 0) {
                    View dragView = getChildAt(mDragIndex);
                    // The dragged window follows the finger by translation only, and keeps its
                    // layout slot until the drop.
                    dragView.setTranslationX(x - mDownX);
                    dragView.setTranslationY(ev.getY() - mDownY);
                } else if (!mPaging && !mZooming && Math.abs(x - mDownX) > mTouchSlop) {
                    // A horizontal move past the slop on a zoomed-in window pans it instead of
                    // paging; a window at depth 1 or less counts as not zoomed.
                    if (mTouchIndex >= 0 && isScale && getDepth(getChildAt(mTouchIndex)) > 1) {
                        mZooming = true;
                    } else {
                        mPaging = true;
                        isScroll = true;
                        setScrollState(SCROLL_STATE_DRAGGING);
                    }
                }
                if (mPaging) {
                    int maxScrollX = (getContentPageCount() - 1) * getWidth();
                    // Moves by the finger's delta, clamped between the first and the last content
                    // page; for example, with width 1000 and 3 pages, scrollX stays within 0 to
                    // 2000.
                    int scrollX = (int) Math.max(0, Math.min(maxScrollX, getScrollX() + mLastX - x));
                    scrollTo(scrollX, 0);
                    pageScrolled();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragIndex >= 0) {
                    drop(ev, action == MotionEvent.ACTION_UP);
                } else if (mPaging) {
                    mVelocityTracker.computeCurrentVelocity(1000);
                    float velocity = mVelocityTracker.getXVelocity();
                    int page;
                    // A rightward fling (positive velocity) picks the page whose left edge is
                    // showing, and a leftward fling picks the next one; otherwise the nearer page
                    // wins. For example, at width 1000 and scrollX 1400, a slow release gives
                    // (1400+500)/1000 = 1.
                    if (velocity > mMinFlingVelocity) {
                        page = getScrollX() / getWidth();
                    } else if (velocity < -mMinFlingVelocity) {
                        page = getScrollX() / getWidth() + 1;
                    } else {
                        page = (getScrollX() + getWidth() / 2) / getWidth();
                    }
                    // Capped at the last page; snapToPage raises negative values to 0.
                    snapToPage(Math.min(page, getContentPageCount() - 1));
                }
                break;
        }
        // The touched window receives the down itself and, once zooming, every later event
        // including up and cancel.
        if (mTouchIndex >= 0 && mDragIndex < 0 && !mPaging
                && (mZooming || action == MotionEvent.ACTION_DOWN)) {
            zoomChild(getChildAt(mTouchIndex), ev);
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Zoom mode ends when the touched window is back at depth 1 or below.
            if (isScale && mTouchIndex >= 0 && getDepth(getChildAt(mTouchIndex)) <= 1) {
                isScale = false;
            }
            // A new tracker is obtained on the next event.
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
        mLastX = x;
    }

    /**
     * Both window classes report a zoom depth; which cast applies is decided by mIsRealOrPlayback.
     */
    private float getDepth(View child) {
        if (mIsRealOrPlayback) {
            return ((VideoPlayWindow) child).getDepth();
        }
        return ((VideoPlaybackWindow) child).getDepth();
    }

    /** 双指缩放、放大后的平移交给窗口处理（坐标换成窗口内坐标） */
    private void zoomChild(View child, MotionEvent ev) {
        // A copy is offset so that the original event still reaches the rest of this view's
        // dispatch unchanged.
        MotionEvent event = MotionEvent.obtain(ev);
        // Converts this view's coordinates into the child's by adding the scroll and subtracting
        // the child's offset. For example, with scrollX 1000 and the child's left at 1500, x 600
        // becomes 100.
        event.offsetLocation(getScrollX() - child.getLeft(), getScrollY() - child.getTop());
        if (mIsRealOrPlayback) {
            VideoPlayWindow window = (VideoPlayWindow) child;
            window.ScanleAndTranslation(event);
            window.mScaleGestureDetector.onTouchEvent(event);
        } else {
            VideoPlaybackWindow window = (VideoPlaybackWindow) child;
            window.ScanleAndTranslation(event);
            window.mScaleGestureDetector.onTouchEvent(event);
        }
        event.recycle();
    }

    /** 松手：落在删除区则关闭该窗口的视频，落在另一个窗口上则两窗口互换位置 */
    private void drop(MotionEvent ev, boolean isUp) {
        int oldIndex = mDragIndex;
        View dragView = getChildAt(oldIndex);
        // Translation is cleared first, so the window shows in its own slot whatever happens next.
        dragView.setTranslationX(0);
        dragView.setTranslationY(0);
        mDragIndex = -1;
        boolean onRemoveView = false;
        // The hit test uses screen coordinates, because the removal area may lie outside this
        // view.
        if (mRemoveWindowView != null && mRemoveWindowView.getVisibility() == View.VISIBLE) {
            int[] location = new int[2];
            mRemoveWindowView.getLocationOnScreen(location);
            Rect rect = new Rect(location[0], location[1],
                    location[0] + mRemoveWindowView.getWidth(), location[1] + mRemoveWindowView.getHeight());
            onRemoveView = rect.contains((int) ev.getRawX(), (int) ev.getRawY());
            // The removal area is hidden on both up and cancel.
            mRemoveWindowView.setVisibility(View.GONE);
        }
        invalidate();
        // A cancel ends the drag with no close and no swap.
        if (!isUp) {
            return;
        }
        if (onRemoveView) {
            if (mVideoControlInterface != null) {
                mVideoControlInterface.closeVideo(oldIndex);
            }
            return;
        }
        // The target comes from where the finger lifted, on the page being shown.
        int newIndex = indexAt(ev.getX(), ev.getY());
        if (newIndex < 0 || newIndex == oldIndex) {
            return;
        }
        View newView = getChildAt(newIndex);
        // The higher index is detached first so the lower index still points at the right view.
        // Reattaching into the lower slot and then the higher one puts each view in the other's
        // place. For example, dropping 1 onto 3 swaps children 1 and 3, and the children between
        // them keep their slots.
        detachViewFromParent(Math.max(oldIndex, newIndex));
        detachViewFromParent(Math.min(oldIndex, newIndex));
        attachViewToParent(oldIndex < newIndex ? newView : dragView, Math.min(oldIndex, newIndex), newView.getLayoutParams());
        attachViewToParent(oldIndex < newIndex ? dragView : newView, Math.max(oldIndex, newIndex), dragView.getLayoutParams());
        // Positions come from child index, so the swap needs a new layout pass.
        requestLayout();
        invalidate();
        if (mOnRearrangeListener != null) {
            mOnRearrangeListener.onRearrange(oldIndex, newIndex);
        }
    }

    private void snapToPage(int page) {
        page = Math.max(0, page);
        int dx = page * getWidth() - getScrollX();
        // The duration grows with distance, at 200 ms plus one per pixel, capped at 600; for
        // example, 250 px takes 450 ms. The new page is reported straight away, before the
        // animation ends.
        mScroller.startScroll(getScrollX(), 0, dx, 0, Math.min(600, Math.abs(dx) + 200));
        setScrollState(SCROLL_STATE_SETTLING);
        invalidate();
        if (page != mCurItem) {
            mCurItem = page;
            if (mOnPageChangeListener != null) {
                mOnPageChangeListener.onPageSelected(page);
            }
        }
    }

    @Override
    public void computeScroll() {
        // Advances the settle animation each frame. The first call after it finishes returns to
        // idle and clears isScroll, so layout aligns to mCurItem again.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            pageScrolled();
            postInvalidate();
        } else if (mScrollState == SCROLL_STATE_SETTLING) {
            isScroll = false;
            setScrollState(SCROLL_STATE_IDLE);
        }
    }

    private void pageScrolled() {
        int width = getWidth();
        if (mOnPageChangeListener != null && width > 0) {
            // The position is the page whose left edge is at or left of the view's left. For
            // example, at width 1000 and scrollX 1250, the position is 1 with an offset of 250 and
            // a fraction of 0.25.
            int position = getScrollX() / width;
            int offsetPixels = getScrollX() - position * width;
            mOnPageChangeListener.onPageScrolled(position, (float) offsetPixels / width, offsetPixels);
        }
    }

    private void setScrollState(int state) {
        // Only real changes reach the listener.
        if (mScrollState != state) {
            mScrollState = state;
            if (mOnPageChangeListener != null) {
                mOnPageChangeListener.onPageScrollStateChanged(state);
            }
        }
    }

    private class GridGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true keeps the detector tracking the gesture for taps and long press.
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            if (!mPaging && !mZooming && mTouchIndex >= 0 && mOnItemClickListener != null) {
                // No AdapterView is passed, and the position and id are both the child index.
                mOnItemClickListener.onItemClick(null, getChildAt(mTouchIndex), mTouchIndex, mTouchIndex);
            }
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // Fires wherever the double tap lands, whether on a window or on an empty cell.
            if (!mPaging && !mZooming && mOnDoubleClickListener != null) {
                mOnDoubleClickListener.onDoubleClick();
            }
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            // A long press that starts on no window, or after paging or zooming has begun, does
            // nothing.
            if (mPaging || mZooming || mTouchIndex < 0) {
                return;
            }
            View view = getChildAt(mTouchIndex);
            if (mOnItemLongClickListener != null) {
                mOnItemLongClickListener.onItemLongClick(null, view, mTouchIndex, mTouchIndex);
            }
            // 长按开始拖动，显示删除区
            mDragIndex = mTouchIndex;
            if (mRemoveWindowView != null) {
                mRemoveWindowView.setVisibility(View.VISIBLE);
            }
            // Redraws so the drawing order puts the dragged window on top.
            invalidate();
        }
    }
}
