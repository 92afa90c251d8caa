/*
 * Draws the image normally and then multiplies a tint over the whole canvas unless the color is
 * white; changing the color repaints the view.
 */
package com.iflytek.skin.manager.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 带阴影颜色的ImageView：绘制完成后以MULTIPLY叠加阴影颜色，白色表示无阴影
 */
public class ShadowImageView extends ImageView {

    private int shadowColor = Color.WHITE;

    public ShadowImageView(Context context) {
        super(context);
    }

    public ShadowImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShadowImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置阴影颜色，夜间模式下用来压暗图片
     */
    public void setShadowColor(int color) {
        // Skips invalidate when the color is unchanged, so applying the same skin again causes no
        // redraw.
        if (shadowColor != color) {
            shadowColor = color;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // MULTIPLY with white changes nothing, so the day skin draws no shadow.
        if (shadowColor != Color.WHITE) {
            // Android's MULTIPLY keeps alpha Sa times Da and color Sc times Dc. Transparent pixels
            // therefore stay clear, and a 0xFF808080 shadow turns a 255 channel into about 128.
            canvas.drawColor(shadowColor, PorterDuff.Mode.MULTIPLY);
        }
    }
}
