/*
 * Gives typed access to the views of the view_holder_huabei_rate layout. Both inflate overloads
 * create the layout and pass its root to bind. bind finds the two text views, throws if either is
 * absent, and stores the results in final fields set once by the private constructor.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignTextView;

public final class ViewHolderHuabeiRateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llBg;

  @NonNull
  public final THDesignTextView tvInfo;

  @NonNull
  public final THDesignTextView tvTitle;

  private ViewHolderHuabeiRateBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llBg,
      @NonNull THDesignTextView tvInfo, @NonNull THDesignTextView tvTitle) {
    this.rootView = rootView;
    this.llBg = llBg;
    this.tvInfo = tvInfo;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderHuabeiRateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderHuabeiRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets parent supply layout params, but inflate then returns the layout's
    // own root rather than parent, which is the view bind needs. If attachToParent is true with a
    // null parent, addView throws.
    View root = inflater.inflate(R.layout.view_holder_huabei_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderHuabeiRateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The root itself serves as llBg, so rootView must be a LinearLayout or this cast throws
      // ClassCastException.
      LinearLayout llBg = (LinearLayout) rootView;

      id = R.id.tv_info;
      THDesignTextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      // This id is read from the cn.dortemex.kf resource class, not from the one used for tv_info,
      // but the search still runs under this rootView.
      id = cn.dortemex.kf.R.id.tv_title;
      THDesignTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ViewHolderHuabeiRateBinding((LinearLayout) rootView, llBg, tvInfo, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
