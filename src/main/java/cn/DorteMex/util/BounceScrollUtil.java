/*
 * Adds a bounce margin of bouncePx to both ends of a scroll view's first child and then keeps that
 * margin hidden. Whenever the user lifts a finger, or scrolling stops inside the margin, the view
 * smooth-scrolls back to the nearest end of the real content. Vertical and horizontal variants
 * take the same steps: pad the child, wait for the first global layout, turn off overscroll, track
 * touches, debounce scroll changes and schedule a first settle. A touching flag per call keeps
 * settling from fighting an active drag. The view must already contain its child.
 */
package cn.DorteMex.util;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

/**
 * 主要用于垂直和水平滚动的bounce提示
 */

public class BounceScrollUtil {
    public static void bounceVertical(final ScrollView scrollView, final int bouncePx) {
        View firstChild = scrollView.getChildAt(0);
        final int originalChildPaddingTop = firstChild.getPaddingTop();
        final int originalChildPaddingBottom = firstChild.getPaddingBottom();
        // Padding is added on top of any existing padding, so the content grows by 2 × bouncePx.
        firstChild.setPadding(firstChild.getPaddingLeft(), firstChild.getPaddingTop() + bouncePx,
                firstChild.getPaddingRight(), firstChild.getPaddingBottom() + bouncePx);
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(
                new OnGlobalLayoutListener() {
                    boolean touching = false;
                    // Checks the top edge first: with bouncePx 40, any scrollY up to 40 snaps to
                    // the top. Otherwise outer is how far the child's bottom lies below the
                    // viewport, and a value within bouncePx snaps to the bottom.
                    final Runnable settleRunnable = () -> {
                        int scrollY = scrollView.getScrollY();
                        int outer = scrollView.getChildAt(0).getBottom() - scrollY - scrollView.getMeasuredHeight();
                        if (scrollY <= bouncePx && !touching) {
                            scrollToTop();
                        } else if (outer <= bouncePx && !touching) {
                            scrollToBottom();
                        }
                    };

                    @Override
                    public void onGlobalLayout() {
                        // Removed on the first layout so the setup below runs only once.
                        scrollView.getViewTreeObserver().removeGlobalOnLayoutListener(
                                this);
                        applyOverScrollMode();
                        scrollView.setOnTouchListener((View v, MotionEvent event) -> {
                            if (event.getAction() == MotionEvent.ACTION_DOWN
                                    || event.getAction() == MotionEvent.ACTION_POINTER_DOWN) {
                                touching = true;
                            } else if (event.getAction() == MotionEvent.ACTION_UP
                                    || event.getAction() == MotionEvent.ACTION_CANCEL) {
                                touching = false;
                                scrollView.post(settleRunnable);
                            }
                            // Returning false leaves the event to the ScrollView, so scrolling
                            // itself is unchanged.
                            return false;
                        });
                        scrollView.getViewTreeObserver().addOnScrollChangedListener(
                                () -> {
                                    if (!touching && scrollView != null && scrollView.getHandler() != null) {
                                        // Each scroll change while not touching pushes the settle
                                        // 100 ms later, so it runs once scrolling has been still
                                        // for that long.
                                        scrollView.getHandler().removeCallbacks(settleRunnable);
                                        scrollView.postDelayed(settleRunnable, 100);
                                    }
                                });
                        // First settle after 300 ms; at scrollY 0 it takes the top branch and
                        // hides the top margin on first show.
                        scrollView.postDelayed(settleRunnable, 1000 - 2 * 350);
                    }

                    @SuppressLint("NewApi")
                    private void applyOverScrollMode() {
                        scrollView
                                .setOverScrollMode(View.OVER_SCROLL_NEVER);
                    }

                    // E.g. child bottom 1000, height 600, bouncePx 40 and original bottom padding
                    // 0 give a target of 360, leaving the 40 px margin below the viewport.
                    final void scrollToBottom() {
                        scrollView
                                .smoothScrollTo(scrollView.getScrollX(),
                                        scrollView.getChildAt(0).getBottom()
                                                - scrollView.getMeasuredHeight() - bouncePx + originalChildPaddingBottom);
                    }

                    // With original top padding 0 the target is bouncePx, which scrolls the added
                    // top padding just out of view.
                    final void scrollToTop() {
                        scrollView.smoothScrollTo(scrollView.getScrollX(), bouncePx - originalChildPaddingTop);
                    }
                });
    }

    public static void bounceHorizontal(final HorizontalScrollView scrollView, final int bouncePx) {
        View firstChild = scrollView.getChildAt(0);
        // Despite their names these hold the child's left and right padding.
        final int originalChildPaddingTop = firstChild.getPaddingLeft();
        final int originalChildPaddingBottom = firstChild.getPaddingRight();
        firstChild.setPadding(firstChild.getPaddingLeft() + bouncePx, firstChild.getPaddingTop(),
                firstChild.getPaddingRight() + bouncePx, firstChild.getPaddingBottom());
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(
                new OnGlobalLayoutListener() {
                    boolean touching = false;
                    final Runnable settleRunnable = () -> {
                        int scrollX = scrollView.getScrollX();
                        // Same rule as the vertical case along x: the left edge is checked first,
                        // then how far the child's right edge lies beyond the viewport.
                        int outer = scrollView.getChildAt(0).getRight() - scrollX - scrollView.getMeasuredWidth();
                        if (scrollX <= bouncePx && !touching) {
                            scrollToLeft();
                        } else if (outer <= bouncePx && !touching) {
                            scrollToRight();
                        }
                    };

                    @Override
                    public void onGlobalLayout() {
                        scrollView.getViewTreeObserver().removeGlobalOnLayoutListener(
                                this);
                        applyOverScrollMode();
                        scrollView.setOnTouchListener((View v, MotionEvent event) -> {
                            if (event.getAction() == MotionEvent.ACTION_DOWN
                                    || event.getAction() == MotionEvent.ACTION_POINTER_DOWN) {
                                touching = true;
                            } else if (event.getAction() == MotionEvent.ACTION_UP
                                    || event.getAction() == MotionEvent.ACTION_CANCEL) {
                                touching = false;
                                scrollView.post(settleRunnable);
                            }
                            return false;
                        });
                        scrollView.getViewTreeObserver().addOnScrollChangedListener(
                                () -> {
                                    if (!touching && scrollView != null && scrollView.getHandler() != null) {
                                        scrollView.getHandler().removeCallbacks(settleRunnable);
                                        // Horizontal scrolling waits 50 ms of stillness instead of
                                        // 100.
                                        scrollView.postDelayed(settleRunnable, 50);
                                    }
                                });
                        // First settle after 200 ms.
                        scrollView.postDelayed(settleRunnable, 1000 - 4 * 200);
                    }

                    @SuppressLint("NewApi")
                    private void applyOverScrollMode() {
                        scrollView
                                .setOverScrollMode(View.OVER_SCROLL_NEVER);
                    }

                    // Target x is child right minus width minus bouncePx plus the original right
                    // padding, mirroring scrollToBottom.
                    final void scrollToRight() {
                        scrollView
                                .smoothScrollTo(scrollView.getChildAt(0).getRight()
                                                - scrollView.getMeasuredWidth() - bouncePx + originalChildPaddingBottom,
                                        scrollView.getScrollY());
                    }

                    final void scrollToLeft() {
                        // E.g. bouncePx 30 with left padding 0 scrolls to x 30.
                        scrollView.smoothScrollTo(bouncePx - originalChildPaddingTop, scrollView.getScrollY());
                    }
                });
    }
}
