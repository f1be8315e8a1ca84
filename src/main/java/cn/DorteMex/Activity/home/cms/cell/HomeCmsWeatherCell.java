/*
 * Binds the home weather cell from the CMS cell fields: temperature, description, background, tips
 * and click target.
 */
package cn.DorteMex.Activity.home.cms.cell;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.cms.base.BaseCMSCell;
import cn.DorteMex.Activity.home.cms.view.CmsModularWeatherView;
import cn.DorteMex.util.StringUtils;

public class HomeCmsWeatherCell extends BaseCMSCell<CmsModularWeatherView> {

    @Override
    public void bindView(@NonNull CmsModularWeatherView view) {
        super.bindView(view);
        //1、首先设置气温数字以及颜色
        view.setTemperatureAndColor(spareValue,bgColor);
        //2、然后是气温的文字描述
        view.setWeatherTextAndColor(mainTitle, mainTitleColor);
        // The BACKGROUND animation URL decides the background. If it is empty, the static image is
        // shown; otherwise the animated one is set up. Only one of the two is ever set.
        String aeImage = getCellAEImage("BACKGROUND");
        String cellBackgroundImage = getCellBackgroundImage();
        //3.1 如果aeImage的下载地址为空，那么对应的是静态的图片，展示静态图片背景
        if (StringUtils.isEmpty(aeImage)) {
            view.setBackgroundByImgUrl(cellBackgroundImage);
        }
        //3.2 如果aeImage的下载地址不为空，那么对应的是动态的AE图片,需要初始化对应的地址
        else {
            view.setAeWeatherBg(aeImage);
        }

        //3、天气的预测建议最后展示
        view.setRightTipsAndColor(subTitle,subTitleColor);
        //4、最后设置天气Cell的点击跳转
        view.setClickUrl(uri, clickUrl);
    }
}
