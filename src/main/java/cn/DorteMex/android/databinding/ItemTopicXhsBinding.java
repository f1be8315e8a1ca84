/*
 * Binds the views of the item_topic_xhs layout into one object, so callers reach each view through
 * a field instead of looking it up. Both inflate overloads inflate the layout and pass its root to
 * bind. bind fetches each required child by id in a fixed order and wraps the v_xhs_img_body
 * subtree in its own ItemTopicXhsBodyBinding. It then either builds the instance or throws an
 * exception that names the first id it could not find. Every field is final and set once in the
 * private constructor, so a binding does not change after bind returns.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.DorteMex.android.R;

public final class ItemTopicXhsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final RecyclerView rvHotSubject;

  @NonNull
  public final TextView tvBody;

  @NonNull
  public final TextView tvPackUp;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvViewNum;

  @NonNull
  public final TextView tvZ;

  /**
   * This is a nested binding, not a view: bind builds it from the view with id v_xhs_img_body by
   * calling ItemTopicXhsBodyBinding.bind.
   */
  @NonNull
  public final ItemTopicXhsBodyBinding vXhsImgBody;

  @NonNull
  public final ViewPager vpProduct;

  private ItemTopicXhsBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llShare,
      @NonNull RecyclerView rvHotSubject, @NonNull TextView tvBody, @NonNull TextView tvPackUp,
      @NonNull TextView tvTime, @NonNull TextView tvTitle, @NonNull TextView tvViewNum,
      @NonNull TextView tvZ, @NonNull ItemTopicXhsBodyBinding vXhsImgBody,
      @NonNull ViewPager vpProduct) {
    this.rootView = rootView;
    this.llShare = llShare;
    this.rvHotSubject = rvHotSubject;
    this.tvBody = tvBody;
    this.tvPackUp = tvPackUp;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvViewNum = tvViewNum;
    this.tvZ = tvZ;
    this.vXhsImgBody = vXhsImgBody;
    this.vpProduct = vpProduct;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopicXhsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopicXhsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; passing parent still lets the inflater build layout
    // params from it, and any attaching is done explicitly just below.
    View root = inflater.inflate(R.layout.item_topic_xhs, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopicXhsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id currently being looked up, so when a lookup fails and control breaks
    // out of this block, the code after it reports exactly that id.
    missingId: {
      id = R.id.ll_share;
      LinearLayout llShare = rootView.findViewById(id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.rv_hot_subject;
      RecyclerView rvHotSubject = rootView.findViewById(id);
      if (rvHotSubject == null) {
        break missingId;
      }

      id = R.id.tv_body;
      TextView tvBody = rootView.findViewById(id);
      if (tvBody == null) {
        break missingId;
      }

      id = R.id.tv_pack_up;
      TextView tvPackUp = rootView.findViewById(id);
      if (tvPackUp == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // This id comes from cn.dortemex.thcrashreporter.R, not the imported app R, so changing the
      // import does not affect it.
      id = cn.dortemex.thcrashreporter.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_view_num;
      TextView tvViewNum = rootView.findViewById(id);
      if (tvViewNum == null) {
        break missingId;
      }

      id = R.id.tv_z;
      TextView tvZ = rootView.findViewById(id);
      if (tvZ == null) {
        break missingId;
      }

      id = R.id.v_xhs_img_body;
      View vXhsImgBody = rootView.findViewById(id);
      if (vXhsImgBody == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind passes straight out of this method; it does not go
      // through the missing-view report below.
      ItemTopicXhsBodyBinding binding_vXhsImgBody = ItemTopicXhsBodyBinding.bind(vXhsImgBody);

      id = R.id.vp_product;
      ViewPager vpProduct = rootView.findViewById(id);
      if (vpProduct == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; rootView is cast here, so a root of another
      // type throws ClassCastException.
      return new ItemTopicXhsBinding((RelativeLayout) rootView, llShare, rvHotSubject, tvBody,
          tvPackUp, tvTime, tvTitle, tvViewNum, tvZ, binding_vXhsImgBody, vpProduct);
    }
    // getResourceName turns the failing numeric id into its full resource name, for example one
    // ending in id/tv_time, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
