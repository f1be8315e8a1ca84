/*
 * Fills fixed-size grid cells with an icon, a title, a one-line description and an optional
 * top-right badge for each ItemConfig. Cell and child sizes are derived from
 * ScreenUtil.screenWidth and are set once, when a cell is inflated. The holder is kept under the
 * image_tag_id key. Positions at or past the end of the data are drawn as empty cells, and only
 * position 3 hides its divider.
 */
package cn.DorteMex.Activity.MyPersonCenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.Adapter.MyBaseAdapter;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.MyPersonCenter.domain.ItemConfig;
import cn.DorteMex.android.R;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.ScreenUtil;

public class ItemConfigAdapter extends MyBaseAdapter<ItemConfig> {
    private ImageLoader imgLoader;
    private int level;

    public ItemConfigAdapter(Context context) {
        super(context);
        imgLoader = ImageLoader.getInstance(context);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ConfigViewHolder holder;
        if (view == null) {
            holder = new ConfigViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_mmall_config, viewGroup, false);

            // Four cells fit across the screen width, and each is 96/360 of the width tall; on a
            // 1080-pixel screen a cell is 270 by 288.
            int itemWidth = ScreenUtil.screenWidth / 4;
            int itemHeight = ScreenUtil.screenWidth * 96 / 360;
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(itemWidth, itemHeight);
            view.setLayoutParams(params);

            holder.imgIcon = (ImageView) view.findViewById(R.id.imgIconConfig);
            holder.tvTitle = (TextView) view.findViewById(R.id.tvTitleConfig);
            holder.tvDesc = (TextView) view.findViewById(R.id.tvDescConfig);
            holder.viewLine = view.findViewById(R.id.viewLine);
            holder.imgTopRight = (ImageView) view.findViewById(R.id.imgTopRightconfig);

            // Child sizes are fractions of the cell height over 95, using integer division: for a
            // height of 288 the icon is 75 square with a 60 top margin.
            LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(itemHeight * 25 / 95,

                    itemHeight * 25 / 95);
            imgParams.setMargins(0, itemHeight * 20 / 95, 0, 0);
            holder.imgIcon.setLayoutParams(imgParams);

            LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LinearLayout
                    .LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            titleParams.setMargins(0, itemHeight * 13 / 95, 0, 0);
            holder.tvTitle.setLayoutParams(titleParams);

            // Reuses the layout params inflated from XML, which must be LinearLayout params; only
            // the top margin is changed.
            LinearLayout.LayoutParams descParams = (LinearLayout.LayoutParams) holder.tvDesc
                    .getLayoutParams();
            descParams.setMargins(0, itemHeight * 3 / 95, 0, 0);
            holder.tvDesc.setLayoutParams(descParams);
            holder.tvDesc.setMaxLines(1);

            // The badge params must be RelativeLayout params; the badge is a square 41/360 of the
            // screen width, which is 123 on a 1080-pixel screen.
            RelativeLayout.LayoutParams rParams = (RelativeLayout.LayoutParams) holder
                    .imgTopRight.getLayoutParams();
            rParams.width = rParams.height = ScreenUtil.screenWidth * 41 / 360;

            // The holder is stored under a key rather than the plain tag and must be read back
            // with the same key on reuse.
            view.setTag(cn.dortemex.kf.R.id.image_tag_id, holder);
        } else {
            holder = (ConfigViewHolder) view.getTag(cn.dortemex.kf.R.id.image_tag_id);
        }
        // Only position 3, the fourth cell, hides its divider; every other cell sets it visible
        // again, because a recycled view keeps its last visibility.
        if (i == 3) {
            holder.viewLine.setVisibility(View.GONE);
        } else {
            holder.viewLine.setVisibility(View.VISIBLE);
        }
        // Cells past the data are cleared, so they do not show a recycled cell's content.
        if (i >= data.size()) {
            holder.imgIcon.setImageDrawable(null);
            holder.tvTitle.setText("");
            holder.tvDesc.setText("");

            holder.imgTopRight.setVisibility(View.GONE);
        } else {
            ItemConfig ic = data.get(i);
            imgLoader.loadImage(ic.getButtonImage(), holder.imgIcon);
            holder.tvTitle.setText(ic.getName());
            holder.tvDesc.setText(ic.getDescription());
            // The badge is shown and loaded only when a banner image is set; otherwise it is
            // hidden, so a recycled badge does not stay on screen.
            if (!MyCenterUtil.isEmpty(ic.getBannerImage())) {
                holder.imgTopRight.setVisibility(View.VISIBLE);
                imgLoader.loadImage(ic.getBannerImage(), holder.imgTopRight);
            } else {
                holder.imgTopRight.setVisibility(View.GONE);
            }
        }

        return view;
    }

    class ConfigViewHolder {
        ImageView imgIcon, imgTopRight;
        TextView tvTitle, tvDesc;
        View viewLine;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
