/*
 * Orders ItemBeen objects by catalog: equal catalogs compare as 0, "@" goes first, "#" goes last,
 * and other catalogs compare as plain strings. Each catalog must be non-null, since equals is
 * called on it.
 */
package cn.DorteMex.util;

import cn.DorteMex.domain.ItemBeen;

import java.util.Comparator;

/**
 * 与PinyinComparator类逻辑相同，只是处理的对象不同
 * 这里处理自定义的ItemBeen对象
 */
public class PinyinComparatorC implements Comparator<ItemBeen> {

    @Override
    public int compare(ItemBeen o1, ItemBeen o2) {
        if (o1.getCatalog().equals(o2.getCatalog())) {
            return 0;
        } else if (o1.getCatalog().equals("@") || o2.getCatalog().equals("#")) {
            return -1;
        } else if (o1.getCatalog().equals("#") || o2.getCatalog().equals("@")) {
            return 1;
        } else {
            return o1.getCatalog().compareTo(o2.getCatalog());
        }
    }
}
