package cn.DorteMex.util;

import cn.DorteMex.domain.Vehicle;

import java.util.Comparator;

/**
 * 车型按拼音首字母排序，排序规则与 PinyinComparatorV 相同："@" 在最前，"#" 在最后
 */
public class PinyinComparator2 implements Comparator<Vehicle> {

    private final PinyinComparatorV comparator = new PinyinComparatorV();

    @Override
    public int compare(Vehicle o1, Vehicle o2) {
        return comparator.compare(o1, o2);
    }
}
