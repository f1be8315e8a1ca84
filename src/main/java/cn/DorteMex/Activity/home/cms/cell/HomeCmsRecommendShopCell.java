package cn.DorteMex.Activity.home.cms.cell;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.home.cms.view.CmsModularRecommendShopView;
import cn.DorteMex.Activity.home.entity.RecommendShopInfo;
import cn.DorteMex.android.R;
import cn.DorteMex.util.StringUtils;

import com.dortemex.ui.component.cell.BaseCell;

import java.util.ArrayList;

/**
 * Cell that binds one recommended shop to its view and wires its click. It tags the view with
 * one-element lists holding the shop's exposure URI and its jump URL.
 */
public class HomeCmsRecommendShopCell extends BaseCell<RecommendShopInfo, CmsModularRecommendShopView> {

    public final static String TAG = "ShopCell";


    @Override
    public void added() {
        super.added();
        setExpose(false);
    }

    @Override
    public void bindView(@NonNull CmsModularRecommendShopView view) {
        super.bindView(view);
        view.bindData(getT(), getPositionExcludeHeaderAndFooter());
        //设置点击事件
        setOnClickListener(view, 1);
        //设置门店的item_key 以及 rank_key
        if (getT() != null) {
            RecommendShopInfo shopInfo = getT();
            String exposeUri = shopInfo.getExposeUri();
            // The route defaults to the shop path. The local product's jump URL replaces it only
            // when a local product exists and the product list is non-empty.
            String click_url = "/shop";
            if (shopInfo.getLocalProduct() != null && shopInfo.getProducts() != null && !shopInfo.getProducts().isEmpty()) {
                click_url = shopInfo.getLocalProduct().getJumpUrl();
            }

            // Each tag holds a single-element list: item_key carries the exposure URI and rank_key
            // the click URL, at the same index.
            ArrayList<String> item_key_list = new ArrayList<String>();
            ArrayList<String> rank_key_list = new ArrayList<String>();

            item_key_list.add(StringUtils.safeString(exposeUri));
            rank_key_list.add(StringUtils.safeString(click_url));
            view.setTag(R.id.item_key, item_key_list);
            view.setTag(R.id.rank_key, rank_key_list);
        }
    }
}
