/*
 * Stores the wait goods and wait state strings through PreferenceUtil, under the keys waitGoods
 * and waitState, in the store selected by spKey.
 */
package app.misc.util;

import android.content.Context;

import cn.DorteMex.util.PreferenceUtil;

/**
 * 等待 相关信息 的存取
 *
 */

public class WaitPreferences {

    public static void saveWaitGoods(Context context, String value, PreferenceUtil.SP_KEY spKey){
        PreferenceUtil.setString(context,"waitGoods",value,spKey);
    }

    public static void saveWaitState(Context context, String value, PreferenceUtil.SP_KEY spKey){
        PreferenceUtil.setString(context,"waitState",value,spKey);
    }

    public static void saveWaitGoodsAndState(Context context, String goods, String state, PreferenceUtil.SP_KEY spKey){
        // These are two separate writes, goods first and then state, so a failure between them can
        // leave the goods saved without the matching state.
        saveWaitGoods(context,goods,spKey);
        saveWaitState(context,state,spKey);
    }
}
