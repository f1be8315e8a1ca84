/*
 * Feeds brand search results to a list view, with each row showing a 20dp logo and the brand's
 * display name and at most one row highlighted. updateListView replaces the results,
 * updateListViewData adds paged results, and setSelectPosition moves the highlight; each of these
 * redraws the list.
 */
package cn.DorteMex.Activity.JaldaTia.addCar.adaptor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.DorteMex.domain.VehicleSearch;
import cn.DorteMex.util.GlideImageLoader;
import cn.dortemex.util.DisplayUtil;

import com.dortemex.android.models.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 品牌搜索结果
 */
public class SearchBrandResultAdaptor extends BaseAdapter {

  private Context mContext;
  private List<VehicleSearch> searchResultList;

  /**
   * -1 matches no row, so nothing is highlighted until setSelectPosition is called.
   */
  private int defaultSelection = -1;

  public SearchBrandResultAdaptor(Context context) {
    this.mContext = context;
    searchResultList = new ArrayList<>();
  }

  @Override
  public int getCount() {
    return searchResultList.size();
  }

  @SuppressLint("InflateParams")
  @Override
  public View getView(final int position, View convertView, ViewGroup parent) {
    BrandViewHolder2 mHolder;
    View rowView;
    // Rows are reused: a new row stores its holder as the view tag, and a recycled convertView
    // gets its holder back from that tag.
    if (convertView == null) {
      mHolder = new BrandViewHolder2();
      rowView = LayoutInflater.from(mContext).inflate(R.layout.item_search_brand_result, null);
      mHolder.logo = rowView.findViewById(R.id.img_brand_logo);
      mHolder.brandName = rowView.findViewById(R.id.tv_brand_name);

      rowView.setTag(mHolder);
    } else {
      rowView = convertView;
      mHolder = (BrandViewHolder2) convertView.getTag();
    }

    VehicleSearch search = getItem(position);

    GlideImageLoader.withContext(mContext)
            .loadSizedUrl(
                    search.getImageUrl(),
                    mHolder.logo,
                    DisplayUtil.dpToPx(mContext, 20.0F),
                    DisplayUtil.dpToPx(mContext, 20.0F));

    mHolder.brandName.setText(search.getDisplayName());

    // Both branches set a color, so a recycled row that was highlighted before is reset to white.
    if (position == defaultSelection) {
      int color = Color.parseColor("#FAFAFA");
      rowView.setBackgroundColor(color);
    } else {
      int color = Color.parseColor("#FFFFFF");
      rowView.setBackgroundColor(color);
    }

    return rowView;
  }

  public void setSelectPosition(int position) {
    defaultSelection = position;
    notifyDataSetChanged();
  }


  public void updateListView(List<VehicleSearch> ddlist) {
    if (searchResultList == null) {
      searchResultList = new ArrayList<>();
    } else {
      searchResultList.clear();
    }
    searchResultList.addAll(ddlist);
    notifyDataSetChanged();
  }

  public void updateListViewData(List<VehicleSearch> ddlist, int pageIndex) {
    if (searchResultList == null) {
      searchResultList = new ArrayList<>();
    }
    // Page 1 clears before adding and later pages append: two pages of 20 results leave 40 rows,
    // and asking for page 1 again leaves 20. ddlist must be non-null for addAll.
    if (pageIndex == 1) {
      searchResultList.clear();
    }
    searchResultList.addAll(ddlist);
    notifyDataSetChanged();
  }

  @Override
  public VehicleSearch getItem(int position) {
    return searchResultList.get(position);
  }

  @Override
  public long getItemId(int position) {
    // The id is only the row index, so it does not follow an item when the list is replaced.
    return position;
  }

  public static final class BrandViewHolder2 {
    public ImageView logo;
    public TextView brandName;
  }
}
