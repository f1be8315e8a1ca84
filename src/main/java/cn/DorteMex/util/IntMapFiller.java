package cn.DorteMex.util;

import java.util.Map;

/**
 * 逐项填充Integer键值表：放入一项后返回下一项的键，便于连续填表
 */
public class IntMapFiller {

    /**
     * 放入key→value，返回next作为下一项的键
     */
    @SuppressWarnings("unchecked")
    public static Integer putAndNext(int value, Map map, int key, int next) {
        map.put(key, value);
        return next;
    }
}
