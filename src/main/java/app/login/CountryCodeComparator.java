/*
 * Orders country-code entries by the first character of their index, ignoring case, so entries
 * whose first letters match compare as equal.
 */
package app.login;

import cn.DorteMex.Activity.login.entity.CountryCodeModel;

import java.util.Comparator;

/**
 * Desc：按国家码索引的首字母(忽略大小写)排序
 */

public class CountryCodeComparator implements Comparator<CountryCodeModel> {

    @Override
    public int compare(CountryCodeModel o1, CountryCodeModel o2) {
        // A null on either side counts as equal.
        if (o1 == null || o2 == null) return 0;
        return o1.getIndex().substring(0, 1).toUpperCase()
                .compareTo(o2.getIndex().substring(0, 1).toUpperCase());
    }
}
