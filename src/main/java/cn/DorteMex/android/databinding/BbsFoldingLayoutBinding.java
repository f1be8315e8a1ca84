/*
 * Holds the bbs_folding_layout view tree, exposing an icon view and a text view beneath a root
 * LinearLayout. inflate creates the tree and calls bind, which finds both children by id before
 * constructing the holder. A missing child aborts with NullPointerException naming its resource.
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

import com.core.android.widget.iconfont.IconFontTextView;

public final class BbsFoldingLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IconFontTextView iftUpOrDown;

  @NonNull
  public final TextView tvMoreOrLess;

  /**
   * Reached only from bind, after both lookups have returned non-null views.
   */
  private BbsFoldingLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull IconFontTextView iftUpOrDown, @NonNull TextView tvMoreOrLess) {
    this.rootView = rootView;
    this.iftUpOrDown = iftUpOrDown;
    this.tvMoreOrLess = tvMoreOrLess;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BbsFoldingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BbsFoldingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps control over attachment in the branch below. A
    // true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.bbs_folding_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BbsFoldingLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id is stored before each lookup so that the error path can name it. ift_up_or_down is
      // tried first, then tv_more_or_less.
      id = R.id.ift_up_or_down;
      IconFontTextView iftUpOrDown = ViewBindings.findChildViewById(rootView, id);
      if (iftUpOrDown == null) {
        break missingId;
      }

      id = R.id.tv_more_or_less;
      TextView tvMoreOrLess = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreOrLess == null) {
        break missingId;
      }

      // The cast happens after both lookups. A root that is not a LinearLayout fails here with
      // ClassCastException.
      return new BbsFoldingLayoutBinding((LinearLayout) rootView, iftUpOrDown, tvMoreOrLess);
    }
    // For example, if ift_up_or_down is found but tv_more_or_less is not, id holds
    // R.id.tv_more_or_less and the message ends in id/tv_more_or_less.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
