/*
 * Binds a layout rooted at a LinearLayout that holds four text views named for hour, minute, point
 * and second, exposing them as final fields. Both inflate overloads inflate that layout and hand
 * the root to bind, which finds the four views by id in that order and builds the object only if
 * every one is present.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.TuhuMediumTextView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewCmsMarketingTitleSeckillBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TuhuMediumTextView tvSeckillTimeHour;

    @NonNull
    public final TuhuMediumTextView tvSeckillTimeMinute;

    @NonNull
    public final TuhuBoldTextView tvSeckillTimePoint;

    @NonNull
    public final TuhuMediumTextView tvSeckillTimeSec;

    private ViewCmsMarketingTitleSeckillBinding(@NonNull LinearLayout rootView,
            @NonNull TuhuMediumTextView tvSeckillTimeHour, @NonNull TuhuMediumTextView tvSeckillTimeMinute,
            @NonNull TuhuBoldTextView tvSeckillTimePoint, @NonNull TuhuMediumTextView tvSeckillTimeSec) {
        this.rootView = rootView;
        this.tvSeckillTimeHour = tvSeckillTimeHour;
        this.tvSeckillTimeMinute = tvSeckillTimeMinute;
        this.tvSeckillTimePoint = tvSeckillTimePoint;
        this.tvSeckillTimeSec = tvSeckillTimeSec;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewCmsMarketingTitleSeckillBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewCmsMarketingTitleSeckillBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the call returns the layout root, which bind casts to
        // LinearLayout; attaching is done afterwards with addView, which needs a non-null parent
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.view_cms_marketing_title_seckill, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Sets id before each lookup so that, when a lookup returns null, the break leaves it naming
     * that view; with tv_seckill_time_minute absent, the message names it even though
     * tv_seckill_time_hour was found.
     */
    @NonNull
    public static ViewCmsMarketingTitleSeckillBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tv_seckill_time_hour;
            TuhuMediumTextView tvSeckillTimeHour = (TuhuMediumTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSeckillTimeHour == null) {
                break missingId;
            }

            id = R.id.tv_seckill_time_minute;
            TuhuMediumTextView tvSeckillTimeMinute = (TuhuMediumTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSeckillTimeMinute == null) {
                break missingId;
            }

            id = R.id.tv_seckill_time_point;
            // This cast uses a different text view type from the other three lookups; the layout
            // must declare this view as that type or a subclass, or a ClassCastException is
            // thrown.
            TuhuBoldTextView tvSeckillTimePoint = (TuhuBoldTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSeckillTimePoint == null) {
                break missingId;
            }

            id = R.id.tv_seckill_time_sec;
            TuhuMediumTextView tvSeckillTimeSec = (TuhuMediumTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSeckillTimeSec == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only here, after all lookups, so a wrong root type
            // surfaces only once the four child views have been found.
            return new ViewCmsMarketingTitleSeckillBinding((LinearLayout) rootView, tvSeckillTimeHour,
                    tvSeckillTimeMinute, tvSeckillTimePoint, tvSeckillTimeSec);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
