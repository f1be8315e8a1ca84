/*
 * Binds the eleven looked-up views of the layout_detail_promise layout to final fields; the
 * LinearLayout root is reachable only through getRoot. The inflate methods create the view tree
 * and hand it to bind. bind resolves each id in the order the fields are declared, stops at the
 * first null and throws with that id's resource name. Two different IconFontTextView classes are
 * used: the imported one for iftvGo and a fully qualified one for tvPromiseArrow.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import cn.DorteMex.android.R;
import cn.DorteMex.util.tabIndicator.view.PageTabIndicator;
import cn.DorteMex.view.FlowLayout;
import cn.DorteMex.view.textview.IconFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutDetailPromiseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FlowLayout flArrivedTag;

  @NonNull
  public final IconFontTextView iftvGo;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final LinearLayout llArrivedTag;

  @NonNull
  public final LinearLayout llPromise;

  @NonNull
  public final RelativeLayout llPromiseTitle;

  @NonNull
  public final RelativeLayout rlNewPromise;

  @NonNull
  public final PageTabIndicator tabPromise;

  /**
   * Written fully qualified because the simple name IconFontTextView already refers to the
   * cn.DorteMex.view.textview class imported above.
   */
  @NonNull
  public final com.core.android.widget.iconfont.IconFontTextView tvPromiseArrow;

  @NonNull
  public final TextView tvPromiseDesc;

  @NonNull
  public final ViewPager2 vpDescription;

  /**
   * Arguments are stored unchanged. Being private, the constructor is called only by bind, which
   * passes views it has already checked for null.
   */
  private LayoutDetailPromiseBinding(@NonNull LinearLayout rootView,
      @NonNull FlowLayout flArrivedTag, @NonNull IconFontTextView iftvGo,
      @NonNull ImageView imageView6, @NonNull LinearLayout llArrivedTag,
      @NonNull LinearLayout llPromise, @NonNull RelativeLayout llPromiseTitle,
      @NonNull RelativeLayout rlNewPromise, @NonNull PageTabIndicator tabPromise,
      @NonNull com.core.android.widget.iconfont.IconFontTextView tvPromiseArrow,
      @NonNull TextView tvPromiseDesc,
      @NonNull ViewPager2 vpDescription) {
    this.rootView = rootView;
    this.flArrivedTag = flArrivedTag;
    this.iftvGo = iftvGo;
    this.imageView6 = imageView6;
    this.llArrivedTag = llArrivedTag;
    this.llPromise = llPromise;
    this.llPromiseTitle = llPromiseTitle;
    this.rlNewPromise = rlNewPromise;
    this.tabPromise = tabPromise;
    this.tvPromiseArrow = tvPromiseArrow;
    this.tvPromiseDesc = tvPromiseDesc;
    this.vpDescription = vpDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDetailPromiseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDetailPromiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns this layout's root and not parent.
    // attachToParent true needs a non-null parent, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.layout_detail_promise, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDetailPromiseBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps in id the first view that was not found.
    int id;
    missingId: {
      id = R.id.fl_arrived_tag;
      FlowLayout flArrivedTag = ViewBindings.findChildViewById(rootView, id);
      if (flArrivedTag == null) {
        break missingId;
      }

      id = R.id.iftv_go;
      IconFontTextView iftvGo = ViewBindings.findChildViewById(rootView, id);
      if (iftvGo == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.ll_arrived_tag;
      LinearLayout llArrivedTag = ViewBindings.findChildViewById(rootView, id);
      if (llArrivedTag == null) {
        break missingId;
      }

      // Every field here, including llPromise, is found by id under the root; none of them is the
      // root itself.
      id = R.id.ll_promise;
      LinearLayout llPromise = ViewBindings.findChildViewById(rootView, id);
      if (llPromise == null) {
        break missingId;
      }

      id = R.id.ll_promise_title;
      // Stored as a RelativeLayout. If ll_promise_title names a view of another class, this
      // assignment throws ClassCastException rather than taking the missing-id path.
      RelativeLayout llPromiseTitle = ViewBindings.findChildViewById(rootView, id);
      if (llPromiseTitle == null) {
        break missingId;
      }

      id = R.id.rl_new_promise;
      RelativeLayout rlNewPromise = ViewBindings.findChildViewById(rootView, id);
      if (rlNewPromise == null) {
        break missingId;
      }

      id = R.id.tab_promise;
      PageTabIndicator tabPromise = ViewBindings.findChildViewById(rootView, id);
      if (tabPromise == null) {
        break missingId;
      }

      id = R.id.tv_promise_arrow;
      // The target type comes from the variable, so this lookup expects the com.core class, while
      // the iftv_go lookup above expects the imported class.
      com.core.android.widget.iconfont.IconFontTextView tvPromiseArrow = ViewBindings.findChildViewById(rootView, id);
      if (tvPromiseArrow == null) {
        break missingId;
      }

      id = R.id.tv_promise_desc;
      TextView tvPromiseDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPromiseDesc == null) {
        break missingId;
      }

      id = R.id.vp_description;
      // This is the last lookup, so a layout missing only vp_description is reported after all ten
      // earlier lookups have succeeded.
      ViewPager2 vpDescription = ViewBindings.findChildViewById(rootView, id);
      if (vpDescription == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list. Neighbours share types (two
      // LinearLayouts, then two RelativeLayouts), so a swap would still compile but would put the
      // wrong views in those fields.
      return new LayoutDetailPromiseBinding((LinearLayout) rootView, flArrivedTag, iftvGo, imageView6, llArrivedTag, llPromise, llPromiseTitle, rlNewPromise, tabPromise, tvPromiseArrow, tvPromiseDesc, vpDescription);
    }
    // For example, a layout lacking both tab_promise and tv_promise_desc reports tab_promise,
    // because its lookup runs first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
