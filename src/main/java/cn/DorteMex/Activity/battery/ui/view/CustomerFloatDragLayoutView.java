/*
 * Shows a floating coupon-center button inside a cell and, on request, a timed speech-bubble
 * prompt anchored to that button. postBindView registers the button as a click target and
 * subscribes to two events. The first event toggles the button's visibility. The second builds and
 * shows the bubble, starts a five-second dismiss timer and reports an exposure. The dismiss
 * actions and timers of all prompts share one CompositeDisposable, which unbind and detach both
 * clear.
 */
package cn.DorteMex.Activity.battery.ui.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import cn.DorteMex.Activity.battery.BatteryTrackHelper;
import cn.DorteMex.Activity.forum.tools.view.ShadowLayout;
import cn.DorteMex.android.R;
import cn.DorteMex.weidget.popover.view.BasePopupView;
import cn.DorteMex.weidget.popover.Popover;
import cn.DorteMex.weidget.popover.view.CustomBubbleAttachPopup;

import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.cell.CellLifecycleListener;

import cn.DorteMex.util.DensityUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;


/**
 * 优惠券中心
 */
public class CustomerFloatDragLayoutView extends LinearLayout implements CellLifecycleListener {

    /**
     * Found by id in init, so the inflated layout must contain layout_float_drag.
     */
    ShadowLayout layoutFloatDrag;

    /**
     * For each accepted prompt it holds a dismiss action and that prompt's timer subscription.
     * clear() disposes them but keeps the container usable for later binds, unlike dispose().
     */
    private final CompositeDisposable promptTimers = new CompositeDisposable();

    public CustomerFloatDragLayoutView(Context context) {
        this(context, null);
    }

    public CustomerFloatDragLayoutView(Context context,
                                       @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomerFloatDragLayoutView(Context context,
                                       @Nullable AttributeSet attrs,
                                       int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.item_cell_storage_battery_float_drag, this);
        layoutFloatDrag = findViewById(R.id.layout_float_drag);
    }


    @Override
    public void cellInitialized(BaseCell cell) {
    }

    @Override
    public void postBindView(BaseCell cell) {
        // A null cell returns early, so no click target or event observer is registered.
        if (null == cell) return;

        cell.setOnClickListener(layoutFloatDrag, 0);

        cell.observeEventData("isShowCouponCenter", String.class, s -> {
            // Any non-empty string shows the button; null or empty hides it.
            layoutFloatDrag.setVisibility(!TextUtils.isEmpty((CharSequence) s) ? View.VISIBLE : View.GONE);
        });
        cell.observeEventData("couponCenterPrompt", String.class, s -> {
            // A prompt is accepted only while the button is visible, because the bubble anchors to
            // it. A prompt that arrives while the button is hidden is dropped, not deferred.
            if (!TextUtils.isEmpty((CharSequence) s) && layoutFloatDrag.getVisibility() == View.VISIBLE) {
                Popover.Builder popoverBuilder = new Popover.Builder(getContext());
                popoverBuilder.popupInfo.isRequestFocus = true;
                popoverBuilder.popupInfo.isDismissOnTouchOutside = true;
                popoverBuilder.popupInfo.atView = layoutFloatDrag;
                popoverBuilder.popupInfo.offsetX = DensityUtil.dipToPx(getContext(), -4f);
                popoverBuilder.popupInfo.hasShadowBg = false;
                // The context is cast to Activity, so this view must be inflated with an Activity
                // context or the cast throws.
                CustomBubbleAttachPopup.BubbleBuilder bubbleBuilder = new CustomBubbleAttachPopup.BubbleBuilder((Activity) getContext());
                bubbleBuilder.content = "您有限时优惠待领取";
                // Not dismissed by a tap: the timer below takes it down.
                bubbleBuilder.dismissOnClick = false;
                BasePopupView attachPopup = popoverBuilder.asCustom(bubbleBuilder.build());

                // A new popup is built for each accepted prompt event, so each one adds its own
                // dismiss action and its own timer to promptTimers.
                if (!attachPopup.isShow()) {
                    attachPopup.show();
                }
                // Clearing the timers on unbind or detach also closes this bubble.
                promptTimers.add(Disposables.fromAction(attachPopup::dismiss));
                // dismiss the prompt bubble after five seconds
                Observable.timer(5000, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the timer's subscription lets a later clear cancel it before
                        // it fires.
                        promptTimers.add(d);
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // Dismisses only this prompt's popup. Its dismiss action stays in
                        // promptTimers until the next clear, which calls dismiss on it again.
                        attachPopup.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
                // Reported once per accepted prompt event, after the popup and its timer have been
                // set up.
                BatteryTrackHelper.BatteryTrackerEvents.reportCouponCenterExposure();
            }
        });

    }

    @Override
    public void postUnBindView(BaseCell cell) {
        // Runs every stored dismiss action and cancels every timer that has not fired, then leaves
        // the container empty for the next bind.
        promptTimers.clear();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Detach clears as well, so no timer or bubble outlives the view's time in the window.
        promptTimers.clear();
        super.onDetachedFromWindow();
    }
}
