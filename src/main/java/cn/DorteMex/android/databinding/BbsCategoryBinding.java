/*
 * Binds the bbs_category layout, whose root is a CoordinatorLayout, to typed fields for its app
 * bar, toolbar, tabs, two RecyclerViews and history controls. inflate creates the views and passes
 * the root to bind. bind checks sixteen ids in a fixed order and stops at the first one
 * findViewById cannot find, reporting it by resource name. Only when all sixteen are found does
 * the private constructor run, so each public field is non-null once a binding exists.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.android.R;

import com.core.android.widget.iconfont.IconFontTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

public final class BbsCategoryBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final IconFontTextView iftvClose;

  @NonNull
  public final IconFontTextView iftvDelHistory;

  @NonNull
  public final LinearLayout llHistoryTitle;

  @NonNull
  public final RelativeLayout rlHistoryAll;

  /**
   * The view found under rl_title is held as an androidx Toolbar. If the layout puts another class
   * under that id, the assignment in bind fails with ClassCastException rather than the
   * missing-view error.
   */
  @NonNull
  public final Toolbar rlTitle;

  @NonNull
  public final RelativeLayout rlytTitle;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final RecyclerView rvHistory;

  @NonNull
  public final TabLayout tab;

  @NonNull
  public final View tabLine;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final TextView tvHistoryTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView txtDelete;

  @NonNull
  public final View vLine;

  /**
   * Private, so a binding can only come from bind, which has already checked every argument.
   */
  private BbsCategoryBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull IconFontTextView iftvClose, @NonNull IconFontTextView iftvDelHistory,
      @NonNull LinearLayout llHistoryTitle, @NonNull RelativeLayout rlHistoryAll,
      @NonNull Toolbar rlTitle, @NonNull RelativeLayout rlytTitle, @NonNull RecyclerView rvContent,
      @NonNull RecyclerView rvHistory, @NonNull TabLayout tab, @NonNull View tabLine,
      @NonNull CollapsingToolbarLayout toolbarLayout, @NonNull TextView tvHistoryTitle,
      @NonNull TextView tvTitle, @NonNull TextView txtDelete, @NonNull View vLine) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.iftvClose = iftvClose;
    this.iftvDelHistory = iftvDelHistory;
    this.llHistoryTitle = llHistoryTitle;
    this.rlHistoryAll = rlHistoryAll;
    this.rlTitle = rlTitle;
    this.rlytTitle = rlytTitle;
    this.rvContent = rvContent;
    this.rvHistory = rvHistory;
    this.tab = tab;
    this.tabLine = tabLine;
    this.toolbarLayout = toolbarLayout;
    this.tvHistoryTitle = tvHistoryTitle;
    this.tvTitle = tvTitle;
    this.txtDelete = txtDelete;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BbsCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-specific layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BbsCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater size the root for that parent without attaching
    // it. The explicit addView then attaches only on request, and it needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.bbs_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BbsCategoryBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // findViewById searches the root and all its descendants. The first lookup that returns null
      // jumps past the constructor call to the exception at the end.
      id = R.id.app_bar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.iftv_close;
      IconFontTextView iftvClose = rootView.findViewById(id);
      if (iftvClose == null) {
        break missingId;
      }

      id = R.id.iftv_del_history;
      IconFontTextView iftvDelHistory = rootView.findViewById(id);
      if (iftvDelHistory == null) {
        break missingId;
      }

      id = R.id.ll_history_title;
      LinearLayout llHistoryTitle = rootView.findViewById(id);
      if (llHistoryTitle == null) {
        break missingId;
      }

      id = R.id.rl_history_all;
      RelativeLayout rlHistoryAll = rootView.findViewById(id);
      if (rlHistoryAll == null) {
        break missingId;
      }

      id = R.id.rl_title;
      // The generic findViewById casts to the declared type at assignment, so a view of the wrong
      // class here throws ClassCastException before the null check.
      Toolbar rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.rlyt_title;
      RelativeLayout rlytTitle = rootView.findViewById(id);
      if (rlytTitle == null) {
        break missingId;
      }

      id = R.id.rv_content;
      RecyclerView rvContent = rootView.findViewById(id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.rv_history;
      RecyclerView rvHistory = rootView.findViewById(id);
      if (rvHistory == null) {
        break missingId;
      }

      id = R.id.tab;
      TabLayout tab = rootView.findViewById(id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.tab_line;
      View tabLine = rootView.findViewById(id);
      if (tabLine == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      CollapsingToolbarLayout toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.tv_history_title;
      TextView tvHistoryTitle = rootView.findViewById(id);
      if (tvHistoryTitle == null) {
        break missingId;
      }

      // This id comes from the cn.dortemex.thcrashreporter R class rather than the app's own R. It
      // still resolves only if the view in this layout carries that id.
      id = cn.dortemex.thcrashreporter.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.txt_delete;
      TextView txtDelete = rootView.findViewById(id);
      if (txtDelete == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      // This cast succeeds only when the layout's root is a CoordinatorLayout; any other root
      // class throws ClassCastException here.
      return new BbsCategoryBinding((CoordinatorLayout) rootView, appBar, iftvClose, iftvDelHistory,
          llHistoryTitle, rlHistoryAll, rlTitle, rlytTitle, rvContent, rvHistory, tab, tabLine,
          toolbarLayout, tvHistoryTitle, tvTitle, txtDelete, vLine);
    }
    // For example, if tab_line is absent, the ten lookups before it pass, id is left as
    // R.id.tab_line, and the thrown NullPointerException names that id. The five lookups after it
    // are never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
