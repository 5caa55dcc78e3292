/*
 * Draws a circle filled from below by two moving sine waves, with a bitmap drawn over them. The
 * constructor reads styled attributes, then builds the paints and the circle geometry, then
 * creates an endless animator whose update listener only calls invalidate. Each onDraw runs
 * drawWaveLayer twice, once in the front color and once half a period ahead in the back color.
 * Both calls lower the shared phase, so each redraw also moves the waves. onSizeChanged sets the
 * wave's angular frequency from the width, and the window attach and detach callbacks start and
 * cancel the animator.
 */
package com.norletia.partner.mvp.view.floatmenu;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v7.app.ActionBarDrawerToggle.permission5.DisplayUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.wifi5G.companion.R;

public class WaveView extends View {

    public Context context;


    /**
     * Default ARGB color for the first wave layer, used only when attribute index 0 is absent.
     */
    public int frontColor = 0xe645a2ff;
    public int backColor = 0xff168aff;
    public int amplitude;
    public Path clipPath;
    public Paint circlePaint;

    /**
     * Radians per pixel along x. It stays 0, and the wave flat, until onSizeChanged runs.
     */
    public double angularFrequency ;
    /**
     * Shared by both layers and lowered on every drawWaveLayer call without ever being wrapped, so
     * it grows more negative for as long as the view redraws.
     */
    public float phase;
    public Path wavePath;
    public Paint fillPaint;

    /**
     * Each front-layer draw lowers phase by waveSpeed/100, and each back-layer draw by
     * waveSpeed/100 plus waveSpeed/90; with the default 2 that is 0.02 and about 0.042.
     */
    public float waveSpeed = 2;

    public ValueAnimator waveAnimator;
    public boolean autoStart;
    public Paint bitmapPaint;
    public Bitmap icon;
    /**
     * Center and radius of the clip circle in pixels, 33dp by 33dp with radius 19dp; the wave is
     * painted only inside it.
     */
    public float circleX;
    public float circleY;
    public float circleRadius;
    public Paint strokePaint;

    /**
     * initAttrs must run before startAnimation because autoStart is read there. The animator is
     * built before layout, so its getWidth() range is 0 to 0 and only its ticks matter.
     */
    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initAttrs(attrs);
        initPaints();
        startAnimation();
    }

    public final void initAttrs(AttributeSet attrs) {
        // Attributes are read by index within the RadarWaveView styleable, so changing the order
        // of that styleable changes which value lands in each field.
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                com.norletia.partner.R.styleable.RadarWaveView);

        int direction = typedArray.getInt(10, 0);
        int waveMode = typedArray.getInt(6, 1);

        // Amplitude in pixels, defaulting to 10dp converted by dpToPx.
        this.amplitude = typedArray.getDimensionPixelOffset(2,
                dpToPx(10));

        this.frontColor = typedArray.getColor(0,
                frontColor);
        this.backColor = typedArray.getColor(1, backColor);

        this.waveSpeed = typedArray.getFloat(7, waveSpeed);
        this.autoStart = typedArray.getBoolean(8, false);
        typedArray.recycle();
    }

    public final void initPaints() {
        // 加载 jg 图片
        icon = BitmapFactory.decodeResource(getResources(), R.drawable.jg);
        // 设置圆心坐标和半径
        circleX = DisplayUtils.dpToPx(getContext(), 33.0F);
        circleY = DisplayUtils.dpToPx(getContext(), 33.0F);
        circleRadius = DisplayUtils.dpToPx(getContext(), 19.0F);

        wavePath = new Path();

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);


        clipPath = new Path();
        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setStrokeWidth(50);
        circlePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        circlePaint.setColor(Color.RED);
        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        // 添加边框画笔
        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStrokeWidth(5);
        //边框效果（仅描边，不填充）
        strokePaint.setStyle(Paint.Style.STROKE);
        //边框颜色（红色）
        strokePaint.setColor(Color.RED);
    }

    @Override
    public void onDraw(Canvas canvas) {

        // The front layer is drawn first and the back layer second, so the back-colored wave sits
        // on top where the two overlap. The 0.5 advance shifts it by half a radian period, that
        // is, pi/2.
        drawWave(canvas, 0 , true);
        drawWave(canvas, 0.5f , false);
        canvas.drawBitmap(icon, 0, 0, bitmapPaint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        h = getWidth();
        // One full sine period spans the width minus 15dp. For example, a 200px view at density 2
        // gives 2π/(200-30) ≈ 0.037 rad per pixel.
        this.angularFrequency = Math.PI*2/(getWidth()-dpToPx(15));
    }

    public final void drawWave(Canvas canvas,float advancePhase, boolean isFront) {
        drawWaveLayer(canvas, advancePhase, isFront);
    }

    public final void startAnimation() {
        // The update listener ignores the animated value and only calls invalidate. The 5000 ms
        // duration and infinite repeat just keep frames coming.
        waveAnimator = ValueAnimator.ofInt(0, getWidth());
        waveAnimator.setDuration(5000);
        waveAnimator.setRepeatCount(ValueAnimator.INFINITE);
        waveAnimator.setInterpolator(new LinearInterpolator());
        waveAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                invalidate();
            }
        });

        if (autoStart) {
            waveAnimator.start();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Back in a window after a detach stopped it.
        if (autoStart && !waveAnimator.isStarted()) {
            waveAnimator.start();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The animator repeats without end; out of its window it would keep ticking and hold the view.
        waveAnimator.cancel();
    }

    /**
     * The result is cut down to a whole number, not rounded; 10dp at density 2.75 gives 27.5,
     * which becomes 27.
     */
    public int dpToPx(int dp) {
        return (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    public final void drawWaveLayer(Canvas canvas,float advancePhase, boolean isFront) {
        // The front color is set first, and the back-layer branch overrides it and lowers phase a
        // second time in the same call.
        phase -= waveSpeed/100;
        fillPaint.setColor(frontColor);
        if (!isFront) {
            fillPaint.setColor(backColor);
            phase -= waveSpeed/90;
        }

        clipPath.reset();
        wavePath.reset();
        wavePath.reset();
        wavePath.moveTo(0, 0);

        // The curve is sampled every 20px, so the last point can fall short of the right edge; the
        // next lineTo to (width, height) covers that gap.
        for (float x = 0; x <= getWidth(); x += 20) {
            // y = amplitude·sin(ω·x + phase + advancePhase·π) + 84, so the wave centers 84px below
            // the top. With amplitude 20 and a sine of 1, y = 104.
            float y = ((float) (amplitude * Math.sin(angularFrequency * x + phase + advancePhase * Math.PI)+84));
            wavePath.lineTo(x, y);
        }

        // These points close the shape along the bottom edge, so the filled region is everything
        // under the curve.
        wavePath.lineTo(getWidth(), getHeight());
        wavePath.lineTo(0, getHeight());
        wavePath.close();

        // 只绘制波浪落在圆内的部分
        clipPath.addCircle(circleX, circleY, circleRadius, Path.Direction.CW);
        // Only the part of the circle that lies under the wave survives, and that intersection is
        // painted with the current layer color.
        clipPath.op(wavePath, Path.Op.INTERSECT);
        canvas.drawPath(clipPath, fillPaint);

    }

}
