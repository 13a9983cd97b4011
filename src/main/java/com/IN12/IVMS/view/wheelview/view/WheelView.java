/*
 * Keeps a pixel offset, mScrollY, that drags, flings and snaps change, and derives the selected
 * index from it only once the wheel comes to rest. Touch events go to a GestureDetector, which
 * either drags the offset directly or starts a Scroller fling. computeScroll follows the Scroller;
 * once it is done and no finger is down, it animates to the nearest row and reports the index.
 * setCurrentItem and setAdapter jump without animation and without calling the listener.
 */
package com.IN12.IVMS.view.wheelview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import com.IN12.IVMS.view.wheelview.adapter.WheelAdapter;
import com.IN12.IVMS.view.wheelview.listener.OnItemSelectedListener;

/**
 * A vertical wheel of the adapter's items: drag or fling it, it settles on the item in the middle
 * row and reports that item's index.
 */
public class WheelView extends View {
    private static final int VISIBLE_ITEMS = 5;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller mScroller;
    private final GestureDetector mDetector;
    private final int mItemHeight;
    private WheelAdapter mAdapter;
    private OnItemSelectedListener mListener;
    // Pixel offset of the middle row: index * mItemHeight when settled.
    private int mScrollY;
    /**
     * The index last reported or set; it lags behind mScrollY while the wheel moves.
     */
    private int mSelected;
    private boolean mTouching;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // scaledDensity sizes both the text and the row height, so rows grow with the user's font
        // scale.
        float density = getResources().getDisplayMetrics().scaledDensity;
        mPaint.setTextSize(18 * density);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mItemHeight = Math.round(40 * density);
        mScroller = new Scroller(context);
        mDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Stops a running fling or snap, so a touch catches the wheel where it is.
                mScroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceY is positive when the finger moves up, which advances to later items.
                moveTo(mScrollY + (int) distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // The velocity is negated because a downward fling must lower the offset. The
                // fling is bounded to 0..maxScroll().
                mScroller.fling(0, mScrollY, 0, (int) -velocityY, 0, 0, 0, maxScroll());
                invalidate();
                return true;
            }
        });
    }

    public void setAdapter(WheelAdapter adapter) {
        mAdapter = adapter;
        // Reapplies the old index, clamped to the new item count.
        setCurrentItem(mSelected);
    }

    public WheelAdapter getAdapter() {
        return mAdapter;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    public int getCurrentItem() {
        return mSelected;
    }

    public void setCurrentItem(int index) {
        mScroller.forceFinished(true);
        // With an empty adapter, count() - 1 is -1, and the outer max turns the index into 0.
        mSelected = Math.max(0, Math.min(index, count() - 1));
        mScrollY = mSelected * mItemHeight;
        invalidate();
    }

    private int count() {
        return mAdapter == null ? 0 : mAdapter.getItemsCount();
    }

    private int maxScroll() {
        return Math.max(0, count() - 1) * mItemHeight;
    }

    private void moveTo(int y) {
        mScrollY = Math.max(0, Math.min(maxScroll(), y));
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // Set before the detector runs; UP and CANCEL clear it, so computeScroll may snap.
        mTouching = action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE;
        mDetector.onTouchEvent(event);
        // The redraw makes computeScroll run after the finger lifts, even without a fling.
        invalidate();
        return true;
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            moveTo(mScroller.getCurrY());
        } else if (!mTouching) {
            // Example with mItemHeight 40: mScrollY 130 rounds to index 3, so a 200 ms scroll of
            // -10 starts. On a later pass mScrollY is 120, and index 3 is reported if it differs
            // from mSelected.
            int index = Math.round(mScrollY / (float) mItemHeight);
            if (mScrollY != index * mItemHeight) {
                mScroller.startScroll(0, mScrollY, 0, index * mItemHeight - mScrollY, 200);
                invalidate();
            } else if (index != mSelected) {
                mSelected = index;
                if (mListener != null) {
                    mListener.onItemSelected(index);
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Wants five rows of height unless the parent's spec says otherwise.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(VISIBLE_ITEMS * mItemHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        mPaint.setColor(0xFFDDDDDD);
        canvas.drawLine(0, centerY - mItemHeight / 2f, getWidth(), centerY - mItemHeight / 2f, mPaint);
        canvas.drawLine(0, centerY + mItemHeight / 2f, getWidth(), centerY + mItemHeight / 2f, mPaint);
        for (int i = 0; i < count(); i++) {
            // Item i sits i rows below the middle, shifted up by the offset, so the item at
            // mScrollY / mItemHeight is centered.
            float y = centerY + i * mItemHeight - mScrollY;
            // Items more than half the height plus one row from the middle are off screen and are
            // skipped.
            if (Math.abs(y - centerY) > centerY + mItemHeight) {
                continue;
            }
            Object item = mAdapter.getItem(i);
            // Integers are padded to two digits, so 5 is drawn as "05".
            String text = item instanceof Integer ? String.format("%02d", item) : String.valueOf(item);
            mPaint.setColor(Math.abs(y - centerY) < mItemHeight / 2f ? 0xFF333333 : 0xFFAAAAAA);
            // Subtracting half of descent plus ascent centers the glyphs on y instead of putting
            // the baseline there.
            canvas.drawText(text, getWidth() / 2f, y - (mPaint.descent() + mPaint.ascent()) / 2, mPaint);
        }
    }
}
