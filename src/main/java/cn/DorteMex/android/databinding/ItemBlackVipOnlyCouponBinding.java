/*
 * Binds the item_black_vip_only_coupon layout, a LinearLayout root holding a horizontally
 * scrolling row with an inner LinearLayout, an icon-font "more" text and a bold title. inflate
 * creates the view tree and passes it to bind. bind fetches the four children by id in order and
 * either constructs the holder or stops at the first absent id and throws a NullPointerException
 * naming it.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import com.core.android.widget.iconfont.IconFontTextView;

public final class ItemBlackVipOnlyCouponBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HorizontalScrollView hslMemberPermissions;

  @NonNull
  public final LinearLayout llMemberPermissions;

  @NonNull
  public final IconFontTextView tvMore;

  @NonNull
  public final TuhuBoldTextView tvTitle;

  private ItemBlackVipOnlyCouponBinding(@NonNull LinearLayout rootView,
      @NonNull HorizontalScrollView hslMemberPermissions,
      @NonNull LinearLayout llMemberPermissions, @NonNull IconFontTextView tvMore,
      @NonNull TuhuBoldTextView tvTitle) {
    this.rootView = rootView;
    this.hslMemberPermissions = hslMemberPermissions;
    this.llMemberPermissions = llMemberPermissions;
    this.tvMore = tvMore;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBlackVipOnlyCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBlackVipOnlyCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced false so the returned view is the layout root; real attachment happens only
    // through the addView call below.
    View root = inflater.inflate(R.layout.item_black_vip_only_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBlackVipOnlyCouponBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to that lookup's value, which
    // the code after the block turns into a resource name.
    missingId: {
      id = R.id.hsl_member_permissions;
      HorizontalScrollView hslMemberPermissions = ViewBindings.findChildViewById(rootView, id);
      if (hslMemberPermissions == null) {
        break missingId;
      }

      id = R.id.ll_member_permissions;
      LinearLayout llMemberPermissions = ViewBindings.findChildViewById(rootView, id);
      if (llMemberPermissions == null) {
        break missingId;
      }

      // This id is written as a literal int rather than an R field. The lookup and the error
      // message treat it like any other id, and the message shows whatever resource name the value
      // resolves to.
      id = 2131303044;
      IconFontTextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      // The title id is read from the cn.dortemex.kf package's R class.
      id = cn.dortemex.kf.R.id.tv_title;
      TuhuBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Succeeds only if rootView really is a LinearLayout; otherwise a ClassCastException is
      // thrown here.
      return new ItemBlackVipOnlyCouponBinding((LinearLayout) rootView, hslMemberPermissions,
          llMemberPermissions, tvMore, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
