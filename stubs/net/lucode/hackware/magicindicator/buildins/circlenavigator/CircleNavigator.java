// Stand-in for the MagicIndicator library's dot navigator (not served by Maven Central).
package net.lucode.hackware.magicindicator.buildins.circlenavigator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;

/**
 * A centred row of dots, one per page; the selected colour slides from dot to dot with the pager.
 */
public class CircleNavigator extends View implements IPagerNavigator {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int circleCount;
    private int selectedCircleColor;
    private int normalCircleColor;
    private int circleSpacing;
    private int radius;
    private int currentIndex;
    private float offset;

    public CircleNavigator(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        radius = (int) (3 * density);
        circleSpacing = (int) (8 * density);
    }

    public void setCircleCount(int circleCount) {
        this.circleCount = circleCount;
        requestLayout();
    }

    public void setSelectedCircleColor(int color) {
        selectedCircleColor = color;
        invalidate();
    }

    public void setNormalCircleColor(int color) {
        normalCircleColor = color;
        invalidate();
    }

    public void setCircleSpacing(int circleSpacing) {
        this.circleSpacing = circleSpacing;
        requestLayout();
    }

    public void setRadius(int radius) {
        this.radius = radius;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = circleCount * radius * 2 + Math.max(0, circleCount - 1) * circleSpacing
                + getPaddingLeft() + getPaddingRight();
        int height = radius * 2 + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    private float centerX(int index) {
        float rowWidth = circleCount * radius * 2 + Math.max(0, circleCount - 1) * circleSpacing;
        return (getWidth() - rowWidth) / 2 + radius + index * (radius * 2 + circleSpacing);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f;
        paint.setColor(normalCircleColor);
        // Every dot is filled here. The library's CircleNavigator draws the unselected dots as
        // stroked outlines, lays the row out from the left padding instead of centring it, and
        // fills only the moving selected dot.
        for (int i = 0; i < circleCount; i++) {
            canvas.drawCircle(centerX(i), cy, radius, paint);
        }
        if (circleCount > 0) {
            float x = centerX(currentIndex);
            if (currentIndex + 1 < circleCount) {
                x += (centerX(currentIndex + 1) - x) * offset;
            }
            paint.setColor(selectedCircleColor);
            canvas.drawCircle(x, cy, radius, paint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        currentIndex = position;
        offset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        currentIndex = position;
        offset = 0f;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void notifyDataSetChanged() {
        requestLayout();
        invalidate();
    }
}
