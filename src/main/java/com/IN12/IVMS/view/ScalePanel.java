/*
 * Draws a horizontally scrollable 24-hour timeline with a fixed indicator line at the view's
 * centre, hour labels with ten ticks per hour, the date and time under the indicator, and coloured
 * bands for recorded segments. The time under the indicator is held in hour, minute and second
 * plus the date in mCalendar. mMoveOffset is how many pixels the centre lies past the hour mark
 * labelled mCurrentScaleValue. setCalendar repositions the scale from outside unless a drag is
 * under way. Drag events go through onTouchEvent into changeMoveAndValue, which rolls the pixel
 * offset into hours, days and minutes and redraws. The listener hears when a drag starts, when
 * hour 12 is reached on a new day, and the final time on release.
 */
package com.IN12.IVMS.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.IN12.IVMS.R;
import com.IN12.IVMS.bean.RecordTimeSegment;
import com.IN12.IVMS.bean.TimeStruct;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 时间轴面板
 */
public class ScalePanel extends View {
    /**
     * SDK传递的时间标准
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * @Content: 当前刻度尺的值
     */
    private int mCurrentScaleValue = 12;

    public static final int MOD_TYPE_HALF = 2;
    public static final int MOD_TYPE_ONE = 10;
    /**
     * @Content: 当前划分值
     */
    private int mLineDivider = 60;
    /**
     * @Content: scale item with max height
     */
    private static final int ITEM_MAX_HEIGHT = 10;

    /**
     * @Content: half step 60 scales
     */
    private static final int ITEM_HALF_DIVIDER = 60;

    /**
     * @Content: 画中心线时跟面板中心的距离修半径倍数偏移
     */
    private static final int CENTER_LINE_VERTICAL_OFFSET = 8;

    /**
     * @Content: 文本大小
     */
    private static final int TEXT_SIZE = 14;

    /**
     * @Content: 刻度尺画笔
     */
    private Paint mScaleLinePaint;
    /**
     * @Content: 中心线画笔
     */
    private Paint mCenterLinePaint;

    /**
     * @Content: 录像画笔
     */
    private Paint mRecordPaint;

    /**
     * @Content: 当前时间线画笔
     */
    private Paint mIndicatorLinePaint;

    /**
     * @Content: 文本画笔
     */
    private TextPaint mTextPaint;
    /**
     * @Content: 时间画笔
     */
    private TextPaint mTimePaint;
    /**
     * @Content: 日期画笔
     */
    private TextPaint mDatePaint;

    /**
     * @Content: 刻度尺单位长度，一小时占的像素
     */
    private float mScaleUnit;

    public boolean isEnd;

    /**
     * @Content: 时间轴移动距离，像素
     */
    private float mMoveOffset;

    /**
     * @Content: last touch x
     */
    private float mLastX;

    /**
     * @Content: 界面大小
     */
    private float mWidth, mHeight;

    /**
     * Top and bottom of the record band, recomputed on every draw in drawScaleLine; the band is
     * half the max tick height tall and sits on the bottom padding.
     */
    private float lineTop;
    private float lineBottom;

    /**
     * @Content: 时间相关
     */
    private int hour;
    private int minute;
    private int second;

    /**
     * Date and time under the indicator; drawTimeText writes hour, minute and second back into it,
     * and getPositionByTime measures every segment against it.
     */
    private Calendar mCalendar;

    /**
     * @Content: 屏幕密度
     */
    private float mDensity;

    private OnValueChangeListener mListener;
    /**
     * While true, setCalendar leaves the scale alone so outside time updates do not fight the
     * finger.
     */
    private boolean mIsDraging = false;

    /**
     * @Content: 录像时间段
     */
    private List<RecordTimeSegment> mRecordTimeList = new ArrayList<RecordTimeSegment>();

    private boolean mOnlyShowAlarmRecord = false;
    private boolean isNeedDrawableLeft;
    private boolean isNeedDrawableRight;

    /**
     * @Content: 用于标记是否切换日期
     */
    private boolean mIsSetTimeZero = false;
    /**
     * Raised when hour 12 is reached on a day other than mCurrentDayForQuery; onTouchEvent
     * consumes it during a move and calls onChangeHour once.
     */
    private boolean mIsChangeHourToQuery = false;

