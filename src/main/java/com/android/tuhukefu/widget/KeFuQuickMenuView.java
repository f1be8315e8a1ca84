/*
 * Shows a horizontal strip of quick-reply buttons backed by a RecyclerView, next to a separate
 * fixed menu container with a mask image. setRobotBubbleButton and setSlidingButton pass a button
 * list and its source message into one shared adapter, which is created on the first call to
 * either. Taps flow from the adapter's SlidingItemClickListener to the outer OnItemClickListener
 * and then to click tracking. The adapter's reported position picks which stored message is sent
 * with the tracking call. While the fixed container is visible, a scroll listener shows the mask
 * once the list has moved away from its start.
 */
package com.android.tuhukefu.widget;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.tuhukefu.bean.BubbleButtonBean;
import com.android.tuhukefu.bean.KeFuMessage;
import com.android.tuhukefu.widget.adapter.KeFuMenuSlidingButtonAdapter;
import com.android.tuhukefu.widget.decoration.SpaceItemDecoration;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.kefu.R;

import listeners.OnItemClickListener;

import java.util.List;

import app.util.ScreenUtils;

import app.util2.GlideUtils;

import kefu.tracking.KeFuTracker;

public class KeFuQuickMenuView extends LinearLayout {

    /**
     * Created by initAdapter on the first setter call and shared by both button lists; null until
     * then.
     */
    public KeFuMenuSlidingButtonAdapter quickMenuAdapter;
    private RecyclerView rvQuickMenu;
    private LinearLayout llDeadMenu;
    private ImageView iv_dead_mask;
    private OnItemClickListener<BubbleButtonBean> onItemClickListener;

    /**
     * Message for the sliding list; sent with click tracking when the adapter reports any position
     * other than 2.
     */
    private KeFuMessage slidingMessage;
    /**
     * Message for the robot list; sent with click tracking when the adapter reports position 2.
     */
    private KeFuMessage deadMessage;

    public KeFuQuickMenuView(Context context) {
        super(context);
        init();
    }

    public KeFuQuickMenuView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public KeFuQuickMenuView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public KeFuQuickMenuView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * 获得横向滑动的总距离。item宽度不固定时无法准确知道滑动的距离，
     * 这里用第一个可见item的位置乘以它的宽度，再减去它的left值来估算已经滑出屏幕的距离。
     */
    public int getScrollXDistance(RecyclerView rv) {
        // The cast needs a LinearLayoutManager, which init installs; any other manager type would
        // throw ClassCastException.
        LinearLayoutManager layoutManager = (LinearLayoutManager) rv.getLayoutManager();
        int distance = 0;
        if (layoutManager != null) {
            int position = layoutManager.findFirstVisibleItemPosition();
            View firstVisibleChildView = layoutManager.findViewByPosition(position);
            if (firstVisibleChildView != null) {
                // Example: the first visible item is at position 3, is 100 px wide and has its
                // left edge at -40, so 3*100 - (-40) = 340 px have scrolled by. The estimate
                // assumes every item has that width. When the list is empty no view is found and
                // the distance stays 0.
                distance = firstVisibleChildView.getWidth() * position - firstVisibleChildView.getLeft();
            }
        }
        return distance;
    }

