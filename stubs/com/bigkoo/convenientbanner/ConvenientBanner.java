// Stand-in for the ConvenientBanner library's view (not served by Maven Central).
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;

import java.util.ArrayList;
import java.util.List;

/**
 * A pager of banner pages with a row of page dots at the bottom. It can loop past the last page
 * back to the first and turn pages by itself at a fixed interval.
 */
public class ConvenientBanner<T> extends FrameLayout {
    /** Pages offered on each side of the start when looping. */
    private static final int LOOP_SPAN = 1000;

    private final BannerPager pager;
    private final LinearLayout pointGroup;
    private final List<ImageView> points = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<T> data = new ArrayList<>();
    private CBViewHolderCreator holderCreator;
    private Drawable[] indicatorDrawables;
    private boolean canLoop = true;
    private boolean turning;
    private long turningInterval;

    private final Runnable turnTask = new Runnable() {
        @Override
        public void run() {
            if (turning && pager.getAdapter() != null && pager.getAdapter().getCount() > 1) {
                int next = pager.getCurrentItem() + 1;
                pager.setCurrentItem(next < pager.getAdapter().getCount() ? next : 0, true);
                handler.postDelayed(this, turningInterval);
            }
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new BannerPager(context);
        addView(pager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        pointGroup = new LinearLayout(context);
        pointGroup.setOrientation(LinearLayout.HORIZONTAL);
        int margin = (int) (8 * context.getResources().getDisplayMetrics().density);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = margin;
        addView(pointGroup, lp);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updatePoints();
            }
        });
    }

    public ConvenientBanner setPages(CBViewHolderCreator holderCreator, List<T> items) {
        this.holderCreator = holderCreator;
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
        pager.setAdapter(new BannerAdapter());
        pager.setCurrentItem(startPosition(), false);
        buildPoints();
        return this;
    }

    /**
     * @param drawables the dot of an unselected page, then the dot of the selected page
     */
    public ConvenientBanner setPageIndicator(Drawable[] drawables) {
        indicatorDrawables = drawables;
        buildPoints();
        return this;
    }

    public ConvenientBanner setPointViewVisible(boolean visible) {
        pointGroup.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public ConvenientBanner setCanLoop(boolean canLoop) {
        if (this.canLoop != canLoop) {
            this.canLoop = canLoop;
            int page = realPosition(pager.getCurrentItem());
            if (pager.getAdapter() != null) {
                pager.getAdapter().notifyDataSetChanged();
                pager.setCurrentItem(canLoop ? startPosition() + page : page, false);
            }
        }
        return this;
    }

    public ConvenientBanner setManualPageable(boolean manualPageable) {
        pager.manualPageable = manualPageable;
        return this;
    }

    public ConvenientBanner startTurning(long interval) {
        stopTurning();
        turning = true;
        turningInterval = interval;
        handler.postDelayed(turnTask, interval);
        return this;
    }

    public void stopTurning() {
        turning = false;
        handler.removeCallbacks(turnTask);
    }

    /**
     * @return the item shown now, counted from 0
     */
    public int getCurrentItem() {
        return realPosition(pager.getCurrentItem());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A finger on the banner pauses the turning until it lifts.
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            handler.removeCallbacks(turnTask);
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && turning) {
            handler.removeCallbacks(turnTask);
            handler.postDelayed(turnTask, turningInterval);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(turnTask);
        super.onDetachedFromWindow();
    }

    private int startPosition() {
        return canLoop && data.size() > 1 ? LOOP_SPAN * data.size() : 0;
    }

    private int realPosition(int position) {
        return data.isEmpty() ? 0 : position % data.size();
    }

    private void buildPoints() {
        pointGroup.removeAllViews();
        points.clear();
        if (indicatorDrawables == null || indicatorDrawables.length < 2) {
            return;
        }
        int gap = (int) (3 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < data.size(); i++) {
            ImageView point = new ImageView(getContext());
            point.setPadding(gap, 0, gap, 0);
            pointGroup.addView(point);
            points.add(point);
        }
        updatePoints();
    }

    private void updatePoints() {
        if (indicatorDrawables == null || indicatorDrawables.length < 2) {
            return;
        }
        int current = getCurrentItem();
        for (int i = 0; i < points.size(); i++) {
            points.get(i).setImageDrawable(indicatorDrawables[i == current ? 1 : 0]);
        }
    }

    private final class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return canLoop && data.size() > 1 ? data.size() * LOOP_SPAN * 2 : data.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Holder holder = (Holder) holderCreator.createHolder();
            View view = holder.createView(container.getContext());
            holder.UpdateUI(container.getContext(), data.get(realPosition(position)));
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

    /**
     * A ViewPager that can refuse the finger.
     */
    private static final class BannerPager extends ViewPager {
        boolean manualPageable = true;

        BannerPager(Context context) {
            super(context);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            return manualPageable && super.onInterceptTouchEvent(ev);
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            return manualPageable && super.onTouchEvent(ev);
        }
    }
}
