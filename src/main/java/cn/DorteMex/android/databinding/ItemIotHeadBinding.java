/*
 * Wraps the item_iot_head layout and exposes a back icon, a title text view and a more icon as
 * typed fields. It also keeps the root a second time, as vHead. The inflate overloads inflate the
 * layout and hand the root to bind, which builds the binding only once all three looked-up
 * children are found.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

import com.core.android.widget.iconfont.IconFontTextView;

public final class ItemIotHeadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IconFontTextView tvBack;

  @NonNull
  public final TextView tvTitleName;

  /**
   * This refers to the same object that getRoot returns, so changes made through either one affect
   * the same view.
   */
  @NonNull
  public final RelativeLayout vHead;

  @NonNull
  public final IconFontTextView vMore;

  private ItemIotHeadBinding(@NonNull RelativeLayout rootView, @NonNull IconFontTextView tvBack,
      @NonNull TextView tvTitleName, @NonNull RelativeLayout vHead,
      @NonNull IconFontTextView vMore) {
    this.rootView = rootView;
    this.tvBack = tvBack;
    this.tvTitleName = tvTitleName;
    this.vHead = vHead;
    this.vMore = vMore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIotHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIotHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent here only supplies layout params. If attachToParent is true, parent must
    // be non-null for the addView call.
    View root = inflater.inflate(R.layout.item_iot_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIotHeadBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out with id still set to the view being sought, and the code after
    // the block turns that id into the exception message.
    missingId: {
      id = R.id.tv_back;
      IconFontTextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_title_name;
      TextView tvTitleName = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleName == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches only the root's descendants, so the root's own id
      // is taken by casting instead of by lookup. No id is assigned here, so this step can never
      // be the one reported missing.
      RelativeLayout vHead = (RelativeLayout) rootView;

      id = R.id.v_more;
      IconFontTextView vMore = ViewBindings.findChildViewById(rootView, id);
      if (vMore == null) {
        break missingId;
      }

      return new ItemIotHeadBinding((RelativeLayout) rootView, tvBack, tvTitleName, vHead, vMore);
    }
    // For example, if v_more is absent, id still holds R.id.v_more, and that resource name ends
    // the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
