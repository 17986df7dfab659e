// Stand-in for the refused SmartRefreshLayout library: only the members this app calls.
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * A layout around one content view (a list, usually) that the user pulls down to refresh and
 * pulls up, or scrolls to the end of, to load more. The header sits above the content and the
 * footer below it; both are pulled into view with the content.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final float DRAG_RATE = 0.5f;
    /**
     * Rebounds take 250 ms in this stub, while the library's default rebound duration is 300 ms.
     */
    private static final int REBOUND_DURATION = 250;

    /** Whether pulling down refreshes (setEnableRefresh). */
    private boolean enableRefresh = true;
    /**
     * Pure scroll mode (setEnablePureScrollMode): the content can still be pulled both ways and
     * springs back, but no refresh or load-more is ever started.
     */
    private boolean pureScrollMode = false;
    /** The refresh listener (setOnRefreshListener). */
    private OnRefreshListener refreshListener;

    private boolean enableLoadMore = false;
    private boolean manualLoadMore = false;
    private boolean noMoreData = false;
    private OnLoadMoreListener loadMoreListener;

    private RefreshState state = RefreshState.None;
    private View content;
    private RefreshHeader header;
    private View headerView;
    private View footerView;

    private final int touchSlop;
    private float downY;
    private float lastY;
    private boolean dragging;
    private int spinner;
    private ValueAnimator reboundAnimator;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClipToPadding(false);
        setClipChildren(false);
    }

    // ---------------------------------------------------------------- settings

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    /** Turns pulling down to refresh on or off. */
    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    /** Turns pure scroll mode on or off. */
    public SmartRefreshLayout setEnablePureScrollMode(boolean enabled) {
        pureScrollMode = enabled;
        return this;
    }

    /** Sets the load-more listener; load-more turns on with it unless set by hand before. */
    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        enableLoadMore = enableLoadMore || (!manualLoadMore && listener != null);
        return this;
    }

    /** Turns load-more on or off. */
    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        manualLoadMore = true;
        enableLoadMore = enabled;
        return this;
    }

    /** Replaces the header shown above the content. */
    public SmartRefreshLayout setRefreshHeader(@NonNull RefreshHeader newHeader) {
        if (headerView != null) {
            removeView(headerView);
        }
        header = newHeader;
        headerView = newHeader.getView();
        if (headerView.getParent() instanceof ViewGroup) {
            ((ViewGroup) headerView.getParent()).removeView(headerView);
        }
        addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return this;
    }

    // ---------------------------------------------------------------- finishing

    /** Ends the refresh and pushes the header back; more data may be loaded again. */
    public SmartRefreshLayout finishRefresh() {
        noMoreData = false;
        if (state == RefreshState.Refreshing) {
            int delay = 0;
            if (header != null) {
                setState(RefreshState.RefreshFinish);
                delay = Math.max(0, header.onFinish(this, true));
            }
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    animateSpinner(0, RefreshState.None);
                }
            }, delay);
        }
        return this;
    }

    /** Ends the load-more and pushes the footer back. */
    public SmartRefreshLayout finishLoadMore() {
        if (state == RefreshState.Loading) {
            setState(RefreshState.LoadFinish);
            animateSpinner(0, RefreshState.None);
        }
        return this;
    }

    /**
     * Ends the load-more and marks the data as complete: no further load-more starts until the
     * next refresh ends.
     */
    public SmartRefreshLayout finishLoadMoreWithNoMoreData() {
        noMoreData = true;
        return finishLoadMore();
    }

    @Override
    public boolean autoRefresh() {
        if (state != RefreshState.None || !enableRefresh || pureScrollMode) {
            return false;
        }
        if (getHeight() == 0) {
            // Not laid out yet: start once there is a size to pull the header into.
            post(new Runnable() {
                @Override
                public void run() {
                    autoRefresh();
                }
            });
            return true;
        }
        ensureHeader();
        setState(RefreshState.Refreshing);
        animateSpinner(headerView.getMeasuredHeight(), null);
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
        return true;
    }

    // ---------------------------------------------------------------- children and layout

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Only header children are picked up from inflated views here; the library also takes
            // a RefreshFooter child from the layout file, which this stub never does.
            if (child instanceof RefreshHeader && header == null) {
                header = (RefreshHeader) child;
                headerView = child;
            }
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (content == null && child != headerView && child != footerView
                && !(child instanceof RefreshHeader)) {
            content = child;
            watchContentEnd();
        }
    }

    /** Starts a load-more when a list content is scrolled to its end (auto load-more). */
    private void watchContentEnd() {
        // Only a RecyclerView content starts a load-more on reaching its end in this stub; the
        // library also watches other scrollable content such as AbsListView.
        if (content instanceof RecyclerView) {
            ((RecyclerView) content).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && !recyclerView.canScrollVertically(1) && canLoadMore()
                            && state == RefreshState.None) {
                        ensureFooter();
                        startLoadMore(footerView.getMeasuredHeight());
                    }
                }
            });
        }
    }

    private void ensureHeader() {
        if (headerView == null) {
            // With no header set, this stub builds a bare progress bar, while the library builds a
            // default RefreshHeader through its header creator. This view is no RefreshHeader, so
            // header stays null: no state changes reach it, and finishRefresh pushes it back with
            // no finish delay.
            FrameLayout defaultHeader = new FrameLayout(getContext());
            ProgressBar progressBar = new ProgressBar(getContext());
            int size = (int) (32 * getResources().getDisplayMetrics().density);
            int padding = (int) (12 * getResources().getDisplayMetrics().density);
            defaultHeader.setPadding(0, padding, 0, padding);
            defaultHeader.addView(progressBar, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
            headerView = defaultHeader;
            addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            measureChild(headerView, MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        }
    }

    private void ensureFooter() {
        if (footerView == null) {
            // With no footer set, this stub shows a bare progress bar, while the library builds a
            // default RefreshFooter through its footer creator.
            FrameLayout defaultFooter = new FrameLayout(getContext());
            ProgressBar progressBar = new ProgressBar(getContext());
            int size = (int) (24 * getResources().getDisplayMetrics().density);
            int padding = (int) (12 * getResources().getDisplayMetrics().density);
            defaultFooter.setPadding(0, padding, 0, padding);
            defaultFooter.addView(progressBar, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
            footerView = defaultFooter;
            addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            measureChild(footerView, MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int innerWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        int innerHeight = Math.max(0, height - getPaddingTop() - getPaddingBottom());
        int contentHeight = 0;
        if (content != null) {
            LayoutParams lp = content.getLayoutParams();
            int heightSpec;
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
                heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            } else if (lp != null && lp.height == LayoutParams.WRAP_CONTENT) {
                heightSpec = MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.AT_MOST);
            } else {
                heightSpec = MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.EXACTLY);
            }
            content.measure(MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY), heightSpec);
            contentHeight = content.getMeasuredHeight();
        }
        for (View side : new View[]{headerView, footerView}) {
            if (side != null) {
                side.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            }
        }
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            height = contentHeight + getPaddingTop() + getPaddingBottom();
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
                height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        if (content != null) {
            content.layout(left, top, left + content.getMeasuredWidth(), top + content.getMeasuredHeight());
        }
        if (headerView != null) {
            int h = headerView.getMeasuredHeight();
            headerView.layout(0, top - h, headerView.getMeasuredWidth(), top);
        }
        if (footerView != null) {
            int bottom = getMeasuredHeight() - getPaddingBottom();
            footerView.layout(0, bottom, footerView.getMeasuredWidth(), bottom + footerView.getMeasuredHeight());
        }
        applySpinner();
    }

    // ---------------------------------------------------------------- dragging

    private boolean canRefresh() {
        return enableRefresh && !pureScrollMode;
    }

    private boolean canLoadMore() {
        return enableLoadMore && !noMoreData && !pureScrollMode;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Pulls are taken here only by intercepting touch events; the library also takes them
        // through nested scrolling, which this stub does not implement.
        if (content == null || state == RefreshState.Refreshing || state == RefreshState.Loading) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (Math.abs(dy) > touchSlop) {
                    boolean down = dy > 0 && !content.canScrollVertically(-1) && (canRefresh() || pureScrollMode);
                    boolean up = dy < 0 && !content.canScrollVertically(1) && (canLoadMore() || pureScrollMode);
                    if (down || up) {
                        dragging = true;
                        lastY = ev.getY();
                    }
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                return content != null;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    return onInterceptTouchEvent(ev);
                }
                // The pull follows the finger linearly at half its speed and with no limit, while
                // the library damps the pull more and more once it passes the header's height.
                spinner += (int) ((ev.getY() - lastY) * DRAG_RATE);
                lastY = ev.getY();
                if (spinner > 0) {
                    ensureHeader();
                    setState(spinner >= headerView.getMeasuredHeight() && canRefresh()
                            ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                } else if (spinner < 0) {
                    ensureFooter();
                    setState(-spinner >= footerView.getMeasuredHeight() && canLoadMore()
                            ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
                }
                applySpinner();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    release();
                    return true;
                }
                return false;
            default:
                return dragging;
        }
    }

    private void release() {
        if (state == RefreshState.ReleaseToRefresh) {
            setState(RefreshState.Refreshing);
            animateSpinner(headerView.getMeasuredHeight(), null);
            if (refreshListener != null) {
                refreshListener.onRefresh(this);
            }
        } else if (state == RefreshState.ReleaseToLoad) {
            startLoadMore(footerView.getMeasuredHeight());
        } else {
            animateSpinner(0, RefreshState.None);
        }
    }

    private void startLoadMore(int footerHeight) {
        setState(RefreshState.Loading);
        animateSpinner(-footerHeight, null);
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
    }

    private void setState(RefreshState newState) {
        if (state != newState) {
            RefreshState old = state;
            state = newState;
            if (header != null) {
                header.onStateChanged(this, old, newState);
            }
        }
    }

    private void animateSpinner(int target, final RefreshState endState) {
        if (reboundAnimator != null) {
            reboundAnimator.cancel();
        }
        reboundAnimator = ValueAnimator.ofInt(spinner, target);
        reboundAnimator.setDuration(REBOUND_DURATION);
        reboundAnimator.setInterpolator(new DecelerateInterpolator());
        reboundAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                spinner = (Integer) animation.getAnimatedValue();
                applySpinner();
            }
        });
        reboundAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (endState != null) {
                    setState(endState);
                }
            }
        });
        reboundAnimator.start();
    }

    /** Moves the content, header and footer by the current pull distance. */
    private void applySpinner() {
        if (content != null) {
            content.setTranslationY(spinner);
        }
        if (headerView != null) {
            headerView.setTranslationY(Math.max(0, spinner));
        }
        if (footerView != null) {
            footerView.setTranslationY(Math.min(0, spinner));
        }
    }
}
