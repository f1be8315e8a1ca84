/*
 * Binds up to four group-buy products into four fixed item views, styled by a home page module
 * config. The config supplies the title, its color, an optional tag, the split line and the URI
 * passed to every item. The holder starts hidden and is shown only when the product list is
 * non-null and non-empty. Its item and rank tags are lists with one entry per shown product.
 */
package cn.DorteMex.Activity.home.viewholder;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.home.entity.HomePageModuleConfigModelsBean;
import cn.DorteMex.Activity.home.entity.HomePageModuleContentConfigModels;
import cn.DorteMex.Activity.home.view.ChoicenessView;
import cn.DorteMex.Activity.home.view.SpliteLineView;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.home.PinTuanList;
import cn.DorteMex.util.ColorUtil;

import java.util.ArrayList;
import java.util.List;

public class HomePinTuanViewHolderVer1 extends BaseViewHolder {
    private RelativeLayout rootLayout;
    private ChoicenessView[] itemViews = new ChoicenessView[4];

    private ImageView pinTuanImage;
    private LinearLayout pinTuanLayout1;
    private LinearLayout pinTuanLayout2;
    private RelativeLayout pinTuanRootLayout1;
    private ImageView pinTuanImage1;
    private TextView pinTuanTitleText;
    private TextView pinTuanTagText;
    private SpliteLineView splitLine;


    public HomePinTuanViewHolderVer1(View itemView) {
        super(itemView);
        pinTuanLayout1 = getView(R.id.pintuan_llayout1);
        pinTuanLayout2 = getView(R.id.pintuan_llayout2);
        pinTuanRootLayout1 = getView(R.id.pintuan_rlayout1);
        pinTuanImage1 = getView(R.id.pintuan_img1_1);
        pinTuanTitleText = getView(R.id.pintuan_text1_1);
        pinTuanTagText = getView(R.id.pintuan_text1_2);
        itemViews[0] = getView(R.id.pintuan_item1);
        itemViews[1] = getView(R.id.pintuan_item2);
        itemViews[2] = getView(R.id.pintuan_item3);
        itemViews[3] = getView(R.id.pintuan_item4);
        splitLine = getView(R.id.splitelines);
    }

    /**
     * The config is read without a null check once the list has items, so callers must pass a
     * non-null config whenever products exist.
     */
    public void bindData(HomePageModuleConfigModelsBean homePageModuleConfigModelsBean, PinTuanList pintuanList) {

        setVisible(false);
        if (pintuanList != null && pintuanList.getPinTuanList() != null) {

            List<PinTuanList.PinTuanListBean> datas = pintuanList.getPinTuanList();
            int size = datas.size();
            if (size > 4) size = 4;
            if (size > 0) {
                setVisible(true);
                String title = homePageModuleConfigModelsBean.getTitle();
                // ColorUtil returns 0 when the configured color cannot be used here, and the title
                // then falls back to the fixed red.
                int cTitleColor = ColorUtil.getColor(getContext(), homePageModuleConfigModelsBean.getTitleColor());
                if (cTitleColor != 0) {
                    pinTuanTitleText.setTextColor(cTitleColor);
                } else {
                    pinTuanTitleText.setTextColor(Color.parseColor("#F44336"));
                }
                // With an empty title, neither the title text nor the tag is changed. The tag is
                // made visible only when isTag is 1, and this method never hides it.
                if (!TextUtils.isEmpty(title)) {
                    pinTuanTitleText.setText(title);
                    String tagText = homePageModuleConfigModelsBean.getTagContent();
                    if (homePageModuleConfigModelsBean.getIsTag() == 1) {
                        pinTuanTagText.setText(tagText);
                        pinTuanTagText.setVisibility(View.VISIBLE);
                    }
                }

                splitLine.setBindUI(homePageModuleConfigModelsBean.getSpliteLine(),homePageModuleConfigModelsBean.getMargin());
                List<HomePageModuleContentConfigModels> homePageModuleContentConfigModels = homePageModuleConfigModelsBean.getHomePageModuleContentConfigModels();
                String uri = "";
                // Every item gets the URI of the first content config; it stays empty when that
                // list is null, empty or starts with null.
                if (homePageModuleContentConfigModels != null && homePageModuleContentConfigModels.size() > 0
                        && homePageModuleContentConfigModels.get(0) != null)
                    uri = homePageModuleContentConfigModels.get(0).getUriCount();
                List<String> itemKey = new ArrayList<>();
                List<String> rankKey = new ArrayList<>();
                // Each shown product adds one entry to both tag lists, so for 3 products both
                // lists hold 3 copies of the same URI and H5 link.
                for (int i = 0; i < size; i++) {
                    itemKey.add(uri);
                    rankKey.add(pintuanList.getLinkH5());
                    itemViews[i].setVisibility(View.VISIBLE);
                    itemViews[i].bindDataandListener(datas.get(i), pintuanList.getLinkH5(), uri);
                }
                // Unused slots become INVISIBLE so the row keeps its four-slot spacing.
                for (int i = size; i < itemViews.length; i++) {
                    itemViews[i].setVisibility(View.INVISIBLE);
                }
                itemView.setTag(R.id.item_key, itemKey);
                itemView.setTag(R.id.rank_key,rankKey);
            }
        }
    }
}