    /**
     * Content: 查询录像所用的日期(月中的天)
     **/
    private int mCurrentDayForQuery;
    /**
     * Canvas from the latest onDraw; drawRecordArea draws on it when the segment list is empty.
     */
    private Canvas mCanvas;
    private boolean isInQueryScale = false;
    /**
     * Guards the day increment in changeMoveAndValue so that crossing into hour 0 adds one day
     * only; it is cleared once the hour is non-zero again.
     */
    private boolean isChange = false;


    /**
     * onStartSeekTime fires on touch down, onChangeHour on reaching hour 12 of a new day during a
     * drag, and onSeekTime with the chosen time on release.
     */
    public interface OnValueChangeListener {
        void onSeekTime(TimeStruct pTime);

        void onChangeHour(Calendar pRecordTime);

        void onStartSeekTime();
    }

    /**
     * @Content: Construction Function
     */
    public ScalePanel(Context p_ctx, AttributeSet p_attr) {
        super(p_ctx, p_attr);
        mDensity = p_ctx.getResources().getDisplayMetrics().density;

        mScaleLinePaint = new Paint();
        mScaleLinePaint.setStrokeWidth(4);
        mScaleLinePaint.setColor(Color.parseColor("#999999"));

        mCenterLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCenterLinePaint.setStrokeWidth(4);
        mCenterLinePaint.setColor(Color.parseColor("#999999"));

        mRecordPaint = new Paint();
        mRecordPaint.setStrokeWidth(2);
        mRecordPaint.setColor(Color.parseColor("#d9f614"));

        mIndicatorLinePaint = new Paint();
        mIndicatorLinePaint.setStrokeWidth(4);
        mIndicatorLinePaint.setColor(getResources().getColor(R.color.playback_timeline_color));

        mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setTextSize(TEXT_SIZE * mDensity);
        mTextPaint.setColor(getResources().getColor(R.color.playback_timeline_color));

        mTimePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mTimePaint.setTextSize(TEXT_SIZE * mDensity);
        mTimePaint.setColor(getResources().getColor(R.color.playback_timeline_color));

        mDatePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mDatePaint.setTextSize(TEXT_SIZE * mDensity);
        mDatePaint.setColor(getResources().getColor(R.color.playback_timeline_color));

        // Each hour spans 60 dp, so at density 2 an hour is 120 px and a minute 2 px.
        mScaleUnit = mLineDivider * mDensity;
        mCalendar = Calendar.getInstance();
        initDateAndTime(mCalendar);

    }

    private void initOffSet() {
        // Places the centre inside the current hour: at 10:30:00 with a 120 px unit the offset is
        // 1800 * 120 / 3600 = 60 px past the "10" mark.
        mMoveOffset = (minute * 60 + second) * mScaleUnit / (3600.f);
    }

    /**
     * Copies the date and time fields into mCalendar rather than replacing it, so callers keep
     * their own Calendar, then derives hour, minute and second and the pixel offset.
     */
    private void initDateAndTime(Calendar pCalendar) {
    	 mCalendar.set(Calendar.YEAR, pCalendar.get(Calendar.YEAR));
         mCalendar.set(Calendar.MONTH,  pCalendar.get(Calendar.MONTH));
         mCalendar.set(Calendar.DAY_OF_MONTH,  pCalendar.get(Calendar.DAY_OF_MONTH));
         mCalendar.set(Calendar.HOUR_OF_DAY, pCalendar.get(Calendar.HOUR_OF_DAY));
         mCalendar.set(Calendar.MINUTE,  pCalendar.get(Calendar.MINUTE));
         mCalendar.set(Calendar.SECOND,  pCalendar.get(Calendar.SECOND));
        hour = mCalendar.get(Calendar.HOUR_OF_DAY);
        minute = mCalendar.get(Calendar.MINUTE);
        second = mCalendar.get(Calendar.SECOND);
        mCurrentScaleValue = hour;
        // Starting at midnight counts as having already crossed into hour 0, so the next forward
        // drag does not add another day.
        if (hour == 0) {
			mIsSetTimeZero = true;
			isChange = true;
		}
        initOffSet();
    }

