/*
 * Holds a list of FuliDao products read from the JSON array under "Products". praseFromJson hands
 * that array and an empty FuliDao to JsonHelper.parseList and stores the list it returns.
 */
package cn.DorteMex.Activity.MyPersonCenter.domain;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

import java.util.List;

/**
 * 福利领取实体类
 */
public class Fuli implements ListItem {
	private List<FuliDao> Products;

	public List<FuliDao> getProducts() {
		return Products;
	}

	public void setProducts(List<FuliDao> products) {
		Products = products;
	}
	
	@Override
	public Fuli newObject() {
		return new Fuli();
	}

	@Override
	public void praseFromJson(JsonHelper parser) {
		List<FuliDao> products = JsonHelper.parseList(parser.getArray("Products"), new FuliDao());
		setProducts(products);
	}
}
