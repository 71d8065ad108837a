/*
 * Stand-in for com.gigamole.infinitecycleviewpager.VerticalInfiniteCycleViewPager, a library that
 * no registry reached here serves: a support ViewPager whose pages are laid out and swiped
 * vertically, with an animation duration and an automatic scroll that wraps around at the ends.
 */
package com.gigamole.infinitecycleviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

public class VerticalInfiniteCycleViewPager extends ViewPager {

    private static final int AUTO_SCROLL_INTERVAL = 3000;

    private int scrollDuration;
    private boolean autoScrollForward;

    private final Runnable autoScroll = new Runnable() {
        @Override
        public void run() {
            int count = getAdapter() == null ? 0 : getAdapter().getCount();
            if (count > 0) {
                int step = autoScrollForward ? 1 : count - 1;
                setCurrentItem((getCurrentItem() + step) % count, true);
            }
            postDelayed(this, AUTO_SCROLL_INTERVAL);
        }
    };

    public VerticalInfiniteCycleViewPager(Context context) {
        super(context);
        init();
    }

    public VerticalInfiniteCycleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOverScrollMode(OVER_SCROLL_NEVER);
        // Each page is moved back over the horizontal offset and along the vertical axis instead.
        setPageTransformer(false, new PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                page.setTranslationX(page.getWidth() * -position);
                page.setTranslationY(page.getHeight() * position);
            }
        });
    }

    /**
     * The time, in ms, that one animated page change takes.
     */
    public void setScrollDuration(int duration) {
        scrollDuration = duration;
        try {
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            scroller.set(this, new Scroller(getContext(), new DecelerateInterpolator()) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int duration) {
                    super.startScroll(startX, startY, dx, dy, scrollDuration);
                }
            });
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Moves on by one page every few seconds, forward or backward, wrapping around at the ends.
     */
    public void startAutoScroll(boolean isForward) {
        autoScrollForward = isForward;
        removeCallbacks(autoScroll);
        postDelayed(autoScroll, AUTO_SCROLL_INTERVAL);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(autoScroll);
        super.onDetachedFromWindow();
    }

    /**
     * Hands a vertical swipe to ViewPager as a horizontal one.
     */
    private MotionEvent swapXY(MotionEvent event) {
        float width = getWidth();
        float height = getHeight();
        event.setLocation((event.getY() / height) * width, (event.getX() / width) * height);
        return event;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean intercepted = super.onInterceptTouchEvent(swapXY(event));
        swapXY(event);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(swapXY(event));
    }
}
