/*
 * Binds a topic-detail list item whose LinearLayout root holds a title container, several text
 * views, a share container, a product ViewPager and a BBSWebView. The inflate overloads load the
 * layout and forward its root to bind, so both creation paths run the same checks. bind resolves
 * the eight child views in a fixed order and stops at the first absent one, throwing a
 * NullPointerException with that view's resource name. On success every public field is non-null.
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
import androidx.viewpager.widget.ViewPager;

import cn.DorteMex.SafeWebViewBridge.jsbridge.BBSWebView;
import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignTextView;

public final class ListitemTopDetailItemHtmlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView iconTopicTitleAsk;

  @NonNull
  public final RelativeLayout layoutTopicTitle;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final THDesignTextView tvTopicTitle;

  @NonNull
  public final TextView tvViewNum;

  @NonNull
  public final ViewPager vpProduct;

  @NonNull
  public final BBSWebView webView;

  private ListitemTopDetailItemHtmlBinding(@NonNull LinearLayout rootView,
      @NonNull TextView iconTopicTitleAsk, @NonNull RelativeLayout layoutTopicTitle,
      @NonNull LinearLayout llShare, @NonNull TextView tvTime,
      @NonNull THDesignTextView tvTopicTitle, @NonNull TextView tvViewNum,
      @NonNull ViewPager vpProduct, @NonNull BBSWebView webView) {
    this.rootView = rootView;
    this.iconTopicTitleAsk = iconTopicTitleAsk;
    this.layoutTopicTitle = layoutTopicTitle;
    this.llShare = llShare;
    this.tvTime = tvTime;
    this.tvTopicTitle = tvTopicTitle;
    this.tvViewNum = tvViewNum;
    this.vpProduct = vpProduct;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemTopDetailItemHtmlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemTopDetailItemHtmlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachment happens via addView, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.listitem_top_detail_item_html, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemTopDetailItemHtmlBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each check breaks out of this labeled block as soon as a lookup returns null, leaving id on
    // that view. For instance, if tv_time is absent, the lookups from tv_topic_title onward never
    // run and the message names tv_time.
    missingId: {
      id = R.id.icon_topic_title_ask;
      TextView iconTopicTitleAsk = ViewBindings.findChildViewById(rootView, id);
      if (iconTopicTitleAsk == null) {
        break missingId;
      }

      id = R.id.layout_topic_title;
      RelativeLayout layoutTopicTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopicTitle == null) {
        break missingId;
      }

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

      id = R.id.tv_topic_title;
      THDesignTextView tvTopicTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicTitle == null) {
        break missingId;
      }

      id = R.id.tv_view_num;
      TextView tvViewNum = ViewBindings.findChildViewById(rootView, id);
      if (tvViewNum == null) {
        break missingId;
      }

      id = R.id.vp_product;
      ViewPager vpProduct = ViewBindings.findChildViewById(rootView, id);
      if (vpProduct == null) {
        break missingId;
      }

      id = R.id.webView;
      BBSWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the root is cast to LinearLayout, which fails
      // with ClassCastException for any other root type.
      return new ListitemTopDetailItemHtmlBinding((LinearLayout) rootView, iconTopicTitleAsk,
          layoutTopicTitle, llShare, tvTime, tvTopicTitle, tvViewNum, vpProduct, webView);
    }
    // Runs only after a break, never after the return above; getResourceName resolves the failing
    // id to its package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
