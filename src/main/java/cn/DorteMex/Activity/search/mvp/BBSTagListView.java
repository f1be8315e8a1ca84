/*
 * Callbacks the search presenter drives: an error method and a display method for product search
 * results, and the same pair for browse history.
 */
package cn.DorteMex.Activity.search.mvp;

import cn.DorteMex.Activity.MyPersonCenter.domain.ProductBrowseHistory;
import cn.DorteMex.Activity.search.bean.Product;

import java.util.List;

/**
 * @dest 搜索结果列表的展示
 */
public interface BBSTagListView {

	void getResultListError();

	void getBrowseHistoryError();

	void showProductList(List<Product> productList);

	void showBrowseHistoryList(List<ProductBrowseHistory> productList);

}
