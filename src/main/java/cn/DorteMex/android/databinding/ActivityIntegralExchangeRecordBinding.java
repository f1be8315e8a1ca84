/*
 * Binds the activity_integral_exchange_record layout to typed fields. Both inflate overloads build
 * the view tree and end in bind, which finds four required child views under the LinearLayout root
 * and passes them to the private constructor. Because instances exist only through bind, every
 * field is filled, and a layout missing any of the four IDs fails in bind instead of when a field
 * is first used.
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
import cn.DorteMex.view.recyclerview.XRecyclerView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityIntegralExchangeRecordBinding implements ViewBinding {
  /**
   * Exposed through getRoot. bind casts the view it is given to LinearLayout, so a layout whose
   * top element is another type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llExchangeRecordEmpty;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final XRecyclerView rvExchangeRecord;

  @NonNull
  public final TuhuBoldTextView tvToJifen;

  private ActivityIntegralExchangeRecordBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llExchangeRecordEmpty, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull XRecyclerView rvExchangeRecord, @NonNull TuhuBoldTextView tvToJifen) {
    this.rootView = rootView;
    this.llExchangeRecordEmpty = llExchangeRecordEmpty;
    this.refreshLayout = refreshLayout;
    this.rvExchangeRecord = rvExchangeRecord;
    this.tvToJifen = tvToJifen;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIntegralExchangeRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the tree comes back detached, so the caller must place
    // getRoot() in an activity or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIntegralExchangeRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so it can build the root's layout params; attaching is
    // left to the next step. If attachToParent is true and parent is null, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_integral_exchange_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIntegralExchangeRecordBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ll_exchange_record_empty;
      LinearLayout llExchangeRecordEmpty = ViewBindings.findChildViewById(rootView, R.id.ll_exchange_record_empty);
      if (llExchangeRecordEmpty == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, R.id.refresh_layout);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_exchange_record;
      XRecyclerView rvExchangeRecord = ViewBindings.findChildViewById(rootView, R.id.rv_exchange_record);
      if (rvExchangeRecord == null) {
        break missingId;
      }

      id = R.id.tv_to_jifen;
      TuhuBoldTextView tvToJifen = ViewBindings.findChildViewById(rootView, R.id.tv_to_jifen);
      if (tvToJifen == null) {
        break missingId;
      }

      return new ActivityIntegralExchangeRecordBinding((LinearLayout) rootView,
          llExchangeRecordEmpty, refreshLayout, rvExchangeRecord, tvToJifen);
    }
    // This is reached only through a break, so id holds the first failed lookup. For example, if
    // refresh_layout is absent, the message ends with its full resource name in the form
    // package:id/refresh_layout, and the remaining views are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
