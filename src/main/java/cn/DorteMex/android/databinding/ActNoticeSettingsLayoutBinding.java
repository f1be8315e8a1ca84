/*
 * Holds typed references to the three views of the act_notice_settings_layout layout, so callers
 * can reach them without looking them up again. inflate adds the layout's views directly into a
 * parent supplied by the caller and then binds against that parent, so the parent itself becomes
 * the binding's root. bind finds each required child by id in a fixed order. It either builds the
 * binding or throws a NullPointerException naming the first view it could not find.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.DorteMex.android.R;
import cn.DorteMex.android.R;
import com.core.android.widget.iconfont.IconFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActNoticeSettingsLayoutBinding implements ViewBinding {
  /**
   * This is the parent passed to inflate or the view passed to bind, not a view created from the
   * layout; it is typed as a plain View because no cast is made.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final IconFontTextView orderSettingsClose;

  @NonNull
  public final TextView orderSettingsOpen;

  @NonNull
  public final RelativeLayout orderSettingsParent;

  private ActNoticeSettingsLayoutBinding(@NonNull View rootView,
      @NonNull IconFontTextView orderSettingsClose, @NonNull TextView orderSettingsOpen,
      @NonNull RelativeLayout orderSettingsParent) {
    this.rootView = rootView;
    this.orderSettingsClose = orderSettingsClose;
    this.orderSettingsOpen = orderSettingsOpen;
    this.orderSettingsParent = orderSettingsParent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActNoticeSettingsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The views are added into the parent and the parent is what gets bound, so a null cannot be
    // handled. The annotation does not stop a null at run time, so it is rejected here with a
    // message naming the argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, the two-argument inflate attaches the new views to it. The returned
    // view is therefore not needed, and bind searches the parent instead.
    inflater.inflate(R.layout.act_notice_settings_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static ActNoticeSettingsLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, so leaving the block on a null still leaves id holding
    // the view that was missing. For example, if order_settings_close is found but
    // order_settings_open is not, the thrown message ends with the resource name of
    // order_settings_open.
    missingId: {
      id = R.id.order_settings_close;
      IconFontTextView orderSettingsClose =
          (IconFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (orderSettingsClose == null) {
        break missingId;
      }

      id = R.id.order_settings_open;
      TextView orderSettingsOpen = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (orderSettingsOpen == null) {
        break missingId;
      }

      id = R.id.order_settings_parent;
      RelativeLayout orderSettingsParent =
          (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (orderSettingsParent == null) {
        break missingId;
      }

      return new ActNoticeSettingsLayoutBinding(rootView, orderSettingsClose, orderSettingsOpen,
          orderSettingsParent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
