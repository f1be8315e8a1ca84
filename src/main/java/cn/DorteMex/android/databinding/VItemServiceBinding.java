/*
 * Binds the views of the v_item_service layout after inflating them directly into a
 * caller-supplied ViewGroup, which then serves as the holder's root. inflate rejects a null
 * parent, inflates into it and calls bind on it. bind finds imgHead, tvDesc, tvShopType, tvT and
 * tvTitle by ID and throws NullPointerException naming the first missing one. The structure
 * mirrors VItemProductBinding, including its tv_title lookup.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.DorteMex.android.R;
import cn.DorteMex.view.imageview.SelectableRoundImageView;

public final class VItemServiceBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final SelectableRoundImageView imgHead;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvShopType;

  @NonNull
  public final TextView tvT;

  @NonNull
  public final TextView tvTitle;

  private VItemServiceBinding(@NonNull View rootView, @NonNull SelectableRoundImageView imgHead,
      @NonNull TextView tvDesc, @NonNull TextView tvShopType, @NonNull TextView tvT,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgHead = imgHead;
    this.tvDesc = tvDesc;
    this.tvShopType = tvShopType;
    this.tvT = tvT;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VItemServiceBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked up front because the result depends entirely on parent: with a null parent there
    // would be no container for bind to search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated content to parent; the returned view is discarded and bind searches
    // parent.
    inflater.inflate(R.layout.v_item_service, parent);
    return bind(parent);
  }

  @NonNull
  public static VItemServiceBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.img_head;
      SelectableRoundImageView imgHead = rootView.findViewById(id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_shop_type;
      TextView tvShopType = rootView.findViewById(id);
      if (tvShopType == null) {
        break missingId;
      }

      id = R.id.tv_t;
      TextView tvT = rootView.findViewById(id);
      if (tvT == null) {
        break missingId;
      }

      // tv_title comes from the cn.dortemex.thcrashreporter R class; the layout must use that same ID.
      id = cn.dortemex.thcrashreporter.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // All five views must be found before the holder is built, so no public field is null
      // afterwards.
      return new VItemServiceBinding(rootView, imgHead, tvDesc, tvShopType, tvT, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
