/*
 * Maps short surface alias strings to the drawable resource that shows the matching shadow or
 * highlight image in the painting screen. A static initializer fills the map once, when the class
 * is first used, and lookups then go straight to the public map. Keys are grouped by area of the
 * car (front, rear, left, right, roof, whole car). A key that is not in the map gives null from
 * get, so callers must handle a missing image. Two whole-car keys share one drawable.
 */
package cn.DorteMex.Activity.painting.entity;

import cn.DorteMex.android.R;

import java.util.HashMap;

public class CarPaintingSurfaceAndShadowImg {

    /**
     * Public, static and not final, so any code can add, replace or remove entries at runtime;
     * HashMap gives no thread safety if that happens off the main thread.
     */
    public static HashMap<String, Integer> MAP_NAME_4_IMG;

    static {
        // Built in the static block, so the map is complete before any code can read it.
        MAP_NAME_4_IMG = new HashMap<>();

        // 前部
        MAP_NAME_4_IMG.put("qbxg", R.drawable.ic_painting_shadow_h_baoxiangang);
        // Each put uses the alias exactly as the server or model sends it; a key with different
        // case or spacing is not matched.
        MAP_NAME_4_IMG.put("qcg", R.drawable.ic_painting_shadow_h_gai);

        // 后部
        MAP_NAME_4_IMG.put("hbxg", R.drawable.ic_painting_shadow_b_baoxiangang);
        MAP_NAME_4_IMG.put("hcg", R.drawable.ic_painting_shadow_b_gai);

        // 左侧
        MAP_NAME_4_IMG.put("zqyzb", R.drawable.ic_painting_shadow_lh_yiziban);
        MAP_NAME_4_IMG.put("zhyzb", R.drawable.ic_painting_shadow_lb_yiziban);
        MAP_NAME_4_IMG.put("zqcm", R.drawable.ic_painting_shadow_lh_men);
        MAP_NAME_4_IMG.put("zhcm", R.drawable.ic_painting_shadow_lb_men);
        MAP_NAME_4_IMG.put("zqb", R.drawable.ic_painting_shadow_l_qunbian);
        MAP_NAME_4_IMG.put("zhsj", R.drawable.ic_painting_shadow_l_houshijing);
        MAP_NAME_4_IMG.put("zaz", R.drawable.ic_paint_shadow_left_a);
        MAP_NAME_4_IMG.put("zcz", R.drawable.ic_paint_shadow_left_c);

        // 右侧
        MAP_NAME_4_IMG.put("yqyzb", R.drawable.ic_painting_shadow_rh_yiziban);
        MAP_NAME_4_IMG.put("yhyzb", R.drawable.ic_painting_shadow_rb_yiziban);
        MAP_NAME_4_IMG.put("yqcm", R.drawable.ic_painting_shadow_rh_men);
        MAP_NAME_4_IMG.put("yhcm", R.drawable.ic_painting_shadow_rb_men);
        MAP_NAME_4_IMG.put("yqb", R.drawable.ic_painting_shadow_r_qunbian);
        MAP_NAME_4_IMG.put("yhsj", R.drawable.ic_painting_shadow_r_houshijing);
        MAP_NAME_4_IMG.put("yaz", R.drawable.ic_paint_shadow_right_a);
        MAP_NAME_4_IMG.put("ycz", R.drawable.ic_paint_shadow_right_c);

        // 车顶
        MAP_NAME_4_IMG.put("cd", R.drawable.ic_painting_shadow_top);

        // 整车
        MAP_NAME_4_IMG.put("zcpq", R.drawable.ic_painting_shadow_all);
        // Same drawable as the previous key, so both whole-car aliases show one image.
        MAP_NAME_4_IMG.put("zcgs", R.drawable.ic_painting_shadow_all);
    }
}
