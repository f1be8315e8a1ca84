/*
 * Binds the activity_setting_pay_authority layout to typed fields: a header with close icon and
 * title, a RecyclerView, an empty-state block with its tips text, and a plain View. inflate loads
 * the layout detached, attaches it only on request, then calls bind. bind looks up the seven
 * children in a fixed order and builds the binding only if all are found. The root must be a
 * LinearLayout, or the cast in bind throws ClassCastException.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignIconFontTextView;
import cn.DorteMex.weidget.THDesignTextView;

public final class ActivitySettingPayAuthorityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout head;

  @NonNull
  public final THDesignIconFontTextView iconClose;

  @NonNull
  public final LinearLayout llOpenStatusEmpty;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final THDesignTextView title;

  @NonNull
  public final THDesignTextView tvEmptyTips;

  @NonNull
  public final View vNull;

  private ActivitySettingPayAuthorityBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout head, @NonNull THDesignIconFontTextView iconClose,
      @NonNull LinearLayout llOpenStatusEmpty, @NonNull RecyclerView recyclerView,
      @NonNull THDesignTextView title, @NonNull THDesignTextView tvEmptyTips, @NonNull View vNull) {
    this.rootView = rootView;
    this.head = head;
    this.iconClose = iconClose;
    this.llOpenStatusEmpty = llOpenStatusEmpty;
    this.recyclerView = recyclerView;
    this.title = title;
    this.tvEmptyTips = tvEmptyTips;
    this.vNull = vNull;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingPayAuthorityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingPayAuthorityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the parent's LayoutParams shape the root without
    // adding it. addView below attaches it only when attachToParent is true, so a null parent with
    // true throws there.
    View root = inflater.inflate(R.layout.activity_setting_pay_authority, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingPayAuthorityBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before the lookup, and the first null jumps out of this
    // labeled block. Later views are then never searched, and id names exactly the one that was
    // missing.
    missingId: {
      id = R.id.head;
      RelativeLayout head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.icon_close;
      THDesignIconFontTextView iconClose = ViewBindings.findChildViewById(rootView, id);
      if (iconClose == null) {
        break missingId;
      }

      id = R.id.ll_open_status_empty;
      LinearLayout llOpenStatusEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llOpenStatusEmpty == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = xcrash.lib.R.id.title;
      THDesignTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_empty_tips;
      THDesignTextView tvEmptyTips = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTips == null) {
        break missingId;
      }

      id = R.id.v_null;
      View vNull = ViewBindings.findChildViewById(rootView, id);
      if (vNull == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the fields are final, so the binding keeps
      // these exact view instances for its lifetime.
      return new ActivitySettingPayAuthorityBinding((LinearLayout) rootView, head, iconClose,
          llOpenStatusEmpty, recyclerView, title, tvEmptyTips, vNull);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
