package cn.DorteMex.util;

import java.util.Map;

/**
 * 逐项填充以字符为键的表：放入一项后返回下一项的键，便于连续填表
 */
public class CharMapFiller {

    /**
     * 放入key→value，返回next作为下一项的键
     */
    @SuppressWarnings("unchecked")
    public static Character putAndNext(int value, Map map, char key, char next) {
        map.put(key, value);
        return next;
    }
}
