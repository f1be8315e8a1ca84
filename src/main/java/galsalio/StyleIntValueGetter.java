package galsalio;

import com.android.tuhukefu.widget.htmlspanner.style.Style;

/**
 * 从样式中取得整数值的接口。
 */
public interface StyleIntValueGetter {

    /**
     * 取得样式的主要值。
     */
    public Integer getPrimaryValue(Style style);

    /**
     * 取得样式的次要值。
     */
    public Integer getSecondaryValue(Style style);
}
