/*
 * Wraps an inflated home_search layout in an object that holds typed, final references to its
 * RelativeLayout root and twenty-four child views, so callers reach them without repeated lookups.
 * There are two ways in: inflate builds the view tree from R.layout.home_search and passes it to
 * bind, or a caller hands an already inflated tree to bind directly. bind resolves every ID up
 * front and then either returns a fully populated binding or throws, so an instance never holds a
 * null field. The binding only reads the tree and keeps no other state.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.search.adapter.TagFlowLayout;
import cn.DorteMex.android.R;

import com.core.android.widget.iconfont.IconFontTextView;

public final class HomeSearchBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; the cast in bind ensures it really is a
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field below is assigned once, in the constructor, from a lookup that bind has
   * already checked for null, so callers can use them without null checks.
   */
  @NonNull
  public final RelativeLayout btnDeleteContainer;

  @NonNull
  public final EditText etHomeSearch;

  @NonNull
  public final ImageView ivHotBang;

  @NonNull
  public final LinearLayout layoutHistory;

  @NonNull
  public final LinearLayout layoutHot;

  @NonNull
  public final LinearLayout layoutHotBang;

  @NonNull
  public final LinearLayout layoutHotCategory;

  @NonNull
  public final RelativeLayout layoutHotLoading;

  @NonNull
  public final LinearLayout llPageHead;

  @NonNull
  public final ProgressBar progressBar1;

  @NonNull
  public final RelativeLayout rlTagHistory;

  @NonNull
  public final RecyclerView rvHotCategory;

  @NonNull
  public final RecyclerView rvSuggest;

  @NonNull
  public final NestedScrollView searchScrollview;

  @NonNull
  public final TagFlowLayout tagFlHistory;

  @NonNull
  public final TagFlowLayout tagFlHot;

  @NonNull
  public final TextView textLeft;

  @NonNull
  public final IconFontTextView tvHistoryClean;

  @NonNull
  public final TextView tvHistoryEditCancel;

  @NonNull
  public final TextView tvHistoryEditCleanAll;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final IconFontTextView tvSearchBack;

  @NonNull
  public final TextView tvSoso;

  @NonNull
  public final IconFontTextView tvTagHistoryMore;

  /**
   * Private, so bind is the only way to get an instance, and bind supplies every argument only
   * after checking it; the arguments follow field order and are stored without further checks.
   */
  private HomeSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout btnDeleteContainer, @NonNull EditText etHomeSearch,
      @NonNull ImageView ivHotBang, @NonNull LinearLayout layoutHistory,
      @NonNull LinearLayout layoutHot, @NonNull LinearLayout layoutHotBang,
      @NonNull LinearLayout layoutHotCategory, @NonNull RelativeLayout layoutHotLoading,
      @NonNull LinearLayout llPageHead, @NonNull ProgressBar progressBar1,
      @NonNull RelativeLayout rlTagHistory, @NonNull RecyclerView rvHotCategory,
      @NonNull RecyclerView rvSuggest, @NonNull NestedScrollView searchScrollview,
      @NonNull TagFlowLayout tagFlHistory, @NonNull TagFlowLayout tagFlHot,
      @NonNull TextView textLeft, @NonNull IconFontTextView tvHistoryClean,
      @NonNull TextView tvHistoryEditCancel, @NonNull TextView tvHistoryEditCleanAll,
      @NonNull TextView tvLogin, @NonNull IconFontTextView tvSearchBack, @NonNull TextView tvSoso,
      @NonNull IconFontTextView tvTagHistoryMore) {
    this.rootView = rootView;
    this.btnDeleteContainer = btnDeleteContainer;
    this.etHomeSearch = etHomeSearch;
    this.ivHotBang = ivHotBang;
    this.layoutHistory = layoutHistory;
    this.layoutHot = layoutHot;
    this.layoutHotBang = layoutHotBang;
    this.layoutHotCategory = layoutHotCategory;
    this.layoutHotLoading = layoutHotLoading;
    this.llPageHead = llPageHead;
    this.progressBar1 = progressBar1;
    this.rlTagHistory = rlTagHistory;
    this.rvHotCategory = rvHotCategory;
    this.rvSuggest = rvSuggest;
    this.searchScrollview = searchScrollview;
    this.tagFlHistory = tagFlHistory;
    this.tagFlHot = tagFlHot;
    this.textLeft = textLeft;
    this.tvHistoryClean = tvHistoryClean;
    this.tvHistoryEditCancel = tvHistoryEditCancel;
    this.tvHistoryEditCleanAll = tvHistoryEditCleanAll;
    this.tvLogin = tvLogin;
    this.tvSearchBack = tvSearchBack;
    this.tvSoso = tvSoso;
    this.tvTagHistoryMore = tvTagHistoryMore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the top of the tree, which is the same view that bind was given.
    return rootView;
  }

  @NonNull
  public static HomeSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach; without a parent, the inflater creates no
    // LayoutParams from the root's layout_ attributes, so whoever adds the root to a container
    // later supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false rather than attachToParent because, with true, the inflater would return parent
    // instead of the new root, and bind would then search and cast the wrong view; the parent
    // still lets the inflater build the root's LayoutParams.
    View root = inflater.inflate(R.layout.home_search, parent, false);
    // When attachToParent is true, parent is dereferenced, so a non-null parent is then required;
    // the root joins it with the LayoutParams built above.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a required ID is missing, the exception comes only after
    // root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static HomeSearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block lets any failed lookup jump straight to the error path below, and id is
    // set before each lookup so it still holds the failing ID at the jump; for example, if
    // et_home_search is absent, btn_delete_container passes, id becomes R.id.et_home_search,
    // findViewById returns null, and the break leaves with that ID.
    missingId: {
      id = R.id.btn_delete_container;
      // findViewById searches rootView itself and all its descendants; because the lookups run in
      // this fixed order, only the first missing ID in that order is reported, even if later ones
      // are missing too.
      RelativeLayout btnDeleteContainer = rootView.findViewById(id);
      if (btnDeleteContainer == null) {
        break missingId;
      }

      id = R.id.et_home_search;
      EditText etHomeSearch = rootView.findViewById(id);
      if (etHomeSearch == null) {
        break missingId;
      }

      id = R.id.iv_hot_bang;
      ImageView ivHotBang = rootView.findViewById(id);
      if (ivHotBang == null) {
        break missingId;
      }

      id = R.id.layout_history;
      LinearLayout layoutHistory = rootView.findViewById(id);
      if (layoutHistory == null) {
        break missingId;
      }

      id = R.id.layout_hot;
      LinearLayout layoutHot = rootView.findViewById(id);
      if (layoutHot == null) {
        break missingId;
      }

      id = R.id.layout_hot_bang;
      LinearLayout layoutHotBang = rootView.findViewById(id);
      if (layoutHotBang == null) {
        break missingId;
      }

      id = R.id.layout_hot_category;
      LinearLayout layoutHotCategory = rootView.findViewById(id);
      if (layoutHotCategory == null) {
        break missingId;
      }

      id = R.id.layout_hot_loading;
      RelativeLayout layoutHotLoading = rootView.findViewById(id);
      if (layoutHotLoading == null) {
        break missingId;
      }

      id = R.id.ll_page_head;
      LinearLayout llPageHead = rootView.findViewById(id);
      if (llPageHead == null) {
        break missingId;
      }

      id = R.id.progressBar1;
      ProgressBar progressBar1 = rootView.findViewById(id);
      if (progressBar1 == null) {
        break missingId;
      }

      id = R.id.rl_tag_history;
      RelativeLayout rlTagHistory = rootView.findViewById(id);
      if (rlTagHistory == null) {
        break missingId;
      }

      id = R.id.rv_hot_category;
      RecyclerView rvHotCategory = rootView.findViewById(id);
      if (rvHotCategory == null) {
        break missingId;
      }

      id = R.id.rv_suggest;
      RecyclerView rvSuggest = rootView.findViewById(id);
      if (rvSuggest == null) {
        break missingId;
      }

      id = R.id.search_scrollview;
      NestedScrollView searchScrollview = rootView.findViewById(id);
      if (searchScrollview == null) {
        break missingId;
      }

      id = R.id.tag_fl_history;
      TagFlowLayout tagFlHistory = rootView.findViewById(id);
      if (tagFlHistory == null) {
        break missingId;
      }

      id = R.id.tag_fl_hot;
      TagFlowLayout tagFlHot = rootView.findViewById(id);
      if (tagFlHot == null) {
        break missingId;
      }

      id = R.id.text_left;
      TextView textLeft = rootView.findViewById(id);
      if (textLeft == null) {
        break missingId;
      }

      id = R.id.tv_history_clean;
      IconFontTextView tvHistoryClean = rootView.findViewById(id);
      if (tvHistoryClean == null) {
        break missingId;
      }

      id = R.id.tv_history_edit_cancel;
      TextView tvHistoryEditCancel = rootView.findViewById(id);
      if (tvHistoryEditCancel == null) {
        break missingId;
      }

      id = R.id.tv_history_edit_clean_all;
      TextView tvHistoryEditCleanAll = rootView.findViewById(id);
      if (tvHistoryEditCleanAll == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = rootView.findViewById(id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_search_back;
      IconFontTextView tvSearchBack = rootView.findViewById(id);
      if (tvSearchBack == null) {
        break missingId;
      }

      id = R.id.tv_soso;
      TextView tvSoso = rootView.findViewById(id);
      if (tvSoso == null) {
        break missingId;
      }

      id = R.id.tv_tag_history_more;
      IconFontTextView tvTagHistoryMore = rootView.findViewById(id);
      if (tvTagHistoryMore == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups returned views; the cast throws
      // ClassCastException if the view given to bind is not a RelativeLayout, for instance when a
      // caller passes some other tree.
      return new HomeSearchBinding((RelativeLayout) rootView, btnDeleteContainer, etHomeSearch,
          ivHotBang, layoutHistory, layoutHot, layoutHotBang, layoutHotCategory, layoutHotLoading,
          llPageHead, progressBar1, rlTagHistory, rvHotCategory, rvSuggest, searchScrollview,
          tagFlHistory, tagFlHot, textLeft, tvHistoryClean, tvHistoryEditCancel,
          tvHistoryEditCleanAll, tvLogin, tvSearchBack, tvSoso, tvTagHistoryMore);
    }
    // Converts the numeric ID into its full resource name in package:type/entry form for the
    // message; this local shares the block label's name without conflict, since Java keeps labels
    // and variables in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at bind time with the missing view named, rather than handing out a binding with a
    // null field that would fail later at an unrelated spot.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
