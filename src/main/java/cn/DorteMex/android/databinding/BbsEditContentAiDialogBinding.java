/*
 * Holds the bbs_edit_content_ai_dialog view tree and exposes a switch, a close icon and two text
 * views from custom widget classes. inflate creates the tree and always finishes in bind. bind
 * resolves the four children by id in a fixed order and throws on the first one it cannot find. A
 * returned holder therefore has all four fields set and its root cast to LinearLayout.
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
import cn.DorteMex.weidget.THDesignSwitchView;
import cn.DorteMex.weidget.THDesignTextView;

import com.core.android.widget.iconfont.IconFontTextView;

public final class BbsEditContentAiDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final THDesignSwitchView cbSwitch;

  @NonNull
  public final IconFontTextView closeEditorAi;

  @NonNull
  public final THDesignTextView tvContent;

  @NonNull
  public final THDesignTextView tvTitle;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private BbsEditContentAiDialogBinding(@NonNull LinearLayout rootView,
      @NonNull THDesignSwitchView cbSwitch, @NonNull IconFontTextView closeEditorAi,
      @NonNull THDesignTextView tvContent, @NonNull THDesignTextView tvTitle) {
    this.rootView = rootView;
    this.cbSwitch = cbSwitch;
    this.closeEditorAi = closeEditorAi;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BbsEditContentAiDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BbsEditContentAiDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, using parent only for layout params. It is attached below when requested,
    // which needs parent to be non-null.
    View root = inflater.inflate(R.layout.bbs_edit_content_ai_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BbsEditContentAiDialogBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup share one exit. The id variable records which
    // lookup failed.
    missingId: {
      id = R.id.cb_switch;
      // The result is assigned straight to THDesignSwitchView. A view with this id of another type
      // gives ClassCastException instead of the missing-view message.
      THDesignSwitchView cbSwitch = ViewBindings.findChildViewById(rootView, id);
      if (cbSwitch == null) {
        break missingId;
      }

      id = R.id.close_editor_ai;
      IconFontTextView closeEditorAi = ViewBindings.findChildViewById(rootView, id);
      if (closeEditorAi == null) {
        break missingId;
      }

      id = R.id.tv_content;
      THDesignTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // This id constant comes from the cn.dortemex.kf.R class, not this module's R. Only its
      // integer value matters for the lookup.
      id = cn.dortemex.kf.R.id.tv_title;
      THDesignTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast runs last, so a wrong root type is reported only when all four children
      // exist.
      return new BbsEditContentAiDialogBinding((LinearLayout) rootView, cbSwitch, closeEditorAi,
          tvContent, tvTitle);
    }
    // If both tv_content and tv_title are missing, only tv_content is named, because it is checked
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