    /**
     * @Param: @param pCalendar
     * @Return: void
     * @Content: 设置系统时间更新刻度尺
     */
    public void setCalendar(Calendar pCalendar) {
        if (pCalendar != null) {
            /**
             * 拖动时不按传入的时间刷新刻度尺
             * */
            if (!mIsDraging) {
                initDateAndTime(pCalendar);
                initOffSet();
                postInvalidate();
            }

            // Runs even while dragging, so reaching noon on a new day still flags a query.
            int mTempDay = mCalendar.get(Calendar.DAY_OF_MONTH);
			if (hour == 12 && mCurrentDayForQuery != mTempDay) {
				mIsChangeHourToQuery = true;
				mCurrentDayForQuery = mTempDay;
			}
			
        }
    }

    public void setOnValueChangeListener(OnValueChangeListener l) {
        mListener = l;
    }

    /**
     * @Param: @param pRecordTimeList
     * @Return: void
     * @Content: 更新时间轴的录像时间段
     */
    public void setRecordTime(List<RecordTimeSegment> pRecordTimeList) {
        // Keeps the caller's list reference; an empty list forces a redraw right away to clear old
        // bands, while a non-empty one appears on the next redraw.
        mRecordTimeList = pRecordTimeList;
        if (mRecordTimeList.size() == 0 ) {
            postInvalidate();
        }
    }

    /**
     * @Param: @param pShowAlarmRecordFlag
     * @Return: void
     * @Content: 设置只显示告警的录像(红色颜色标识)
     */
    public void isOnlyShowAlarmRecord(boolean pShowAlarmRecordFlag) {
        mOnlyShowAlarmRecord = pShowAlarmRecordFlag;
    }

    /**
     * @Return: Calendar 当前日历
     */
    public Calendar getCurrentTime() {
        return mCalendar;
    }

    /**
     * @Return: float 当前刻度值
     */
    public float getCurrentScaleValue() {
        return mCurrentScaleValue;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        mWidth = this.getWidth();
        mHeight = this.getHeight();
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mCanvas = canvas;

        // Indicator first, so the centre line and ticks are drawn over it.
        drawIndicatorLine(canvas);
        drawCenterLine(canvas);
        drawScaleLine(canvas);
    }

