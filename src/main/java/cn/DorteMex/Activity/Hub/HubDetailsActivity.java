package cn.DorteMex.Activity.Hub;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.dortemex.annotation.lib_router_annotation.Router;

/**
 * 轮毂-轮毂详情页
 */
@Router(value = "/wheelRim/item", transfer = {"pid=>productId", "vid=>variantId", "aid=>activityId"},
        interceptors = "HUB_DETAIL_AB", intParams = "commentIndex") public class HubDetailsActivity
        extends BaseActivity {

    private int mAntCheckLaterStage;
    private String[] mAntCheckLaterInfos;

    /**
     * The instalment stage chosen in the by-stages section and its price lines (as TireInfoUI keeps
     * them).
     */
    public void updateAntCheckLaterInfo(int stage, String[] detailInfos) {
        this.mAntCheckLaterStage = stage;
        this.mAntCheckLaterInfos = detailInfos;
    }

    public int getAntCheckLaterStage() {
        return mAntCheckLaterStage;
    }

    public String[] getAntCheckLaterInfos() {
        return mAntCheckLaterInfos;
    }

    /** The product shown, as the route hands it in ("pid=>productId"). */
    public String getProductId() {
        return getIntent().getStringExtra("productId");
    }
}
