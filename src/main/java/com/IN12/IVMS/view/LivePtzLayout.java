/*
 * Places all but the last child evenly around a circle centered in this layout, and puts the last
 * child in the exact center. onMeasure makes the children and the layout square, using the shorter
 * side of the given space. onLayout then uses those measured sizes to work out each ring position.
 */
package com.IN12.IVMS.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class LivePtzLayout extends RelativeLayout{

    public LivePtzLayout(Context context){
        this(context, null);
    }

    public LivePtzLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // At least one child is needed: with none, getChildAt returns null on the next lines.
        int cCount = getChildCount();
        int cWidth = 0;
        int cHeight =0;
        int cenPosition[] = {getMeasuredWidth() / 2,getMeasuredHeight() / 2 };//中心点
        // The center is shifted by half of the last child's measured size before the ring
        // positions are offset from it.
        Double cenX = (double) cenPosition[0]+getChildAt(cCount-1).getMeasuredWidth()/2;
        Double cenY = (double) cenPosition[1]+getChildAt(cCount-1).getMeasuredHeight()/2;
        // The radius is half the shorter side; a 600x400 layout gives 200.
        Integer radius = Math.min(getMeasuredWidth(), getMeasuredHeight()) / 2;//半径
        Integer tmp_radius;//tmp_radius = radius-max(child_view.width,child_view.height)/2
        cCount=cCount-1;
        Double radian,//当前view的弧度
                tmpX,//当前view对应在圆周上的x坐标
                tmpY,//当前view对应在圆周上的y坐标
                angeSum=Double.valueOf(0),
                angleDelay=360d/cCount;//ui子view间角度差
        for (int child_view_index =0;child_view_index < cCount; child_view_index++) {
            View child_view = getChildAt(child_view_index);

            // Pulling each child inward by half its larger side keeps it inside the circle; an
            // 80x60 child with radius 200 gets 160.
            tmp_radius = (int) (radius-Math.max(child_view.getMeasuredWidth(),child_view.getMeasuredHeight())/2);
            // Angles run clockwise from the top: index 0 has sin 0 and cos 1, so it sits straight
            // above the center, and index 1 of 4 sits to the right.
            radian = Math.PI/180d * angleDelay * child_view_index;//计算弧度
            tmpX = cenX + Math.sin(radian) * tmp_radius;
            tmpY = cenY - Math.cos(radian) * tmp_radius;
            tmpX = tmpX - child_view.getMeasuredWidth()/2;
            tmpY = tmpY - child_view.getMeasuredHeight()/2;
            cWidth=child_view.getMeasuredWidth();
            cHeight=child_view.getMeasuredHeight();

            // The box spans half the child's size on each side of tmpX and tmpY, which were
            // already moved left and up by half that size.
            child_view.layout(tmpX.intValue()-cWidth/2, tmpY.intValue()-cHeight/2, tmpX.intValue()+cWidth/2, tmpY.intValue()+cHeight/2);

        }
		View zoomLayout = getChildAt(getChildCount() - 1);
		zoomLayout.layout(getMeasuredWidth() / 2
				- zoomLayout.getMeasuredWidth() / 2, getMeasuredHeight() / 2
				- zoomLayout.getMeasuredHeight() / 2, getMeasuredWidth() / 2
				+ zoomLayout.getMeasuredWidth() / 2, getMeasuredHeight() / 2
				+ zoomLayout.getMeasuredHeight() / 2);

	}

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measureWidth = getDefaultSize(0,widthMeasureSpec);
        int measureHeight = getDefaultSize(0,heightMeasureSpec);
        setMeasuredDimension(measureWidth, measureHeight);

        int mc_size = Math.min(measureWidth,measureHeight);
        // Every child gets an exact square spec equal to the shorter side.
        int childMeasureSpec = MeasureSpec.makeMeasureSpec(mc_size,MeasureSpec.EXACTLY);

        measureChildren(childMeasureSpec,childMeasureSpec);
        // Passing the square spec to RelativeLayout re-measures the children and sets this view's
        // final size to that square, replacing the earlier setMeasuredDimension.
        super.onMeasure(childMeasureSpec, childMeasureSpec);
    }
}
