package cn.DorteMex.util;

import cn.DorteMex.domain.Brand;

import java.util.Comparator;

/**
 * 汽车品牌排序
 */
public class PinyinComparator implements Comparator<Brand> {

    /**
     * "@" sorts before everything and "#" after everything. Other letters compare as plain
     * strings. Two equal values, "@" and "#" included, compare as 0.
     */
    @Override
    public int compare(Brand arg0, Brand arg1) {
        if (arg0.getSortLetters().equals(arg1.getSortLetters())) {
            return 0;
        } else if (arg0.getSortLetters().equals("@") || arg1.getSortLetters().equals("#")) {
            return -1;
        } else if (arg0.getSortLetters().equals("#") || arg1.getSortLetters().equals("@")) {
            return 1;
        } else {
            return arg0.getSortLetters().compareTo(arg1.getSortLetters());
        }
    }
}
