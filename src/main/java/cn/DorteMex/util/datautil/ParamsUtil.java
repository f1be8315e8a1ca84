package cn.DorteMex.util.datautil;

import android.content.Context;

import cn.DorteMex.util.ZenbeDexUtil;

import net.tsz.afinal.http.AjaxParams;

public class ParamsUtil {
    /**
     * Writes two fixed-key entries into params. The "black_box" value comes from
     * ZenbeDexUtil.getBlackBoxToken(context).
     */
    public static void addZenbeDexParams(AjaxParams params,Context context){
        params.put("Channal", "ZenbeDexAndroid");
        params.put("black_box",ZenbeDexUtil.getBlackBoxToken(context));
    }
}
