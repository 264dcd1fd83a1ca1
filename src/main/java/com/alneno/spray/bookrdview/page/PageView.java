/*
 * Draws the pages PgLoader supplies and turns touches into page turns. PgLoader owns the layout
 * and the reading position; this view keeps only the page shown before the last turn and a 300 ms
 * animator whose progress from 0 to 1 places the outgoing and incoming page. Until setPageLoader
 * is called, onDraw and onTouchEvent do nothing. Size changes go to PgLoader.prepareDisplay so the
 * chapter is laid out again for the new size.
 */
package com.alneno.spray.bookrdview.page;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Shows the page PgLoader lays out. A tap on the left third turns back, on the right third
 * forward, in the middle it asks for the menu; a swipe turns too (vertically in SCROLL mode).
 * COVER, SIMULATION, SLIDE and SCROLL animate the turn, NONE turns at once.
 */
public class PageView extends View {

    public interface TouchListener {
        void center();
    }

    private PgLoader mPageLoader;
    private TouchListener mTouchListener;
    /**
     * Stays COVER only until PgLoader's constructor applies the saved mode.
     */
    private PgMode mPageMode = PgMode.COVER;
    /**
     * How far in pixels a finger may move between down and up and still count as a tap.
     */
    private final int mTouchSlop;
    private float mDownX, mDownY;

    /**
     * Each frame calls invalidate (see the constructor), and onDraw reads the animated value; it
     * runs only while a turn is shown.
     */
    private final ValueAnimator mAnimator = ValueAnimator.ofFloat(0f, 1f).setDuration(300);
    private PgLoader.TxtPage mFromPage;
    private boolean isNext;

    public PageView(Context context) {
        this(context, null);
    }

    public PageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mAnimator.addUpdateListener(animation -> invalidate());
    }

    void setPageLoader(PgLoader loader) {
        mPageLoader = loader;
    }

    public void setTouchListener(TouchListener listener) {
        mTouchListener = listener;
    }

    void setPageMode(PgMode pageMode) {
        mPageMode = pageMode;
        // Ending the animator snaps a turn in progress to its end, so the next draw shows only the
        // current page.
        mAnimator.end();
    }

    public boolean isRunning() {
        return mAnimator.isRunning();
    }

    /**
     * Called by PgLoader after it moved to another page: from is the page shown until now.
     */
    void turn(PgLoader.TxtPage from, boolean next) {
        // A turn still running is finished first, so quick taps replace the from page instead of
        // stacking animations.
        mAnimator.end();
        mFromPage = from;
        isNext = next;
        // No animation in NONE mode, when there was no page before (a loading, empty or error tip
        // was shown), or before the view has a size; invalidate still shows the new page.
        if (mPageMode != PgMode.NONE && from != null && getWidth() > 0) {
            mAnimator.start();
        }
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mPageLoader != null) {
            mPageLoader.prepareDisplay(w, h);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mPageLoader == null) {
            return;
        }
        // Without a running turn only the current page is drawn; a null page makes drawPage draw
        // the status tip.
        if (!mAnimator.isRunning()) {
            mPageLoader.drawPage(canvas, mPageLoader.getCurPage());
            return;
        }
        float p = (float) mAnimator.getAnimatedValue();
        int w = getWidth();
        int h = getHeight();
        // The page leaving moves out, the page coming moves in behind it (COVER) or beside it.
        float out = isNext ? -p : p;
        float in = isNext ? 1 - p : p - 1;
        if (mPageMode == PgMode.SCROLL) {
            drawAt(canvas, mFromPage, 0, out * h);
            drawAt(canvas, mPageLoader.getCurPage(), 0, in * h);
        } else if (mPageMode == PgMode.SLIDE) {
            drawAt(canvas, mFromPage, out * w, 0);
            drawAt(canvas, mPageLoader.getCurPage(), in * w, 0);
        } else if (isNext) {
            drawAt(canvas, mPageLoader.getCurPage(), 0, 0);
            drawAt(canvas, mFromPage, out * w, 0);
        } else {
            drawAt(canvas, mFromPage, 0, 0);
            drawAt(canvas, mPageLoader.getCurPage(), in * w, 0);
        }
    }

    /**
     * save/restore keeps each page's shift and clip from reaching the next draw; the clip makes
     * drawPage's background fill cover only this page's shifted area, not the other page.
     */
    private void drawAt(Canvas canvas, PgLoader.TxtPage page, float dx, float dy) {
        canvas.save();
        canvas.translate(dx, dy);
        canvas.clipRect(0, 0, getWidth(), getHeight());
        mPageLoader.drawPage(canvas, page);
        canvas.restore();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mPageLoader == null) {
            return false;
        }
        // Only down and up are read; returning true for every event keeps the following events of
        // the gesture coming to this view.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mDownX = event.getX();
            mDownY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            float dx = event.getX() - mDownX;
            float dy = event.getY() - mDownY;
            float move = mPageMode == PgMode.SCROLL ? dy : dx;
            // A move past the slop on either axis is a swipe, but only the mode's axis turns: in
            // SCROLL mode a sideways swipe of dx = 100, dy = 5 with a slop of 16 does nothing, and
            // it is not a tap either.
            if (Math.abs(dx) > mTouchSlop || Math.abs(dy) > mTouchSlop) {
                if (Math.abs(move) > mTouchSlop) {
                    if (move < 0) {
                        mPageLoader.next();
                    } else {
                        mPageLoader.prev();
                    }
                }
            } else if (mDownX < getWidth() / 3f) {
                mPageLoader.prev();
            } else if (mDownX > getWidth() * 2 / 3f) {
                mPageLoader.next();
            } else if (mTouchListener != null) {
                mTouchListener.center();
            }
        }
        return true;
    }
}
