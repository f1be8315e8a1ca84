/*
 * Three icon sets for order tracking, as drawable resource ids: order shipping steps, shop
 * installation and spray steps, and notification states.
 */
package cn.DorteMex.Activity.express.icons;

import cn.DorteMex.android.R;

/**
 * 订单物流查询icon(订单物流流程、安装喷漆流程、安装喷漆状态)
 */
public class ExpressIcons {

    /**
     * Ten ids. The arrays are mutable public instance fields, so each ExpressIcons object has its
     * own arrays, and a change made through one instance does not reach another.
     */
    public int[] orderStepIcons = {
            R.drawable.tijiaodingdan1,
            R.drawable.tijiaodingdan2,
            R.drawable.fahuo,
            R.drawable.fahuo1,
            R.drawable.fahuo2,
            R.drawable.qianshou,
            R.drawable.qianshou2,
            R.drawable.grdajiangyao,
            R.drawable.grdajiangyao1,
            R.drawable.grjiantou1};

    /**
     * Fourteen ids. The first five match the first five of orderStepIcons, and the spray and
     * install icons follow them.
     */
    public int[] shopStepIcons = {
            R.drawable.tijiaodingdan1,
            R.drawable.tijiaodingdan2,
            R.drawable.fahuo,
            R.drawable.fahuo1,
            R.drawable.fahuo2,
            R.drawable.express_spray_shop_0,
            R.drawable.express_spray_shop_1,
            R.drawable.express_spray_shop_2,
            R.drawable.anzhuang,
            R.drawable.install_shop_ico1,
            R.drawable.install_shop_ico2,
            R.drawable.xiaohui,
            R.drawable.xiaojiangyao1,
            R.drawable.xiaojiantou1};

    /**
     * Thirteen ids. Positions do not line up with the other arrays: index 0 here is
     * tijiaodingdan2, while in both other arrays it is tijiaodingdan1.
     */
    public int[] notifyIcons = {
            R.drawable.tijiaodingdan2,
            R.drawable.tijiaodingdan1,
            R.drawable.express_spray_shop_0,
            R.drawable.express_spray_shop_1,
            R.drawable.express_spray_shop_2,
            R.drawable.duanxintongzhi_no,
            R.drawable.duanxintongzhi_ofo,
            R.drawable.duanxintongzhi_off,
            R.drawable.express_spray_success_1,
            R.drawable.express_spray_success_2,
            R.drawable.xiaohui,
            R.drawable.xiaojiangyao1,
            R.drawable.xiaojiantou1};

}
