package cn.DorteMex.Activity.MessageManage.entity;

import cn.DorteMex.Activity.MyPersonCenter.domain.BannerBean;
import java.io.Serializable;
import java.util.List;

/**
 * Banners shown at the top of the message box.
 */
public class MessageBannerList implements Serializable {

    private List<BannerBean> banners;

    public List<BannerBean> getBanners() {
        return banners;
    }

    public void setBanners(List<BannerBean> banners) {
        this.banners = banners;
    }
}
