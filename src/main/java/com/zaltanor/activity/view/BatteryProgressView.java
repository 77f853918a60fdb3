/*
 * Draws a battery-style gauge: a rounded body in the body color, a white inner rectangle over it,
 * and a fill rising from the bottom whose height is mProgress out of 100. setProgress jumps
 * straight to a value. smoothTo(int) resets progress to zero, then raises it by one per
 * AppConfig.PROGRESS_SPEED delay, reposting a runnable until the target is reached. Colors come
 * from styled attributes, and setColor can later replace the fill color.
 */
package com.zaltanor.activity.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.zaltanor.R;
import com.zaltanor.activity.AppConfig;

public class BatteryProgressView extends View {
    private int mProgress;
    private int mTargetProgress;
    /**
     * Posted by the private smoothTo(); each run advances one step and posts itself again while
     * below the target.
     */
    private Runnable mProgressRunnable = new Runnable() {
        @Override
        public void run() {
            smoothTo();
        }
    };
    private int mBodyColor;
    private int mContentColor;
    private Paint mPaint;

    public BatteryProgressView(Context context) {
        this(context,null);
    }

    public BatteryProgressView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public BatteryProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // The body and content colors fall back to gray and red.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.BatteryProgressView, defStyle, 0);
        mBodyColor = a.getColor(R.styleable.BatteryProgressView_bodyColor, Color.GRAY);
        mContentColor = a.getColor(R.styleable.BatteryProgressView_contentColor, Color.RED);
        a.recycle();

        mPaint = new Paint();
        mPaint.setAntiAlias(true);// 设置画笔为抗锯齿
    }

    public void setProgress(int progress) {
        mProgress = progress;
        invalidate();
    }

    public void smoothTo(int progress) {
        mTargetProgress = progress;
        // Restarting at zero makes every animation climb from empty; a target of zero or less
        // draws no fill, since the loop never starts.
        mProgress = 0;
        smoothTo();
    }

    private void smoothTo() {
        if(mProgress < mTargetProgress){
            ++mProgress;
            invalidate();
            postDelayed(mProgressRunnable, AppConfig.PROGRESS_SPEED);
        }
    }

    public void setColor(int color){
        mContentColor = color;
        invalidate();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        int strokeWidth = 50;//边框与中间分隔间距
        int width = getMeasuredWidth();// 获取当前控件总宽
        int height = getMeasuredHeight();// 获取当前控件总高

        int contentLeft = strokeWidth/2;
        int contentHeight = height - strokeWidth;
        // With height 250, contentHeight is 200, so progress 50 gives 250 - 25 - 100 + 2 = 127 and
        // the fill spans y 127 to 225.
        int contentTop = height - 25 - (int) (contentHeight / 100.0f * mProgress) + 2;//内部进度条高度间距的调整
        int contentRight = width - 25;
        int contentBottom = height - 25;

        int radius = 30;
        int backRectLeft = strokeWidth/2;
        mPaint.setColor(mBodyColor);
        mPaint.setStrokeWidth(strokeWidth);
        RectF rectF = new RectF(0, 0, width, height);

        // Draw order matters: the white rectangle covers the body's interior, and the fill is
        // painted last, on top.
        canvas.drawRoundRect(rectF,radius , radius, mPaint);
        mPaint.setColor(Color.WHITE);
        canvas.drawRect(backRectLeft, backRectLeft, width - 25, height - 25, mPaint);

        // At zero progress the fill is skipped, leaving only the white interior.
        if(mProgress != 0) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(mContentColor);
            canvas.drawRect(contentLeft, contentTop, contentRight, contentBottom, mPaint);
        }

    }

}