    /**
     * @return: void
     * @Content: 绘制刻度
     */
    private void drawScaleLine(Canvas canvas) {
        canvas.save();

        // Both directions start enabled; each is switched off once its next hour mark leaves the
        // padded area.
        isNeedDrawableLeft = true;
        isNeedDrawableRight = true;
        float nWidth = mWidth;
        lineBottom = mHeight - getPaddingBottom();
        lineTop = lineBottom - ITEM_MAX_HEIGHT * mDensity / 2.0f;
        drawTimeText(canvas);
        drawRecordArea(canvas);
        // Walks outward from the hour mark at centre minus offset: step i draws the mark i hours
        // to the right and i hours to the left, each with its ten ticks.
        for (int i = 0; ; i++) {
            float nPosition = nWidth / 2.0F - mMoveOffset + i * mScaleUnit;

            // Right-hand marks are drawn while the mark lies left of the right padding edge.
            if (isNeedDrawableRight && (nPosition + getPaddingRight()) < mWidth) {
                float myPosition = nWidth / 2.0F - mMoveOffset + (i + 1) * mScaleUnit;
                // Splits one hour into ten ticks of six minutes each; with a 120 px unit they are
                // 12 px apart.
                float average = (myPosition - nPosition) / 10;
                float myWidth = 0.0f;
                for (int j = 0; j < 10; j++) {
            		// The first tick of each hour is drawn longer than the other nine.
            		if (j == 0 || j == 10) {
            			canvas.drawLine(nPosition + myWidth, mHeight / 2.0f + CENTER_LINE_VERTICAL_OFFSET * mDensity, nPosition + myWidth,
                                mHeight * 7 / 12.0f + CENTER_LINE_VERTICAL_OFFSET * mDensity + 7, mScaleLinePaint);
					}else {
						canvas.drawLine(nPosition + myWidth, mHeight / 2.0f + CENTER_LINE_VERTICAL_OFFSET * mDensity, nPosition + myWidth,
                                mHeight * 7 / 12.0f + CENTER_LINE_VERTICAL_OFFSET * mDensity - 4, mScaleLinePaint);
					}
                    myWidth += average;
                }

                // Labels wrap into 0 to 23, so with the centre mark at 22 the marks two and three
                // steps right read 0 and 1.
                String strScale = int2Str(mCurrentScaleValue + i);
                float nTextLength = Layout.getDesiredWidth(strScale, mTextPaint);
                canvas.drawText(strScale, nPosition - (nTextLength) / 2.0F, lineTop / 2.0F + CENTER_LINE_VERTICAL_OFFSET * mDensity, mTextPaint);
            } else {
                isNeedDrawableRight = false;
            }

            if (i >= 0) {
                nPosition = nWidth / 2.0F - mMoveOffset - i * mScaleUnit;

                // Left-hand marks are drawn while the mark lies right of the left padding; ticks
                // run leftwards from it.
                if (isNeedDrawableLeft && nPosition > getPaddingLeft() ) {
                    float myPosition = nWidth / 2.0F - mMoveOffset - (i + 1) * mScaleUnit;
                    float average = (nPosition - myPosition) / 10;
                    float myWidth = 0.0f;
                    //面板外面不用划线，但是面板内需要划线
                    for (int j = 0; j < 10; j++) {
                		if (j == 0 || j == 10) {
                			canvas.drawLine(nPosition - myWidth, mHeight / 2.0f + CENTER_LINE_VERTICAL_OFFSET * mDensity, nPosition - myWidth,
                                    mHeight * 7 / 12.0f + CENTER_LINE_VERTICAL_OFFSET * mDensity + 7, mScaleLinePaint);
    					}else {
    						canvas.drawLine(nPosition - myWidth, mHeight / 2.0f + CENTER_LINE_VERTICAL_OFFSET * mDensity, nPosition - myWidth,
                                    mHeight * 7 / 12.0f + CENTER_LINE_VERTICAL_OFFSET * mDensity - 4, mScaleLinePaint);
    					}
                        myWidth += average;
                    }
                    
                    String strScale = int2Str(mCurrentScaleValue - i);
                    float nTextLength = Layout.getDesiredWidth(strScale, mTextPaint);
                    canvas.drawText(strScale, nPosition - (nTextLength) / 2.0F, lineTop / 2.0F + CENTER_LINE_VERTICAL_OFFSET * mDensity, mTextPaint);
                } else {
                    isNeedDrawableLeft = false;
                }
            }

            // Stops once neither side has a mark left inside the view.
            if (!isNeedDrawableLeft && !isNeedDrawableRight) {
                break;
            }
        }

        canvas.restore();
    }

    /**
     * Fills the record band between the x positions of the two times with the paint's current
     * colour.
     */
    public void drawBgColor(Canvas canvas, Calendar startTime, Calendar endTime) {
        float startPosition = getPositionByTime(startTime);
        float endPosition = getPositionByTime(endTime);
        canvas.drawRect(startPosition, lineTop, endPosition, lineBottom, mRecordPaint);
    }

    /**
     * @param calendar
     * @return
     * @Content: 根据给的时间去计算其 x 点坐标
     */
    public float getPositionByTime(Calendar calendar) {
        // Maps a time to x relative to the indicator: x = width / 2 - (centre time - time) /
        // 3,600,000 ms * unit; with width 600 and unit 120, a time 30 minutes earlier lands at 300
        // - 60 = 240.
        long middleTime = mCalendar.getTimeInMillis();
        long timeOffset = middleTime - calendar.getTimeInMillis();
        // 早于中心时间在左，晚于中心时间在右
        float position;
        if (timeOffset >= 0) {
			position = (float) ((mWidth / 2.0f) - (1.0 * timeOffset) / 3600 / 1000 * mScaleUnit);
		}else {
		    position = (float) ((mWidth / 2.0f) - (1.0 * timeOffset) / 3600 / 1000 * mScaleUnit);
		}
        return position;
    }

