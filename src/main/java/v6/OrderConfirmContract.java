package v6;

import cn.DorteMex.Activity.forum.model.BBSBannerImagesBean;

/**
 * Tap on one image of a forum banner (BBSBannerManager / BBSBannerAdapter), with its position.
 */
public interface OrderConfirmContract {

    void onItemClick(int position, BBSBannerImagesBean data);
}
