/*
 * Wraps the layout_buy_process layout in an object whose fields hold its views, each found once
 * when the binding is created. Both inflate overloads end in bind. bind looks each required child
 * up by id in a fixed order. It either returns a binding with every field set or throws, naming
 * the first id it could not find. The root must be a LinearLayout, which serves both as the
 * binding's root and as llRoot.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

import com.core.android.widget.iconfont.IconFontTextView;

public final class LayoutBuyProcessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBuyProcess;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final RecyclerView rvProcess;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final IconFontTextView tvProgressGo;

  private LayoutBuyProcessBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBuyProcess,
      @NonNull LinearLayout llRoot, @NonNull RecyclerView rvProcess, @NonNull TextView textView5,
      @NonNull TextView tvMore, @NonNull IconFontTextView tvProgressGo) {
    this.rootView = rootView;
    this.ivBuyProcess = ivBuyProcess;
    this.llRoot = llRoot;
    this.rvProcess = rvProcess;
    this.textView5 = textView5;
    this.tvMore = tvMore;
    this.tvProgressGo = tvProgressGo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBuyProcessBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBuyProcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, with attach always false; attaching is done by
    // hand below, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_buy_process, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBuyProcessBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_buy_process;
      ImageView ivBuyProcess = ViewBindings.findChildViewById(rootView, id);
      if (ivBuyProcess == null) {
        break missingId;
      }

      // llRoot is the root view itself, not a child looked up by id; if the root isn't a
      // LinearLayout this cast throws ClassCastException, but only after the iv_buy_process lookup
      // has succeeded.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.rv_process;
      RecyclerView rvProcess = ViewBindings.findChildViewById(rootView, id);
      if (rvProcess == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      // This id comes from the cn.dortemex.kf R class, not from the app's R like the others.
      id = cn.dortemex.kf.R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_progress_go;
      IconFontTextView tvProgressGo = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressGo == null) {
        break missingId;
      }

      return new LayoutBuyProcessBinding((LinearLayout) rootView, ivBuyProcess, llRoot, rvProcess,
          textView5, tvMore, tvProgressGo);
    }
    // id still holds the last value assigned before the break; for example, when only
    // tv_progress_go is absent it holds R.id.tv_progress_go, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
