/*
 * Binds up to four group-buy products into four fixed item views. The holder starts hidden and is
 * shown, with module tags, only when the module info, the list wrapper and a non-empty product
 * list are all present.
 */
package cn.DorteMex.Activity.home.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.home.view.ChoicenessView;
import cn.DorteMex.Activity.home.view.SpliteLineView;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.home.ChannelModuleInfoBean;
import cn.DorteMex.domain.home.PinTuanList;

import java.util.List;

public class HomePinTuanViewHolder extends BaseViewHolder {
    private RelativeLayout rootLayout;
    /**
     * Four slots fixed by the layout; bindData caps the product count to this length.
     */
    private ChoicenessView[] itemViews = new ChoicenessView[4];

    private ImageView pinTuanImage;
    private LinearLayout pinTuanLayout1;
    private LinearLayout pinTuanLayout2;
    private RelativeLayout pinTuanRootLayout1;
    private ImageView pinTuanImage1;
    private TextView pinTuanTitleText;
    private TextView pinTuanTagText;
    private SpliteLineView splitLine;


    public HomePinTuanViewHolder(View itemView) {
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
        // The split line is always hidden for this holder.
        splitLine.setVisibility(View.GONE);
    }

    /**
     * Example: with 6 products, size is capped at 4 and all four slots are bound. With 2 products,
     * slots 0-1 are bound and slots 2-3 turn INVISIBLE, keeping their space in the layout.
     */
    public void bindData(ChannelModuleInfoBean channelModuleInfoBean, PinTuanList pintuanList) {
        setVisible(false);
        if (channelModuleInfoBean != null
                && pintuanList != null
                && pintuanList.getPinTuanList() != null) {

            List<PinTuanList.PinTuanListBean> datas = pintuanList.getPinTuanList();
            int size = datas.size();
            if (size > 4) size = 4;
            if (size > 0) {
                setModuleVisible(true, channelModuleInfoBean);
                // The item tag is the module URI, or the fixed "拼团购" text when the URI is empty.
                itemView.setTag(R.id.item_key, TextUtils.isEmpty(channelModuleInfoBean.getUri()) ? "拼团购" : channelModuleInfoBean.getUri());
                // The rank tag is the H5 link as a string; StringBuilder turns a null link into
                // the text "null".
                itemView.setTag(R.id.rank_key, new StringBuilder("").append(pintuanList.getLinkH5()).toString());

                for (int i = 0; i < itemViews.length; i++) {
                    // Slots past the data count are made INVISIBLE rather than GONE, so the
                    // four-slot layout keeps its shape.
                    itemViews[i].setVisibility(i < size ? View.VISIBLE : View.INVISIBLE);
                    if (i < size) {
                        itemViews[i].bindDataandListener(datas.get(i), pintuanList.getLinkH5(), channelModuleInfoBean.getUri());
                    }
                }
            }
        }
    }

}
