package cn.DorteMex.util;

/**
 * 选车页的两个入口名称，以及行驶证上可识别的车辆使用性质
 */
public class UseCharacterOptions {

    /**
     * 0 为快速选车，1 为人工选车
     */
    public static final String[] tabTitles = {"快速选车", "人工选车"};

    /**
     * 行驶证“使用性质”的取值，不在其中的按“其他”处理
     */
    public static final String[] useCharacters = {
            "非营运", "营运", "营转非", "出租转非", "预约出租转非", "出租客运", "预约出租客运",
            "租赁", "公路客运", "旅游客运", "货运", "教练", "警用", "消防", "救护", "工程救险",
            "危化品运输", "校车"
    };
}
