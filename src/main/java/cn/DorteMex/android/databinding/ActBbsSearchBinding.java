/*
 * Binds the act_bbs_search layout to typed fields: a RelativeLayout root holding a back image, a
 * cancel button, a search field, a delete image and a header LinearLayout. inflate creates the
 * layout from the app's resources and passes its root to bind. bind resolves the five children in
 * order and stops at the first one that is absent. The ids come from two different R classes, so
 * an id moved between them must be updated in the matching reference here.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.core.android.R;

/**
 * A view binding class for the layout: <code>act_bbs_search</code>.
 */
public final class ActBbsSearchBinding implements ViewBinding {
  /**
   * getRoot returns this typed as RelativeLayout, so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final LinearLayout llHead;

  private ActBbsSearchBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull Button btnCancel, @NonNull EditText etSearch, @NonNull ImageView ivDelete,
      @NonNull LinearLayout llHead) {
    this.rootView = rootView;
    this.back = back;
    this.btnCancel = btnCancel;
    this.etSearch = etSearch;
    this.ivDelete = ivDelete;
    this.llHead = llHead;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActBbsSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActBbsSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout comes from cn.DorteMex.android.R while the back id below comes from
    // com.core.android.R.
    View root = inflater.inflate(cn.DorteMex.android.R.layout.act_bbs_search, parent, false);
    // Passing true requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActBbsSearchBinding bind(@NonNull View rootView) {
    // Looks up every required child; on the first missing one, reports its resource name.
    int id;
    missingId: {
      // This id is taken from the imported com.core.android.R, unlike the others, which name
      // cn.DorteMex.android.R explicitly.
      id = R.id.back;
      // Looked up before the others, so a layout lacking both back and btn_cancel reports back.
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = cn.DorteMex.android.R.id.btn_cancel;
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = cn.DorteMex.android.R.id.et_search;
      EditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = cn.DorteMex.android.R.id.iv_delete;
      ImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = cn.DorteMex.android.R.id.ll_head;
      LinearLayout llHead = rootView.findViewById(id);
      if (llHead == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout. It runs only after all five
      // lookups succeed.
      return new ActBbsSearchBinding((RelativeLayout) rootView, back, btnCancel, etSearch, ivDelete,
          llHead);
    }
    // id holds the one that failed, because each step assigns id before its lookup and breaks
    // right after a null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