    /**
     * @return: void
     * @Content: 画时间文本
     */
    private void drawTimeText(Canvas canvas) {
        Log.d("", "drawTimeText: hour = " + hour + " minute = " + minute + " second = " + second);
        // Syncs mCalendar with the dragged time before anything is formatted or measured;
        // drawRecordArea runs after this and relies on the updated centre.
        mCalendar.set(Calendar.HOUR_OF_DAY, hour);
        mCalendar.set(Calendar.MINUTE, minute);
        mCalendar.set(Calendar.SECOND, second);

        SimpleDateFormat objFormat = new SimpleDateFormat("HH:mm:ss");

        String strTime = objFormat.format(mCalendar.getTime());
        Rect objRect = new Rect();
        // Height is measured from the first character only, giving the baseline used for the text
        // at the top of the view.
        mTimePaint.getTextBounds(strTime, 0, 1, objRect);

        float nTextHeight = objRect.height();

        // Time goes just right of the indicator and the date, measured by its full width, just
        // left of it.
        canvas.drawText(strTime, mWidth / 2.0f + 2 * mDensity, nTextHeight + 4 * mDensity, mTimePaint);

        SimpleDateFormat objFormat1 = new SimpleDateFormat("yyyy-MM-dd");
        String strDate = objFormat1.format(mCalendar.getTime());
        Rect objRect1 = new Rect();
        mDatePaint.getTextBounds(strDate, 0, 1, objRect1);
        nTextHeight = objRect1.height();

        float nTextLenght = mDatePaint.measureText(strDate);
        canvas.drawText(strDate, mWidth / 2.0f - nTextLenght - 2 * mDensity, nTextHeight + 4 * mDensity, mDatePaint);
    }

    /**
     * @return: void
     * @Content: 绘制指示线
     */
    private void drawIndicatorLine(Canvas canvas) {
        canvas.save();
        canvas.drawLine(this.mWidth / 2.0f, 0.0f, this.mWidth / 2.0f, this.mHeight, mIndicatorLinePaint);
        canvas.restore();
    }

    /**
     * @return: void
     * @Content: 画中心线
     */
    private void drawCenterLine(Canvas canvas) {
        canvas.save();

        canvas.drawLine(0.0f, mHeight / 2.0f + CENTER_LINE_VERTICAL_OFFSET * mDensity, this.mWidth, mHeight / 2.0f + CENTER_LINE_VERTICAL_OFFSET * mDensity,
                mCenterLinePaint);
        canvas.restore();
    }

