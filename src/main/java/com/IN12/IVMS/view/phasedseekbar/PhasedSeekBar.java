/*
 * Draws one selector drawable from a PhasedAdapter at the anchor of the current position and moves
 * it with the finger. The positions split the padded width into equal slots, each anchor at the
 * center of its slot; anchorX maps a position to x, and nearest maps an x back to a slot. A touch
 * sets mTouchX and redraws in the pressed state. Lifting the finger snaps to the slot under it
 * through setPosition, which redraws in the selected state and calls the listener. The bar draws
 * nothing and takes no touches until an adapter with items is set, since count() is zero before
 * then.
 */
package com.IN12.IVMS.view.phasedseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Speed selector: the positions sit evenly across the width, the adapter's drawable of the current
 * position is drawn at its place, and a tap or drag snaps to the nearest position.
 */
public class PhasedSeekBar extends View {
    private static final int[] STATE_SELECTED = {android.R.attr.state_selected};
    private static final int[] STATE_PRESSED = {android.R.attr.state_pressed};

    private PhasedAdapter mAdapter;
    private PhasedListener mListener;
    /**
     * Index into the adapter; it is not clamped when set, so drawing clamps it to the last item.
     */
    private int mCurrentItem;
    // The finger's x while dragging, -1 otherwise.
    private float mTouchX = -1;

    public PhasedSeekBar(Context context) {
        super(context);
    }

    public PhasedSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PhasedAdapter adapter) {
        // Layout is requested because the wanted height comes from the adapter's drawables.
        mAdapter = adapter;
        requestLayout();
        invalidate();
    }

    public void setListener(PhasedListener listener) {
        mListener = listener;
    }

    /**
     * Moves to the position and reports it to the listener.
     */
    public void setPosition(int position) {
        // The listener fires on every call, also when the position is unchanged and also when the
        // call comes from code rather than a tap.
        mCurrentItem = position;
        invalidate();
        if (mListener != null) {
            mListener.onPositionSelected(position);
        }
    }

    private int count() {
        return mAdapter == null ? 0 : mAdapter.getCount();
    }

    private float anchorX(int position) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        // Example with width 300, no padding and three positions: position 1 gives 300 * 3 / 6 =
        // 150, so the anchors sit at 50, 150 and 250. It divides by count(), so it is only reached
        // when the adapter has items.
        return getPaddingLeft() + width * (2 * position + 1) / (2f * count());
    }

    private int nearest(float x) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        // Each slot is width / count wide. With width 300 and three positions, x = 150 gives 1.5,
        // cut to slot 1, and x = 250 gives slot 2. A content width of zero or less picks slot 0,
        // and the clamp maps an x in the padding or past the edge into 0..count-1.
        int position = width <= 0 ? 0 : (int) ((x - getPaddingLeft()) * count() / width);
        return Math.max(0, Math.min(count() - 1, position));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        for (int i = 0; i < count(); i++) {
            // The tallest drawable sets the wanted height, with padding added, and resolveSize
            // then fits it to the parent's spec.
            height = Math.max(height, mAdapter.getItem(i).getIntrinsicHeight());
        }
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (count() == 0) {
            return;
        }
        boolean dragging = mTouchX >= 0;
        // While dragging, the drawable shown is the one of the slot under the finger, not the
        // committed one.
        StateListDrawable drawable = mAdapter.getItem(dragging ? nearest(mTouchX) : Math.min(mCurrentItem, count() - 1));
        drawable.setState(dragging ? STATE_PRESSED : STATE_SELECTED);
        int maxHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // The drawable is scaled to the content height while keeping its aspect. An intrinsic 40
        // by 20 drawable in a bar 10 pixels high gives h 10 and w 40 * 10 / 20 = 20. With no
        // intrinsic size, it becomes a square of the full height.
        int h = drawable.getIntrinsicHeight() > 0 ? Math.min(drawable.getIntrinsicHeight(), maxHeight) : maxHeight;
        int w = drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0
                ? drawable.getIntrinsicWidth() * h / drawable.getIntrinsicHeight() : h;
        int x = (int) (dragging ? mTouchX : anchorX(Math.min(mCurrentItem, count() - 1)));
        int y = getPaddingTop() + maxHeight / 2;
        drawable.setBounds(x - w / 2, y - h / 2, x + w / 2, y + h / 2);
        drawable.draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (count() == 0) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // The finger's x is clamped between the first and last anchors, so the drawable
                // never slides past the outer positions.
                mTouchX = Math.max(anchorX(0), Math.min(anchorX(count() - 1), event.getX()));
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                // The slot is taken from the raw lift point, not the clamped mTouchX; both land in
                // the same slot, because nearest clamps as well.
                int position = nearest(event.getX());
                // Clearing mTouchX before setPosition makes the redraw use the selected state at
                // the anchor.
                mTouchX = -1;
                setPosition(position);
                break;
            case MotionEvent.ACTION_CANCEL:
                mTouchX = -1;
                invalidate();
                break;
        }
        // Returning true keeps the gesture's later events coming to this view.
        return true;
    }
}
