/*
 * Binds a layout whose root is a LinearLayout, giving typed fields for a search box, history list,
 * tag lists, search-result area and two tag headers. The single-argument inflate delegates to the
 * three-argument one with no parent. That overload inflates without attaching, attaches only on
 * request, and hands the root to bind. bind looks up each required id in a fixed order, stopping
 * at the first miss. It returns a binding only when every lookup succeeds; otherwise it throws a
 * NullPointerException whose message carries the missing id's resource name. No field aliases the
 * root here, so the root is cast only when the binding is built.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.android.R;

import com.core.android.widget.iconfont.IconFontTextView;
import com.google.android.material.appbar.AppBarLayout;

public final class ActBbsXhsTagBinding implements ViewBinding {
  /**
   * Returned by getRoot; unlike bindings whose root is also a named field, it is stored only here.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout ablHead;

  @NonNull
  public final CoordinatorLayout clV;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final IconFontTextView iftvDelHistory;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final LinearLayout llBrowseNull;

  @NonNull
  public final LinearLayout llHead;

  @NonNull
  public final LinearLayout llHistoryContainer;

  @NonNull
  public final LinearLayout llSearchNull;

  @NonNull
  public final LinearLayout llSearchResult;

  @NonNull
  public final LinearLayout llTag;

  @NonNull
  public final RelativeLayout rlProductBrowserTag;

  @NonNull
  public final RelativeLayout rlStoreTag;

  @NonNull
  public final RecyclerView rvHistoryTag;

  @NonNull
  public final RecyclerView rvSearchResultList;

  @NonNull
  public final RecyclerView rvTags;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvHistory;

  @NonNull
  public final TextView tvProductBrowserTag;

  @NonNull
  public final TextView tvSearchResultTitle;

  @NonNull
  public final TextView tvStoreTag;

  /**
   * Declared as plain View, so any view class with this id satisfies bind; only its presence is
   * checked.
   */
  @NonNull
  public final View vProductBrowserTag;

  @NonNull
  public final View vStoreTag;

  /**
   * Private and called only from bind once every lookup has found its view; the arguments are
   * stored as given.
   */
  private ActBbsXhsTagBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout ablHead,
      @NonNull CoordinatorLayout clV, @NonNull EditText etSearch,
      @NonNull IconFontTextView iftvDelHistory, @NonNull ImageView ivDelete,
      @NonNull LinearLayout llBrowseNull, @NonNull LinearLayout llHead,
      @NonNull LinearLayout llHistoryContainer, @NonNull LinearLayout llSearchNull,
      @NonNull LinearLayout llSearchResult, @NonNull LinearLayout llTag,
      @NonNull RelativeLayout rlProductBrowserTag, @NonNull RelativeLayout rlStoreTag,
      @NonNull RecyclerView rvHistoryTag, @NonNull RecyclerView rvSearchResultList,
      @NonNull RecyclerView rvTags, @NonNull TextView tvCancel, @NonNull TextView tvHistory,
      @NonNull TextView tvProductBrowserTag, @NonNull TextView tvSearchResultTitle,
      @NonNull TextView tvStoreTag, @NonNull View vProductBrowserTag, @NonNull View vStoreTag) {
    this.rootView = rootView;
    this.ablHead = ablHead;
    this.clV = clV;
    this.etSearch = etSearch;
    this.iftvDelHistory = iftvDelHistory;
    this.ivDelete = ivDelete;
    this.llBrowseNull = llBrowseNull;
    this.llHead = llHead;
    this.llHistoryContainer = llHistoryContainer;
    this.llSearchNull = llSearchNull;
    this.llSearchResult = llSearchResult;
    this.llTag = llTag;
    this.rlProductBrowserTag = rlProductBrowserTag;
    this.rlStoreTag = rlStoreTag;
    this.rvHistoryTag = rvHistoryTag;
    this.rvSearchResultList = rvSearchResultList;
    this.rvTags = rvTags;
    this.tvCancel = tvCancel;
    this.tvHistory = tvHistory;
    this.tvProductBrowserTag = tvProductBrowserTag;
    this.tvSearchResultTitle = tvSearchResultTitle;
    this.tvStoreTag = tvStoreTag;
    this.vProductBrowserTag = vProductBrowserTag;
    this.vStoreTag = vStoreTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActBbsXhsTagBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root receives no parent layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActBbsXhsTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's own attach is always false; attaching happens through addView only when
    // requested, and that call needs a non-null parent.
    View root = inflater.inflate(R.layout.act_bbs_xhs_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The same bind is used whether or not the root was just attached, since lookups only search
    // the root and its descendants.
    return bind(root);
  }

  @NonNull
  public static ActBbsXhsTagBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      // No root cast precedes the lookups, so the first check that can fail is this one for
      // abl_head.
      id = R.id.abl_head;
      // The result of findViewById is cast on assignment; a view with this id but not an
      // AppBarLayout throws ClassCastException instead of being reported as missing.
      AppBarLayout ablHead = rootView.findViewById(id);
      if (ablHead == null) {
        // Jumps past the return, leaving id set to the id that failed; all later lookups are
        // skipped.
        break missingId;
      }

      id = R.id.cl_v;
      CoordinatorLayout clV = rootView.findViewById(id);
      if (clV == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iftv_del_history;
      IconFontTextView iftvDelHistory = rootView.findViewById(id);
      if (iftvDelHistory == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ll_browse_null;
      LinearLayout llBrowseNull = rootView.findViewById(id);
      if (llBrowseNull == null) {
        break missingId;
      }

      id = R.id.ll_head;
      LinearLayout llHead = rootView.findViewById(id);
      if (llHead == null) {
        break missingId;
      }

      id = R.id.ll_history_container;
      LinearLayout llHistoryContainer = rootView.findViewById(id);
      if (llHistoryContainer == null) {
        break missingId;
      }

      id = R.id.ll_search_null;
      LinearLayout llSearchNull = rootView.findViewById(id);
      if (llSearchNull == null) {
        break missingId;
      }

      id = R.id.ll_search_result;
      LinearLayout llSearchResult = rootView.findViewById(id);
      if (llSearchResult == null) {
        break missingId;
      }

      id = R.id.ll_tag;
      LinearLayout llTag = rootView.findViewById(id);
      if (llTag == null) {
        break missingId;
      }

      id = R.id.rl_product_browser_tag;
      RelativeLayout rlProductBrowserTag = rootView.findViewById(id);
      if (rlProductBrowserTag == null) {
        break missingId;
      }

      id = R.id.rl_store_tag;
      RelativeLayout rlStoreTag = rootView.findViewById(id);
      if (rlStoreTag == null) {
        break missingId;
      }

      id = R.id.rv_history_tag;
      // Each of the three RecyclerViews is found by its own id, so the lookup order decides which
      // missing list gets reported first.
      RecyclerView rvHistoryTag = rootView.findViewById(id);
      if (rvHistoryTag == null) {
        break missingId;
      }

      id = R.id.rv_search_result_list;
      RecyclerView rvSearchResultList = rootView.findViewById(id);
      if (rvSearchResultList == null) {
        break missingId;
      }

      id = R.id.rv_tags;
      RecyclerView rvTags = rootView.findViewById(id);
      if (rvTags == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_history;
      TextView tvHistory = rootView.findViewById(id);
      if (tvHistory == null) {
        break missingId;
      }

      id = R.id.tv_product_browser_tag;
      TextView tvProductBrowserTag = rootView.findViewById(id);
      if (tvProductBrowserTag == null) {
        break missingId;
      }

      id = R.id.tv_search_result_title;
      TextView tvSearchResultTitle = rootView.findViewById(id);
      if (tvSearchResultTitle == null) {
        break missingId;
      }

      id = R.id.tv_store_tag;
      TextView tvStoreTag = rootView.findViewById(id);
      if (tvStoreTag == null) {
        break missingId;
      }

      id = R.id.v_product_browser_tag;
      View vProductBrowserTag = rootView.findViewById(id);
      if (vProductBrowserTag == null) {
        break missingId;
      }

      id = R.id.v_store_tag;
      // Last lookup: passing this check means all required ids were found.
      View vStoreTag = rootView.findViewById(id);
      if (vStoreTag == null) {
        break missingId;
      }

      // The LinearLayout cast happens only here, after all lookups, so a root of another class
      // that holds every id throws ClassCastException at this point rather than the missing-view
      // exception.
      return new ActBbsXhsTagBinding((LinearLayout) rootView, ablHead, clV, etSearch,
          iftvDelHistory, ivDelete, llBrowseNull, llHead, llHistoryContainer, llSearchNull,
          llSearchResult, llTag, rlProductBrowserTag, rlStoreTag, rvHistoryTag, rvSearchResultList,
          rvTags, tvCancel, tvHistory, tvProductBrowserTag, tvSearchResultTitle, tvStoreTag,
          vProductBrowserTag, vStoreTag);
    }
    // Example: if v_store_tag is the only absent id, every earlier lookup passes, id holds
    // R.id.v_store_tag here, and the message ends with its name in package:id/v_store_tag form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
