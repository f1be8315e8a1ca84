/*
 * Binds a RelativeLayout-rooted layout containing a LinearLayout share area and two text views,
 * for a time and a view count. inflate creates the tree from layout_zhongcao_time and calls bind.
 * bind resolves ll_share, tv_time and tv_view_num in that order. All three must be present: the
 * first one missing ends the search with a NullPointerException naming it.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class LayoutZhongcaoTimeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found as a child view by id, unlike the root, which is only cast.
   */
  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvViewNum;

  private LayoutZhongcaoTimeBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llShare, @NonNull TextView tvTime, @NonNull TextView tvViewNum) {
    this.rootView = rootView;
    this.llShare = llShare;
    this.tvTime = tvTime;
    this.tvViewNum = tvViewNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutZhongcaoTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: no layout params from a parent, and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutZhongcaoTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached. The flag is honoured by the explicit addView that follows.
    View root = inflater.inflate(R.layout.layout_zhongcao_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutZhongcaoTimeBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order fixes the message. With ll_share present and both text views missing, the
    // exception names tv_time.
    missingId: {
      id = R.id.ll_share;
      LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_view_num;
      TextView tvViewNum = ViewBindings.findChildViewById(rootView, id);
      if (tvViewNum == null) {
        break missingId;
      }

      // Built only when every lookup returned a non-null view, with the root cast to
      // RelativeLayout.
      return new LayoutZhongcaoTimeBinding((RelativeLayout) rootView, llShare, tvTime, tvViewNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
