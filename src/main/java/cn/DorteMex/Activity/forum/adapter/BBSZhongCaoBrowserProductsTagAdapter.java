/*
 * Shows a list of product tags, each with a name of up to two lines and either a rounded image or
 * a placeholder, and turns a tap into a TagInfo passed to ItemTagClickListener. setData replaces
 * the backing list with a copy and redraws. All binding happens in the payload overload of
 * onBindViewHolder, which routes through bindViewHolder to setItemData. Every position reports
 * view type 1, so one layout and one holder type serve all rows.
 */
package cn.DorteMex.Activity.forum.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.forum.model.BBSProductBrowseItemBean;
import cn.DorteMex.Activity.forum.model.TagInfo;
import cn.DorteMex.util.ImageLoader2;
import cn.DorteMex.util.StringUtils;
import cn.dortemex.kf.R;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import cn.DorteMex.Activity.forum.adapter.listener.ItemTagClickListener;

public class BBSZhongCaoBrowserProductsTagAdapter extends RecyclerView.Adapter {
  private Context mContext;
  /**
   * Public and replaced wholesale by setData; getData returns this same list, so callers see the
   * adapter's rows directly.
   */
  public ArrayList<BBSProductBrowseItemBean> tabsData = new ArrayList();
  private LayoutInflater mInflater;
  private ItemTagClickListener itemTagClickListener;
  
  public BBSZhongCaoBrowserProductsTagAdapter(Context context) {
    this.mContext = context;
    this.mInflater = LayoutInflater.from(context);
  }
  
  @NonNull
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // Every row uses the same search-tag layout.
    return new TagViewHolder(this.mInflater.inflate(cn.DorteMex.android.R.layout.item_bbs_search_tag, parent, false), viewType);
  }
  
  /**
   * Empty: RecyclerView calls the payload overload, whose super call reaches this method, so the
   * real binding is done there.
   */
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {}
  
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
    super.onBindViewHolder(holder, position, payloads);
    bindViewHolder(holder, position, getItemViewType(position), payloads);
  }

  /**
   * Every view type falls to the default branch, so each row is bound as a TagViewHolder from
   * tabsData.
   */
  private void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, int viewType, List payloads) {
    switch (viewType) {
      default:
        setItemData(tabsData.get(position), position, (TagViewHolder)holder);
      break;
    }
  }
  
  public int getItemCount() {
    // Reports zero when tabsData is null, which the public field allows even though setData never
    // assigns null.
    return this.tabsData == null ? 0 : this.tabsData.size();
  }
  
  /**
   * A null argument returns early and keeps the current rows; otherwise a new list replaces the
   * old one, so a list obtained earlier from getData no longer tracks the adapter.
   */
  public void setData(@NonNull List<BBSProductBrowseItemBean> newData) {
    ArrayList<BBSProductBrowseItemBean> data = new ArrayList<>();
    if (newData == null) {
      return;
    }
    data.addAll(newData);
    this.tabsData = data;
    notifyDataSetChanged();
  }

  public ArrayList<BBSProductBrowseItemBean> getData() {
    return tabsData;
  }
  
  private void setItemData(BBSProductBrowseItemBean item, int position, TagViewHolder holder) {
    if (item != null) {
      holder.tv_tag_title.setText(StringUtils.nullToEmpty(item.getName()));
      holder.tv_tag_title.setMaxLines(2);
      holder.tv_tag_desc.setVisibility(View.GONE);
      // An empty or null image url shows the placeholder instead of loading; a loaded image is
      // drawn with a corner radius of 12.
      if (!TextUtils.isEmpty(item.getImage())) {
        ImageLoader2.with(this.mContext).loadWithRadius("" + item.getImage(), holder.iv_tag, 12);
      } else {
        holder.iv_tag.setImageResource(R.drawable.lable_zhanwei);
      }
      // The click builds a TagInfo from first argument 1, the product pid, name, image and an
      // empty string, and passes false with it; nothing happens when no listener is set.
      holder.itemView.setOnClickListener(v -> {
        if (BBSZhongCaoBrowserProductsTagAdapter.this.itemTagClickListener != null) {
          BBSZhongCaoBrowserProductsTagAdapter.this.itemTagClickListener.onTagClick(new TagInfo(1, item.getPid(), item.getName(), item.getImage(), ""), false);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
      });
    }
  }
  
  public void setItemTagClickListener(ItemTagClickListener itemTagClickListener) {
    this.itemTagClickListener = itemTagClickListener;
  }

  public int getItemViewType(int position) {
    return 1;
  }

  public static class TagViewHolder extends RecyclerView.ViewHolder {
    private ImageView iv_tag;
    private TextView tv_tag_title;
    private TextView tv_tag_desc;
    
    /**
     * Looks up the image, title and description views; the description is hidden on every bind.
     */
    public TagViewHolder(View itemView, int itemtype) {
      super(itemView);
      iv_tag = itemView.findViewById(com.dortemex.android.bbs.R.id.iv_tag);
      tv_tag_title = itemView.findViewById(cn.DorteMex.android.R.id.tv_tag_title);
      tv_tag_desc = itemView.findViewById(cn.DorteMex.android.R.id.tv_tag_desc);
    }
  }
}
