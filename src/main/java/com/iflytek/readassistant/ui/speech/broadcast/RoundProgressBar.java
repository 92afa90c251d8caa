/*
 * Draws a circular progress indicator: a background ring, a progress arc or filled wedge, and
 * optionally a centered percentage. The colors, sizes, max, text flag and style are read once from
 * styled attributes in the constructor. setProgress checks and stores the value and schedules a
 * redraw, and onDraw works everything out from the view width and the stored fields.
 */
package com.iflytek.readassistant.ui.speech.broadcast;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.iflytek.readassistant.R;

/**
 * 自定义的圆形带进度条
 */
public class RoundProgressBar extends View {
    /**
     * 画笔对象
     */
    private Paint paint;

    /**
     * 圆环颜色
     */
    private int backColor;

    /**
     * 圆环进度的颜色
     */
    private int progressColor;

    /**
     * 中间进度百分比的字符串的颜色
     */
    private int textColor;

    /**
     * 中间进度百分比的字符串的字体大小
     */
    private float textSize;

    /**
     * 圆环的宽度
     */
    private float strokeWidth;

    /**
     * 最大进度
     */
    private int max;

    /**
     * 当前进度
     */
    private int progress;

    /**
     * 是否显示中间的进度
     */
    private boolean showText;

    /**
     * 圆环的样式 0：空心 1：实心
     */
    private int style;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public RoundProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();

        // Attributes are read by index within the RoundProgressBar styleable, so the indices must
        // match its declared order; any attribute that is not set takes the default given here.
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs,
                R.styleable.RoundProgressBar);

        // 获取自定义属性和默认值
        backColor = mTypedArray.getColor(0, Color.RED);
        progressColor = mTypedArray.getColor(1,
                Color.GREEN);
        textColor = mTypedArray.getColor(3,
                Color.GREEN);
        textSize = mTypedArray.getDimension(4, 15);
        strokeWidth = mTypedArray.getDimension(2, 5);
        max = mTypedArray.getInteger(5, 100);
        showText = mTypedArray.getBoolean(6, true);
        style = mTypedArray.getInt(7, 0);

        mTypedArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The width alone sets the centre on both axes, so the drawing assumes a square view; the
        // radius is pulled in by half the stroke so the ring stays inside. Example: width 100 and
        // stroke 5 give centre 50 and radius 47.
        int centre = getWidth() / 2;//获取圆心的x坐标
        int radius = (int) (centre - strokeWidth / 2); // 圆环的半径
        paint.setColor(backColor); // 设置圆环背景颜色
        paint.setStyle(Paint.Style.STROKE); // 设置空心
        paint.setStrokeWidth(strokeWidth); // 设置圆环的宽度
        paint.setAntiAlias(true);  // 消除锯齿

        canvas.drawCircle(centre, centre, radius, paint); //画出圆环
        paint.setStrokeWidth(0);
        paint.setColor(textColor);  // 设置文字颜色
        paint.setTextSize(textSize); // 设置文字大小
        paint.setTypeface(Typeface.DEFAULT_BOLD);

        // The division is done in float before the cast: progress 37 of max 100 gives 37. A
        // percent of zero hides the text.
        int percent = (int)(((float)progress / (float)max) * 100);
        float textWidth = paint.measureText(percent + "%"); // 测量字体宽度，我们需要根据字体的宽度设置在圆环中间

        // 显示进度值
        if(showText && percent != 0 && style == 0){
            // 画出进度百分比
            canvas.drawText(percent + "%", centre - textWidth / 2, centre + textSize / 2, paint);
        }

        paint.setStrokeWidth(strokeWidth); // 设置圆环的宽度
        paint.setColor(progressColor);  // 设置进度的颜色
        RectF oval = new RectF(centre - radius, centre - radius, centre
                + radius, centre + radius);  // 用于定义的圆弧的形状和大小的界限

        // The sweep uses integer math and starts at the three o'clock position: progress 25 of max
        // 100 sweeps 90 degrees. max must be positive, or the division throws. Style 1 fills the
        // remaining wedge instead, which here starts at 0 and sweeps 270.
        switch (style) {
            case 0:
                paint.setStyle(Paint.Style.STROKE);
                canvas.drawArc(oval, 0, progress * 360 / max, false, paint);  //根据进度画圆弧
                break;
            case 1:
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                canvas.drawArc(oval, progress * 360 / max - 90, 360 - progress * 360 / max, true, paint);  //根据进度画圆弧
                break;
        }

    }

    /**
     * Rejects negative values, clamps values above max, then stores the result and calls
     * postInvalidate, which may be called off the UI thread.
     */
    public final synchronized void setProgress(int progress) {
        if (progress < 0) {
            throw new IllegalArgumentException("progress not less than 0");
        }
        if (progress > max) {
            progress = max;
        }
        if (progress <= max) {
            this.progress = progress;
            postInvalidate();
        }
    }
}
