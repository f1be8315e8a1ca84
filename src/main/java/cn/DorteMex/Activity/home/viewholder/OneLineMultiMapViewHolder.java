/*
 * Builds one home-page floor as a row of image buttons, sized from the module's pattern string and
 * data rows. bindModule first hides the item and bails out on missing data. Otherwise it sizes the
 * children, rebuilds every ImageView, and gives each one a click listener and an image-load
 * callback. Clicks read the holder's position and moduleName fields, which the latest bind
 * overwrites. Each child's tracking ID and link URL are also stored as tags on the item view. The
 * item becomes visible only when the delegate's canShowFloor or canShowView checks allow it.
 */
package cn.DorteMex.Activity.home.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.home.MyHomeJumpUtil;
import cn.DorteMex.Activity.home.entity.HomePageModuleConfigModelsBean;
import cn.DorteMex.Activity.home.entity.RowsData;
import cn.DorteMex.Activity.home.impl.GetImageViewIf;
import cn.DorteMex.Activity.home.impl.ShowViewDelegate;
import cn.DorteMex.Activity.home.view.SpliteLineView;
import cn.DorteMex.android.R;
import cn.DorteMex.util.CGlobal;

import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页 一行多图 ViewHolder
 */

public class OneLineMultiMapViewHolder extends BaseViewHolder {

    /**
     * 父容器
     */
    private LinearLayout oneLineLayout;

    /**
     * 分割线
     */
    private SpliteLineView spliteLineView;
    /**
     * Stored per bind and read by the click listeners at click time rather than captured, so a
     * listener always reports the most recent bind's position.
     */
    private int position;
    private String moduleName;

    public OneLineMultiMapViewHolder(View itemView) {
        super(itemView);

        /* 找到父容器 */
        oneLineLayout = getView(R.id.home_oneline_layout);
        spliteLineView = getView(R.id.splitelines);
    }

