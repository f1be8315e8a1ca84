/*
 * Row model for a change-service item, holding an install type bean and a SpannableStringBuilder,
 * both null until they are set.
 */
package cn.DorteMex.Activity.NewMaintenance.original

import android.text.SpannableStringBuilder
import cn.DorteMex.Activity.NewMaintenance.been.InstallTypesBeen
import cn.DorteMex.Activity.NewMaintenance.simplever.BaseSimpleVersionBean

/**
 * 描述：保养数据原厂推荐页 适变安装服务 ItemBean
 */
class OriginalRecommendChangeServiceItemBean : BaseSimpleVersionBean() {
    var installTypesBeen: InstallTypesBeen? = null
    var spannableStringBuilder: SpannableStringBuilder? = null
}
