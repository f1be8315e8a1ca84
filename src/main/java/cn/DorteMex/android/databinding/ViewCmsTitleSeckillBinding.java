/*
 * Binds a LinearLayout root holding four text children: three of the custom TuhuMediumTextView
 * type and one plain TextView. bind resolves each by id in declaration order and stops at the
 * first absent one, throwing a NullPointerException that names it. Otherwise it returns an object
 * whose fields all refer to views inside rootView. inflate is the usual entry point; it builds the
 * tree from view_cms_title_seckill and delegates to bind.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.TuhuMediumTextView;

public final class ViewCmsTitleSeckillBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TuhuMediumTextView tvSeckillTimeHour;

  @NonNull
  public final TuhuMediumTextView tvSeckillTimeMinute;

  /**
   * Only this child is assigned as a plain TextView. The other three must be TuhuMediumTextView in
   * the layout, or the assignment from findChildViewById fails with ClassCastException.
   */
  @NonNull
  public final TextView tvSeckillTimePoint;

  @NonNull
  public final TuhuMediumTextView tvSeckillTimeSec;

  private ViewCmsTitleSeckillBinding(@NonNull LinearLayout rootView,
      @NonNull TuhuMediumTextView tvSeckillTimeHour,
      @NonNull TuhuMediumTextView tvSeckillTimeMinute, @NonNull TextView tvSeckillTimePoint,
      @NonNull TuhuMediumTextView tvSeckillTimeSec) {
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
  public static ViewCmsTitleSeckillBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate with no parent: the view stays detached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCmsTitleSeckillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_cms_title_seckill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCmsTitleSeckillBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its id.
    int id;
    missingId: {
      id = R.id.tv_seckill_time_hour;
      TuhuMediumTextView tvSeckillTimeHour = ViewBindings.findChildViewById(rootView, id);
      if (tvSeckillTimeHour == null) {
        break missingId;
      }

      id = R.id.tv_seckill_time_minute;
      TuhuMediumTextView tvSeckillTimeMinute = ViewBindings.findChildViewById(rootView, id);
      if (tvSeckillTimeMinute == null) {
        break missingId;
      }

      id = R.id.tv_seckill_time_point;
      TextView tvSeckillTimePoint = ViewBindings.findChildViewById(rootView, id);
      if (tvSeckillTimePoint == null) {
        break missingId;
      }

      id = R.id.tv_seckill_time_sec;
      TuhuMediumTextView tvSeckillTimeSec = ViewBindings.findChildViewById(rootView, id);
      if (tvSeckillTimeSec == null) {
        break missingId;
      }

      return new ViewCmsTitleSeckillBinding((LinearLayout) rootView, tvSeckillTimeHour,
          tvSeckillTimeMinute, tvSeckillTimePoint, tvSeckillTimeSec);
    }
    // getResourceName turns the numeric id into a package:type/entry string, so the message reads
    // as a resource name rather than a number.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