    /**
     * Builds one button for the fixed container and records a show event (type 2) when it is
     * built. isLast drops the 8dp end margin, so gaps appear only between buttons.
     */
    private View getDeadMenu(@NonNull final BubbleButtonBean f, ViewGroup parent, boolean isLast, final KeFuMessage message) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.kefu_view_holder_dead_menu, parent, false);
        if (!isLast) {
            // The cast holds only when parent is a LinearLayout, because inflating with a parent
            // gives the root that parent's kind of layout params.
            LinearLayout.LayoutParams marginLayoutParams = (LayoutParams) view.getLayoutParams();
            marginLayoutParams.setMarginEnd(ScreenUtils.dp2px(getContext(), 8.0F));
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The outer callback and the click tracking (type 2, with the message captured at
                // build time) run only when a listener is set; the auto-track call below runs on
                // every click.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(f);
                    KeFuTracker.getInstance().trackRelatedQuestionClick(getContext(), 2, f.getName(), message);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        TextView view1 = view.findViewById(R.id.content);
        // With an empty name, the text from the layout stays as inflated.
        if (!TextUtils.isEmpty(f.getName())) {
            view1.setText(f.getName());
        }
        ImageView icon = view.findViewById(R.id.icon);
        // The icon takes up space only when there is an image URL to load.
        if (!TextUtils.isEmpty(f.getImageUrl())) {
            icon.setVisibility(VISIBLE);
            GlideUtils.loadImageSimple(getContext(), icon, f.getImageUrl());
        } else {
            icon.setVisibility(GONE);
        }

        KeFuTracker.getInstance().trackRelatedQuestionShow(getContext(), 2, f.getName(), message);
        return view;
    }

    /**
     * Runs from every constructor before any setter, since initAdapter and the setters use the
     * views found here.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.kefu_widget_quick_menu, this, true);
        iv_dead_mask = findViewById(R.id.iv_dead_mask);
        rvQuickMenu = findViewById(R.id.rvQuickMenu);
        rvQuickMenu.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rvQuickMenu.addItemDecoration(new SpaceItemDecoration(0, 0));
        // The mask appears once the estimated scroll distance is above 0 and hides again at 0.
        // While the fixed container is gone, the mask is left as it is.
        rvQuickMenu.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (llDeadMenu.getVisibility() == GONE) {
                    return;
                }
                int scrollXDistance = getScrollXDistance(recyclerView);
                if (scrollXDistance > 0) {
                    iv_dead_mask.setVisibility(VISIBLE);
                } else {
                    iv_dead_mask.setVisibility(GONE);
                }
            }
        });
        // Looked up after the listener is registered. That is fine, because the listener reads
        // this field only when a scroll event fires, after init has returned.
        llDeadMenu = findViewById(R.id.ll_dead_menu);

    }

    /**
     * Creates and attaches the adapter only once; later calls reuse it. So the two setters may be
     * called in either order and both fill the same adapter.
     */
    private void initAdapter() {
        if (quickMenuAdapter == null) {
            quickMenuAdapter = new KeFuMenuSlidingButtonAdapter(getContext());
            rvQuickMenu.setAdapter(quickMenuAdapter);
            quickMenuAdapter.setOnItemClickListener(new SlidingItemClickListener<BubbleButtonBean>() {
                @Override
                public void onItemClick(BubbleButtonBean item, int deadPosition) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(item);
                        // Position 2 marks an item from the robot list and is tracked with
                        // deadMessage; any other value is tracked with slidingMessage.
                        KeFuTracker.getInstance().trackRelatedQuestionClick(getContext(), deadPosition, item.getName(), deadPosition == 2 ? deadMessage : slidingMessage);
                    }
                }
            });
        }
    }

    public void setOnItemClickListener(OnItemClickListener<BubbleButtonBean> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Robot buttons go into the adapter's dead list. The fixed container is hidden here, so the
     * scroll listener stops updating the mask.
     */
    public void setRobotBubbleButton(List<BubbleButtonBean> buttons, KeFuMessage message) {

        llDeadMenu.setVisibility(GONE);
        deadMessage = message;

        initAdapter();
        quickMenuAdapter.setmDeadList(buttons,message);
    }

    /**
     * Sliding buttons fill the adapter's content list; the message is kept for later click
     * tracking.
     */
    public void setSlidingButton(List<BubbleButtonBean> buttons, KeFuMessage message){
        slidingMessage = message;
        initAdapter();
        quickMenuAdapter.setmContentList(buttons,message);
    }

    /**
     * Adapter-side click callback; position is passed on as the tracking type, where 2 selects the
     * robot message.
     */
    public interface SlidingItemClickListener<T> {
        void onItemClick(T item, int position);
    }

}
