/*
 * Shows a list of items as ViewPager pages with a row of dots, and can rotate through them on a
 * timer. setPages builds one dot per item and an adapter that asks the creator for a new holder
 * per page, and onPageSelected keeps the dots in step. start() posts the next Runnable, which
 * turns one page and posts itself again. The started flag lets onAttachedToWindow resume the loop
 * after onDetachedFromWindow has cancelled it. Call setPages before start, because the timer runs
 * only when there is more than one page.
 */
package com.eldero.android.product.widget.mzbanner;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.eldero.android.product.widget.mzbanner.holder.BannerViewHolder;
import com.eldero.android.product.widget.mzbanner.holder.MZHolderCreator;

import java.util.ArrayList;
import java.util.List;

/**
 * A ViewPager banner: one page per data item, made by the holders the creator gives, with a dot
 * indicator at the bottom. After start() it moves to the next page every delayed time, from the
 * last back to the first; it rests while out of the window.
 */
public class MZBannerView extends FrameLayout {

    private final ViewPager pager;
    private final LinearLayout indicator;
    /**
     * Shared by the timer and the adapter. setPages assigns the caller's list here directly.
     */
    private List<?> pages = new ArrayList<>();
    /**
     * Read each time the Runnable is posted again, so a new delay applies from the next turn.
     */
    private int delayedTime = 3000;
    private boolean started;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // Wraps round: with 3 pages, page 2 moves to page 0.
            pager.setCurrentItem((pager.getCurrentItem() + 1) % pages.size());
            // Posting itself again keeps the loop running until removeCallbacks cancels it.
            postDelayed(this, delayedTime);
        }
    };

    public MZBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        // Lets pages draw into the padding that setPagePadding sets, so neighbouring pages show at
        // the sides.
        pager.setClipToPadding(false);
        addView(pager, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        indicator = new LinearLayout(context);
        addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < indicator.getChildCount(); i++) {
                    // Dot i stands for page i, because setPages adds one dot per item in order.
                    indicator.getChildAt(i).setAlpha(i == position ? 1f : 0.4f);
                }
            }
        });
    }

    public void setIndicatorVisible(boolean visible) {
        indicator.setVisibility(visible ? VISIBLE : GONE);
    }

    /** Milliseconds between automatic page turns. */
    public void setDelayedTime(int delayedTime) {
        this.delayedTime = delayedTime;
    }

    /** Lets the neighbouring pages show this many pixels on the left and right. */
    public void setPagePadding(int left, int right) {
        pager.setPadding(left, 0, right, 0);
    }

    public void addPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pager.addOnPageChangeListener(listener);
    }

    /** Replaces the pages with one per item of data; the creator gives each page its holder. */
    public void setPages(List<?> data, MZHolderCreator creator) {
        pages = data;
        // Dots are 6dp across, for example 18px at density 3. Each has half that as side margin
        // and a full size above and below.
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        indicator.removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            View dot = new View(getContext());
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(0xFFFFFFFF);
            dot.setBackground(circle);
            // The first dot starts selected to match a new adapter's page 0.
            dot.setAlpha(i == 0 ? 1f : 0.4f);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(size / 2, size, size / 2, size);
            indicator.addView(dot, params);
        }
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return data.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page is keyed by its own view, so an identity comparison is enough.
                return view == object;
            }

            @SuppressWarnings("unchecked")
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // A new holder is created for every page the pager instantiates. Holders are not
                // kept after destroyItem.
                BannerViewHolder holder = creator.createViewHolder();
                View view = holder.createView(container.getContext());
                // The holder is a raw BannerViewHolder, so the item is passed unchecked, which is
                // why the warning is suppressed.
                holder.onBind(container.getContext(), position, data.get(position));
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    /** Starts turning pages automatically when there is more than one. */
    public void start() {
        started = true;
        // Any pending turn is cancelled first, so repeated start calls never queue two loops.
        removeCallbacks(next);
        if (pages.size() > 1) {
            postDelayed(next, delayedTime);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes only if start was called before, so a banner that was never started stays still.
        if (started) {
            start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the loop while the view is out of the window. started stays set, so reattaching
        // resumes it.
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
