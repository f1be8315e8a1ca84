/*
 * Drives a row of capsule-style tabs that switch the store's type. Each tab shows its name and, if
 * present, a corner mark. The chosen tab gets bold text and a different text and background color.
 * Clicking a tab that is not chosen rewrites the chosen flag on every tab in the shared list,
 * notifies the listener and then redraws all tabs.
 */
package cn.DorteMex.Activity.stores.detail.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.AutomotiveProducts.holder.GradientDrawableHelper;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.store.StoreDetailBean.ShopTabListBean;
import cn.DorteMex.util.DensityUtil;

import java.util.List;

/**
 * 门店详情：门店类型Tab切换（胶囊切换样式）
 */

public class StoreDetailCapsuleAdapter extends
    RecyclerView.Adapter<StoreDetailCapsuleAdapter.ViewHolder> {

  private Context context;
  /**
   * This list is shared with the caller and is changed in place by the click handler below.
   */
  List<ShopTabListBean> tabList;
  private OnTabSelectListener listener;

  public StoreDetailCapsuleAdapter(List<ShopTabListBean> tabList, OnTabSelectListener listener,
      Context context) {
    this.tabList = tabList;
    this.listener = listener;
    this.context = context;
  }

  @Override
  public int getItemCount() {
    // A null list shows no tabs.
    return tabList == null ? 0 : tabList.size();
  }

  @Override
  public int getItemViewType(int position) {
    // Returns the default type, so every tab uses the single layout inflated in
    // onCreateViewHolder.
    return super.getItemViewType(position);
  }

  @Override
  public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
    holder.bind(tabList.get(position));
  }

  @NonNull
  @Override
  public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View itemView = LayoutInflater.from(context)
        .inflate(
            R.layout.item_store_detail_capsule_tab,
            parent,
            false);
    return new ViewHolder(itemView);
  }

  public class ViewHolder extends RecyclerView.ViewHolder {

    TextView capsuleView;
    TextView cornerView;

    public ViewHolder(@NonNull View itemView) {
      super(itemView);
      capsuleView = itemView.findViewById(R.id.tv_capsule);
      cornerView = itemView.findViewById(R.id.tv_certification);
    }

    public void bind(ShopTabListBean tab) {
      // The corner view's visibility is set in both branches, so a recycled holder does not keep
      // the previous tab's mark.
      if (TextUtils.isEmpty(tab.getCornerMark())) {
        cornerView.setVisibility(View.GONE);
      } else {
        cornerView.setVisibility(View.VISIBLE);
        cornerView.setText(tab.getCornerMark());
      }
      // A new rounded background with a 16dp radius is built on each bind and then colored by the
      // tab's chosen state.
      GradientDrawable selectDrawable = GradientDrawableHelper.create(GradientDrawable.RECTANGLE);
      selectDrawable.setCornerRadius(
          DensityUtil.dp2px(context, 16f));
      capsuleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
      capsuleView.setPadding(DensityUtil.dp2px(context, 12f),
          DensityUtil.dp2px(context, 7f),
          DensityUtil.dp2px(context, 12f),
          DensityUtil.dp2px(context, 8f));

      if (tab.isChose()) {
        capsuleView.setTextColor(Color.parseColor("#FFDF3348"));
        capsuleView.setTypeface(Typeface.DEFAULT_BOLD);
        selectDrawable.setColor(Color.parseColor("#FFFDEFF1"));
      } else {
        capsuleView.setTextColor(Color.parseColor("#ff666666"));
        capsuleView.setTypeface(Typeface.DEFAULT);
        selectDrawable.setColor(Color.parseColor("#fff5f5f5"));
      }
      capsuleView.setBackground(selectDrawable);
      capsuleView.setText(tab.getTabName());
      capsuleView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Clicking the already chosen tab does nothing and does not call the listener.
          if (tab.isChose()) {
            return;
          }
          // A tab is chosen by matching its tab type, so every tab whose type equals the clicked
          // one becomes chosen and all others are cleared.
          for (ShopTabListBean item : tabList) {
            item.setChose(false);
            if (TextUtils.equals(item.getTabType(),tab.getTabType())){
              item.setChose(true);
            }
          }
          // The listener runs after the flags are updated but before the redraw, and a null
          // listener would throw here.
          listener.onTabSelected(tab);
          notifyDataSetChanged();
        }
      });

    }
  }


  /**
   * Called with the clicked tab after it has become chosen.
   */
  public interface OnTabSelectListener {

    void onTabSelected(ShopTabListBean tabBean);
  }
}
