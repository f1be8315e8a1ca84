package cn.DorteMex.Activity.JaldaTia;

import android.text.TextUtils;

/**
 * 省份名称 -> 车牌省份简称（如 "广东省" -> "粤"）。
 * 名称可带或不带 "省"/"市"/"自治区" 等后缀，按名称开头匹配；找不到时返回空串。
 */
public class ProvinceAbbreviationUtil {

    private static final String[][] PROVINCES = {
            {"北京", "京"}, {"天津", "津"}, {"上海", "沪"}, {"重庆", "渝"},
            {"河北", "冀"}, {"山西", "晋"}, {"内蒙古", "蒙"}, {"辽宁", "辽"},
            {"吉林", "吉"}, {"黑龙江", "黑"}, {"江苏", "苏"}, {"浙江", "浙"},
            {"安徽", "皖"}, {"福建", "闽"}, {"江西", "赣"}, {"山东", "鲁"},
            {"河南", "豫"}, {"湖北", "鄂"}, {"湖南", "湘"}, {"广东", "粤"},
            {"广西", "桂"}, {"海南", "琼"}, {"四川", "川"}, {"贵州", "贵"},
            {"云南", "云"}, {"西藏", "藏"}, {"陕西", "陕"}, {"甘肃", "甘"},
            {"青海", "青"}, {"宁夏", "宁"}, {"新疆", "新"}, {"香港", "港"},
            {"澳门", "澳"}, {"台湾", "台"}
    };

    private static volatile ProvinceAbbreviationUtil instance;

    public static ProvinceAbbreviationUtil getInstance() {
        if (instance == null) {
            synchronized (ProvinceAbbreviationUtil.class) {
                if (instance == null) {
                    instance = new ProvinceAbbreviationUtil();
                }
            }
        }
        return instance;
    }

    public String getProvincialAbbreviation(String province) {
        if (TextUtils.isEmpty(province)) {
            return "";
        }
        for (String[] entry : PROVINCES) {
            if (province.startsWith(entry[0])) {
                return entry[1];
            }
        }
        return "";
    }
}
