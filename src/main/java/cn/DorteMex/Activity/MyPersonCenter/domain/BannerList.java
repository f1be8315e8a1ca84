package cn.DorteMex.Activity.MyPersonCenter.domain;

import cn.DorteMex.domain.BaseBean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response holding the banners of a page (member center, comment success page); Code and Message
 * come from BaseBean.
 */
public class BannerList extends BaseBean {

    @SerializedName(value = "Banners")
    private List<BannerBean> banners;

    public List<BannerBean> getBanners() {
        return banners;
    }

    public void setBanners(List<BannerBean> banners) {
        this.banners = banners;
    }
}
