package cn.DorteMex.Activity.MyPersonCenter.domain;

import cn.DorteMex.domain.ListItem;
import cn.DorteMex.util.JsonParser;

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
	public void praseFromJson(JsonParser parser) {
		// Each element of the "Products" array is parsed through a FuliDao template instance.
		List<FuliDao> products = JsonParser.parseList(parser.getArray("Products"), new FuliDao());
		setProducts(products);
	}
}
