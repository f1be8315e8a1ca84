/*
 * Holds three public int arrays of drawable resource ids from the generated R class, each an
 * ordered icon set for a different step sequence, so an icon is found by its position. They are
 * instance fields, so each new ExpressDrawable builds its own arrays.
 */
package cn.DorteMex.Activity.Orderlogistics.util.drawable;

import cn.DorteMex.android.R;

/**
 * 功能描述：Drawable资源统一在这个类里管理
 */
public class ExpressDrawable {

    /**
     * Ten ids whose meaning is their position; inserting, removing or reordering an entry moves
     * every later icon to a different index for any code that reads the array by position.
     */
    public int[] orderStepIcons = {R.drawable.tijiaodingdan1, R.drawable.tijiaodingdan2, R.drawable.fahuo,
            R.drawable.fahuo1, R.drawable.fahuo2,
            R.drawable.qianshou, R.drawable.qianshou2,
            R.drawable.grdajiangyao, R.drawable.grdajiangyao1, R.drawable.grjiantou1};

    /**
     * 美容订单icons
     */
    public int[] shopStepIcons = {R.drawable.tijiaodingdan1, R.drawable.tijiaodingdan2, R.drawable.fahuo,
            R.drawable.fahuo1, R.drawable.fahuo2,
            R.drawable.express_spray_shop_0, R.drawable.express_spray_shop_1, R.drawable.express_spray_shop_2,
            R.drawable.anzhuang,R.drawable.install_shop_ico1,R.drawable.install_shop_ico2,
            R.drawable.xiaohui, R.drawable.xiaojiangyao1, R.drawable.xiaojiantou1};
    /**
     * 安装成功
     */
    public int[] successStepIcons = {R.drawable.tijiaodingdan2, R.drawable.tijiaodingdan1,
            R.drawable.express_spray_shop_0, R.drawable.express_spray_shop_1, R.drawable.express_spray_shop_2,
            R.drawable.duanxintongzhi_no, R.drawable.duanxintongzhi_ofo, R.drawable.duanxintongzhi_off,
            R.drawable.express_spray_success_1, R.drawable.express_spray_success_2,
            R.drawable.xiaohui, R.drawable.xiaojiangyao1, R.drawable.xiaojiantou1};
}