    public void bindModule(ShowViewDelegate delegate, HomePageModuleConfigModelsBean oneLineBean, int p) {
        // Hiding first means every early return below leaves the floor hidden.
        setVisible(false);

        if (oneLineBean == null) {
            return;
        }

        /* 获取模式并判断有效性 */
        String pattern = oneLineBean.getPattern();
        /* 获取子推荐项的个数 */
        List<RowsData> rowsDataList = oneLineBean.getDatas();

        // 若数据和模式为空或长度为零则不进行处理，直接返回
        if (rowsDataList == null || rowsDataList.size() == 0 || pattern == null || pattern.length() == 0) {
            return;
        }
        if (delegate.canShowFloor(p)) {
            setVisible(true);
        }
        this.position = p;
        moduleName = oneLineBean.getModuleName();
        spliteLineView.setBindUI(oneLineBean.getSpliteLine(), oneLineBean.getMargin());

        //附高为父布局的18%,思路：先得到子view的宽度：（整体宽度 - 左边距(8) - 右边距(8) - margin的总和(4*(pattern.length - 1)）/ 模式的长度）
        int margin = DensityUtil.dp2px(4);//间距

        // The pattern length sets the column count: four margins cover the two outer gutters of
        // two margins each, plus one margin between neighbours. With a 1080px screen, 4dp = 12px
        // and a 3-character pattern, this gives (1080 - 48 - 24) / 3 = 336px.
        int childW = (CGlobal.screenWidth - (margin * 4) - ((margin * (pattern.length() - 1)))) / (pattern.length());
        // Default height, used unless the first row's image URL carries a size: 1080 * 18 / 100 =
        // 194px.
        int childH = CGlobal.screenWidth * 18 / 100;//初始化子view的高度

        /* 循环子推荐项模型
         * 用 长度最小值确定循环
         * pattern.length() 为 模式长度
         * rowsDataList.size() 为 模块个数
         */
        int minSize = Math.min(pattern.length(), rowsDataList.size());

        //重置
        oneLineLayout.removeAllViews();

        List<String> itemSource = new ArrayList<>();
        List<String> itemUrl = new ArrayList<>();
        // Only min(pattern length, row count) children are built, so extra rows or extra pattern
        // slots are ignored.
        for (int i = 0; i < minSize; i++) {
            RowsData rowsData = rowsDataList.get(i);
            if (rowsData != null) {
                // Only the first row's URL sets the height, and that childH is then shared by
                // every child in the row.
                if (i == 0) {
                    String buttonImgUrl = rowsData.getButtonImageUrl();
                    int startIndex = buttonImgUrl.lastIndexOf("_w");
                    int endIndex = buttonImgUrl.lastIndexOf("_h");
                    int dotIndex = buttonImgUrl.lastIndexOf(".");
                    // 例：xxx_w193_h37.png
                    if (startIndex > 0 && endIndex > startIndex && dotIndex > endIndex) {
                        String width = buttonImgUrl.substring(startIndex + 2, endIndex);
                        String height = buttonImgUrl.substring(endIndex + 2, dotIndex);
                        try {
                            childH = Integer.parseInt(height) * childW / Integer.parseInt(width);
                        } catch (NumberFormatException e) {
                            // Unparsable sizes fall back to 18% of the child width (336 gives 60),
                            // not 18% of the screen width like the default.
                            childH = childW * 18 / 100;
                        }
                    }
                }


                /* 创建子view */
                ImageView childView = new ImageView(getActivity());
                //设置拉伸方式
                childView.setScaleType(ImageView.ScaleType.FIT_XY);
                LinearLayout.LayoutParams childParams = new LinearLayout.LayoutParams(childW, childH);

                //设置父布局参数(第一个view左起留白，最后一个右起留白，其它就是左边距)
                if (i == 0) {
                    // The first child gets the double left gutter. Index pattern.length() - 1 gets
                    // the double right gutter, so when there are fewer rows than pattern slots no
                    // child receives it. A one-character pattern never reaches the right-gutter
                    // branch.
                    childParams.leftMargin = margin * 2;
                } else if (i == pattern.length() - 1) {
                    childParams.leftMargin = margin;
                    childParams.rightMargin = margin * 2;
                } else {
                    childParams.leftMargin = margin;
                }
                /*  设置子view布局参数 */
                childView.setLayoutParams(childParams);
                /* 加载子view图片 */
                childView.setTag(R.id.image_tag_id, "");
                // The callback can reveal the floor once an image has loaded, even when
                // canShowFloor refused it earlier.
                loadImage(rowsData.getButtonImageUrl(), childView,
                        createImageCallback(delegate, p));

                // 增加点击事件
                final String linkUrl = rowsData.getLinkUrl();
                final String trackingId = rowsData.getTrackingId();
                childView.setOnClickListener(createClickListener(linkUrl, trackingId));
                // The two tag lists stay index-aligned because null rows are skipped for both; the
                // same rows also add no view.
                itemSource.add(rowsData.getTrackingId());
                itemUrl.add(rowsData.getLinkUrl());
                oneLineLayout.addView(childView);
                if (delegate.canShowFloor(p)) {
                    setVisible(true);
                }
            }
        }
        // Tracking IDs and link URLs are kept on the item view under separate tag keys for code
        // that reads them elsewhere.
        itemView.setTag(R.id.item_key, itemSource);
        itemView.setTag(R.id.rank_key, itemUrl);

    }

    @NonNull
    private View.OnClickListener createClickListener(String linkUrl, String trackingId) {
        return v -> {
            MyHomeJumpUtil.getInstance().jumpWithPositionTrack(getActivity(), linkUrl, position, moduleName, trackingId);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        };
    }

    @NonNull
    private GetImageViewIf createImageCallback(ShowViewDelegate delegate, int p) {
        return glideDrawable -> {
            // canShowView, checked when an image finishes loading, is a separate check from the
            // canShowFloor used during binding.
            if (delegate.canShowView(p)) {
                setVisible(true);
            }
        };
    }
}
