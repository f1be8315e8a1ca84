/*
 * Binds the item_activity_store_appointment_tab layout: a plain View named tabIndicator and three
 * THDesignTextView fields under a LinearLayout root. inflate hands the inflated root to bind,
 * which finds all four children by id. If all four are found it builds the binding; otherwise it
 * throws with the first missing id's resource name.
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

public final class ItemActivityStoreAppointmentTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View tabIndicator;

  @NonNull
  public final THDesignTextView tvDate;

  @NonNull
  public final THDesignTextView tvNotBusy;

  @NonNull
  public final THDesignTextView tvWeek;

  /**
   * Private, so only bind constructs it, after each lookup succeeded. The three THDesignTextView
   * parameters are positional, so swapping tvDate, tvNotBusy or tvWeek in the call would still
   * compile.
   */
  private ItemActivityStoreAppointmentTabBinding(@NonNull LinearLayout rootView,
      @NonNull View tabIndicator, @NonNull THDesignTextView tvDate,
      @NonNull THDesignTextView tvNotBusy, @NonNull THDesignTextView tvWeek) {
    this.rootView = rootView;
    this.tabIndicator = tabIndicator;
    this.tvDate = tvDate;
    this.tvNotBusy = tvNotBusy;
    this.tvWeek = tvWeek;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActivityStoreAppointmentTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A given parent only shapes the root's layout params. Attachment is done by addView when
   * attachToParent is true, and then parent must be non-null.
   */
  @NonNull
  public static ItemActivityStoreAppointmentTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_activity_store_appointment_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActivityStoreAppointmentTabBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the error below.
    int id;
    // Checked in the order tab_indicator, tv_date, tv_not_busy, tv_week. The first one not found
    // sets the reported id, for example tv_date when both it and tv_week are absent.
    missingId: {
      id = R.id.tab_indicator;
      View tabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tabIndicator == null) {
        break missingId;
      }

      id = R.id.tv_date;
      THDesignTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_not_busy;
      THDesignTextView tvNotBusy = ViewBindings.findChildViewById(rootView, id);
      if (tvNotBusy == null) {
        break missingId;
      }

      id = R.id.tv_week;
      THDesignTextView tvWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvWeek == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so it must be a LinearLayout for construction to
      // proceed.
      return new ItemActivityStoreAppointmentTabBinding((LinearLayout) rootView, tabIndicator,
          tvDate, tvNotBusy, tvWeek);
    }
    // Reached only via a break. getResourceName converts the stored id into a readable name for
    // the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
