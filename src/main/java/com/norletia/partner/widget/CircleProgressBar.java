package com.norletia.partner.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.norletia.partner.R;

/**
 * 圆形进度条
 */
public class CircleProgressBar extends View {
    public Paint backgroundPaint; //背景paint
    public float sweepAngle; // 转角的度数
    public boolean isBattery;// 是否显示电量
    public Paint textPaint; // 绘制文字的画笔
    public int progress = 0;//刷新进度
    public int circleWidth;// 背景圆圈的宽度
    public int firstColor;// 第一种颜色
    /**
     * Only stored; setSecondColor paints the background circle with it.
     */
    public int secondColor;
    /**
     * setProgress takes a percentage and scales it by max / 100. With the default 100 the value
     * passes unchanged.
     */
    public int max = 100; // 总进度
    public int arcWidth;// 进度画笔宽度
    public Paint progressPaint;// 画刻度的画笔


    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public CircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // getIndexCount covers only attributes actually set, so the 4.8dp and 1.6dp defaults never
        // apply. Unset attributes leave width 0 and color 0. Indices other than 0, 2 and 3 are
        // ignored.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.circleProgressBar, defStyleAttr, 0);
        for (int i = 0, n = a.getIndexCount(); i < n; i++) {
            int attr = a.getIndex(i);
            switch (attr) {
                /**
                 * 绘制子刻度的画笔宽度
                 */
                case 0:
                    arcWidth = a.getDimensionPixelSize(attr,( int ) TypedValue.applyDimension( TypedValue.COMPLEX_UNIT_DIP,
                            4.8f, getResources().getDisplayMetrics()));
                    break;

                /**
                 * 背景圆圈的宽度
                 */
                case 2:
                    circleWidth = a.getDimensionPixelSize(attr, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.6f, getResources().getDisplayMetrics()));
                    break;

                /**
                 *   背景圆圈的颜色
                 */
                case 3:
                    firstColor = a.getColor(attr, Color.LTGRAY);
                    break;
            }

        }
        a.recycle();
        /**
         * 背景圆圈画笔
         */
        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true); //抗锯齿
        backgroundPaint.setDither(true);//防抖动
        backgroundPaint.setStrokeWidth(circleWidth);//绘制宽度
        backgroundPaint.setColor(firstColor);//绘制色值

        /**
         * 刻度画笔
         */
        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setDither(true);
        progressPaint.setStrokeWidth(arcWidth);
        progressPaint.setColor(firstColor);

        /**
         * 绘制文字画笔
         */
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setDither(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(firstColor);
        textPaint.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        textPaint.setStrokeWidth(0);
    }

    public final void drawProgressArc(Canvas canvas, int centre, int radius) {
        progressPaint.setStyle(Paint.Style.STROKE);
        RectF rectF = new RectF(centre - radius, centre - radius, centre + radius,
                centre + radius);

        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        // Sweep is progress out of max over 360 degrees, starting at 12 o'clock: 25 of 100 gives
        // 90 degrees.
        sweepAngle = progress * 360.0f / max * 1.0f;
        canvas.drawArc(rectF, -90, sweepAngle, false, progressPaint);
    }

    public final void drawBackgroundCircle(Canvas canvas, int centre, int radius) {
        backgroundPaint.setShader(null);
        backgroundPaint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(centre, centre, radius, backgroundPaint);
    }

    public final void drawPercentText(Canvas canvas, int centre, int radius) {
        // The int cast truncates, so 33.7 shows as "33%".
        float percent = progress * 100.0f / max * 1f;
        String text = (int) percent + "%";
        Rect bounds = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), bounds);
        final Paint.FontMetricsInt fm = textPaint.getFontMetricsInt();
        // Puts the text's vertical middle on the centre: with top -20 and bottom 5 the baseline is
        // centre + 12 - 5 = centre + 7.
        int baseLine = centre + (fm.bottom - fm.top) / 2 - fm.bottom;
        canvas.drawText(text, centre, baseLine, textPaint);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Only the width is read; onMeasure keeps the view square, so this value serves as both x
        // and y.
        int centre = getWidth() / 2; // 获取圆心的x坐标

        // 内圆半径 = centre - 刻度画笔的宽度
        int progressRadius = (int) (centre - progressPaint.getStrokeWidth());
        // 背景圆半径 = 内圆半径 + 刻度画笔宽度/2.0f - 背景圆画笔宽度/2.0f - 3
        int bgRadius = (int) (progressRadius
                + progressPaint.getStrokeWidth() / 2.0f
                - backgroundPaint.getStrokeWidth() / 2.0f) - 3;

        // The background is drawn first so the text and arc paint over it. Width 200, arc stroke
        // 14 and circle stroke 2 give arc radius 86 and background radius 86 + 7 - 1 - 3 = 89.
        drawBackgroundCircle(canvas, centre, bgRadius);

        drawPercentText(canvas, centre, bgRadius);

        drawProgressArc(canvas, centre, progressRadius);

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Forces a square using the smaller side.
        setMeasuredDimension(Math.min(width, height), Math.min(width, height));

    }

    /**
     * 设置背景进度条的宽度
     */
    public void setCircleWidth(int circleWidth) {
        // Takes dp and stores pixels.
        this.circleWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, circleWidth, getResources().getDisplayMetrics());
        backgroundPaint.setStrokeWidth(this.circleWidth);
        invalidate();
    }

    /**
     * 第一种颜色
     */
    public void setFirstColor(int firstColor) {
        this.firstColor = firstColor;
        backgroundPaint.setColor(firstColor);
        invalidate();
    }

    /**
     * 第二种颜色
     */
    public void setSecondColor(int secondColor) {
        this.secondColor = secondColor;
        // Overwrites the background color; the next setProgress replaces all three colors again.
        backgroundPaint.setColor(secondColor);
        invalidate();
    }

    /**
     * 设置是否显示电量
     */
    public void setIsBattery(boolean isBattery) {
        this.isBattery = isBattery;
    }

    /**
     * 设置进度
     */
    public void setProgress(int newProgress) {
        // The clamp uses 100, not max. With max 100, 130 becomes 100 and -5 becomes 0.
        newProgress = newProgress * max / 100; // 按总进度换算
        if (newProgress < 0) {
            newProgress = 0;
        }
        progress = newProgress > 100 ? 100 : newProgress;
        // In normal mode the colors turn red above 50; in battery mode they turn red below 50.
        // Exactly 50 is green in both modes. Call setIsBattery before setProgress, because the
        // color is chosen only here.
        if (progress > 50 && isBattery == false) {
            backgroundPaint.setColor(Color.parseColor("#FF6046"));
            textPaint.setColor(Color.parseColor("#FF6046"));
            progressPaint.setColor(Color.parseColor("#FF6046"));
        } else if (progress < 50 && isBattery == true) {
            backgroundPaint.setColor(Color.parseColor("#FF6046"));
            textPaint.setColor(Color.parseColor("#FF6046"));
            progressPaint.setColor(Color.parseColor("#FF6046"));
        } else {
            backgroundPaint.setColor(Color.parseColor("#00DB79"));
            textPaint.setColor(Color.parseColor("#00DB79"));
            progressPaint.setColor(Color.parseColor("#00DB79"));
        }
        invalidate();

    }
}