    private void drawRecordArea(Canvas canvas) {
        long nCurrentTime = mCalendar.getTimeInMillis();
        long nStaticTime = (long) (((mWidth / 2.0F) / mScaleUnit) * 3600.0F * 1000 * 1000);

	     if (mRecordTimeList.size() == 0) {
	    	 mCanvas.drawRect(0f, lineTop, 0f, lineBottom, mRecordPaint);
		}
        for (int i = 0; i < mRecordTimeList.size(); i++) {
            RecordTimeSegment objRecordTime = mRecordTimeList.get(i);

            if (objRecordTime == null) {
                continue;
            }

            TimeStruct objStartTime = objRecordTime.getRecordBeginTime();
            TimeStruct objEndTime = objRecordTime.getRecordEndTime();
            Log.d("Java start time", "Java start time:" + objStartTime.getYear() + "." + objStartTime.getMonth() + "." + objStartTime.getDay() + " " + objStartTime
                    .getHour() + ":" + objStartTime.getMinute());
            Log.d("Java End time", "Java End time:" + objEndTime.getYear() + "." + objEndTime.getMonth() + "." + objEndTime.getDay() + " " + objEndTime
                    .getHour() + ":" + objEndTime.getMinute());

            Calendar objStartCalendar = timeStructToCalendar(objStartTime);
            Calendar objEndCalendar = timeStructToCalendar(objEndTime);

            long nStartTime = objStartCalendar.getTimeInMillis();
            long nEndTime = objEndCalendar.getTimeInMillis();
                if (((nStartTime > (nCurrentTime + nStaticTime)) && (nEndTime < (nCurrentTime - nStaticTime))) ) {
                    continue;
                }
                // 告警录像用红色，普通录像用蓝色
                if (!mOnlyShowAlarmRecord || (mOnlyShowAlarmRecord && objRecordTime.isAlarmRecordFlag())) {
                    if (objRecordTime.isAlarmRecordFlag()) {
                        mRecordPaint.setColor(Color.parseColor("#D96536"));
                    } else {
                        mRecordPaint.setColor(Color.parseColor("#99e4ee"));
                    }
                    drawBgColor(canvas, objStartCalendar, objEndCalendar);
                }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent p_Event) {

        // getAction is compared as a whole, so only single-pointer events match these cases.
        final int nAction = p_Event.getAction();

        final float nXPosition = p_Event.getX();
        switch (nAction) {
            case MotionEvent.ACTION_DOWN:
                mLastX = nXPosition;
                mIsDraging = true;
                // mListener is called without a null check, so setOnValueChangeListener must run
                // before the first touch.
                mListener.onStartSeekTime();
                break;

            case MotionEvent.ACTION_MOVE:
                // Dragging left (x shrinking) grows the offset and moves later in time; 30 px left
                // at a 120 px unit is fifteen minutes forward.
                mMoveOffset += mLastX - nXPosition;
                changeMoveAndValue();

                if (mIsChangeHourToQuery) {
                    mIsChangeHourToQuery = false;
                    mListener.onChangeHour(mCalendar);
                }

                mLastX = nXPosition;
                break;

            case MotionEvent.ACTION_UP:
                mIsDraging = false;

                // Reports the time under the indicator, with the month turned back to 1-based.
                TimeStruct objTime = new TimeStruct();
                objTime.setYear(mCalendar.get(Calendar.YEAR));
                objTime.setMonth((mCalendar.get(Calendar.MONTH) + 1));
                objTime.setDay(mCalendar.get(Calendar.DATE));
                objTime.setHour(hour);
                objTime.setMinute(minute);
                objTime.setSecond(second);

                mListener.onSeekTime(objTime);
                mLastX = 0.0f;
                break;
            case MotionEvent.ACTION_CANCEL:
                mIsDraging = false;
                mLastX = 0.0f;
                // Cancel ends the drag without reporting a seek.
                return false;
        }

        return true;
    }

    private void changeMoveAndValue() {
        float nTempValue = 0.0f;
        /** 如果大于一个单位刻度就切换小时 **/
        
        //移动刻度尺的代码
        float fMoveLenght = mMoveOffset / mScaleUnit;
        // Truncation toward zero keeps the sign, so 2.5 units gives 2 and -0.75 gives 0.
        int nMoveLenght = (int) fMoveLenght;
        if (Math.abs(fMoveLenght) > 0.0f) {
        	//刻度尺刻度随之改变
        	 mCurrentScaleValue += nMoveLenght;
        }
       
        // Leaves only the fractional part in the offset, in the range (-unit, unit).
        mMoveOffset -= nMoveLenght * mScaleUnit;

        // Wraps the label into 0 to 23: 25 becomes 1 and -1 becomes 23.
        if (mCurrentScaleValue > 0) {
            mCurrentScaleValue %= 24;
        } else if (mCurrentScaleValue < 0) {
            mCurrentScaleValue = mCurrentScaleValue % 24 + 24;
        }

        // 更新年月日小时分钟秒
        if (mMoveOffset < 0.0f) {

            // A negative offset lies before the labelled mark; if that mark is 0, the centre has
            // moved back into yesterday's last hour.
            if (mCurrentScaleValue == 0 && hour != 23) {
                int nDay = mCalendar.get(Calendar.DAY_OF_MONTH) - 1;
                mCalendar.set(Calendar.DAY_OF_MONTH, nDay);
            }
            
           
            	// A negative offset belongs to the previous hour; a mark of 0 gives -1, set to 23
            	// below.
            	hour = mCurrentScaleValue - 1;
            
            
            if (hour == -1) {
                hour = 23;
            }
            
            int mTempDay = mCalendar.get(Calendar.DAY_OF_MONTH);
			if (hour == 12 && mCurrentDayForQuery != mTempDay) {
				mIsChangeHourToQuery = true;
				mCurrentDayForQuery = mTempDay;
			}
			
            // Fraction of the previous hour that has elapsed: an offset of -30 px at a 120 px unit
            // gives 1 - 0.25 = 0.75, so 45 minutes.
            nTempValue = 1.0f + mMoveOffset / mScaleUnit;
        } else if (mMoveOffset >= 0.0f) {
            
            	hour = mCurrentScaleValue;
            
            
            // Moving forward onto hour 0 advances the date once, guarded by isChange.
            if (hour == 0 && !isChange) {
    			int nDay = mCalendar.get(Calendar.DAY_OF_MONTH) + 1;
    			mCalendar.set(Calendar.DAY_OF_MONTH, nDay);
    			isChange = true;
    		}   
            
            int mTempDay = mCalendar.get(Calendar.DAY_OF_MONTH);
			if (hour == 12 && mCurrentDayForQuery != mTempDay) {
				mIsChangeHourToQuery = true;
				mCurrentDayForQuery = mTempDay;
			}

            nTempValue = mMoveOffset / mScaleUnit;
        }

        // Turns the hour fraction into minutes and seconds: 0.5 gives 30 minutes and 1800 % 60 = 0
        // seconds.
        minute = (int) ((nTempValue) * 3600 / 60.f);
        second = (int) ((nTempValue) * 3600 % 60);
        // Re-arms the midnight day increment once the time has left hour 0.
        if (hour != 0) {
        	isChange = false;
		}
        
        mIsSetTimeZero = false;
        postInvalidate();
    }

    /* 缓存一个显示横线那天传回来的日志天数 */
    public void sendDayOfMonth(int day) {

        mCurrentDayForQuery = day;
    }

    /**
     * @param i
     * @return
     * @Content: 将刻度值转换为0-23的小时字符串
     */
    public String int2Str(int i) {
        // Same wrapping as the scale value: 25 gives "1" and -1 gives "23".
        if (i > 0) {
            i %= 24;
        } else if (i < 0) {
            i = i % 24 + 24;
        }

        String str = String.valueOf(i);

        return str;
    }

    public Calendar timeStructToCalendar(TimeStruct pTime) {
        // Starts from the current instant, so milliseconds are not set from the TimeStruct; the
        // TimeStruct month is 1-based and Calendar's is 0-based.
        Calendar objCalendar = Calendar.getInstance();

        objCalendar.set(Calendar.YEAR, pTime.getYear());
        objCalendar.set(Calendar.MONTH, pTime.getMonth() - 1);
        objCalendar.set(Calendar.DAY_OF_MONTH, pTime.getDay());
        objCalendar.set(Calendar.HOUR_OF_DAY, pTime.getHour());
        objCalendar.set(Calendar.MINUTE, pTime.getMinute());
        objCalendar.set(Calendar.SECOND, pTime.getSecond());

        return objCalendar;
    }

    public Date timeStructToDate(TimeStruct pTime) {

        // Builds the text in the "yyyy-MM-dd HH:mm:ss" pattern and returns null when parsing
        // fails.
        Date parse = null;
        try {
            parse = simpleDateFormat.parse(pTime.getYear() + "-" + pTime.getMonth() + "-" + pTime.getDay() + " " + pTime.getHour() + ":" + pTime.getMinute() + ":" + pTime
					.getSecond());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return parse;
    }

    /**
     * Inverse of timeStructToCalendar: month becomes 1-based and milliseconds are dropped.
     */
    public TimeStruct calendarToTimeStruct(Calendar pTime) {
        TimeStruct objTime = new TimeStruct();

        objTime.setYear(pTime.get(Calendar.YEAR));
        objTime.setMonth(pTime.get(Calendar.MONTH) + 1);
        objTime.setDay(pTime.get(Calendar.DAY_OF_MONTH));
        objTime.setHour(pTime.get(Calendar.HOUR_OF_DAY));
        objTime.setMinute(pTime.get(Calendar.MINUTE));
        objTime.setSecond(pTime.get(Calendar.SECOND));

        return objTime;
    }

}
