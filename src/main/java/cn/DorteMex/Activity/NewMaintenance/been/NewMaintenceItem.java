/*
 * Data holder for one maintenance entry parsed from JSON. praseFromJson fills the text fields with
 * getString, builds the nested PropertyBeen with getObject and builds the product list with
 * getList, handing each call a blank instance of the target type. The separate single product
 * field is never read from JSON; callers assign it, for example to the first entry of Products
 * after a wiper lookup.
 */
package cn.DorteMex.Activity.NewMaintenance.been;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

import java.util.List;

public class NewMaintenceItem implements ListItem {

	private String BaoYangType;
	private String ZhName;
	private String DataTip;
	private String ResultType;
	private PropertyBeen Property;
	private String InAdapteReason;
	private List<NewProduct> Products;

	/**
	 * Not part of the JSON mapping, so praseFromJson leaves it unset; it holds one chosen product
	 * that callers assign through setProduct.
	 */
	private NewProduct product;


	public NewProduct getProduct() {
		return product;
	}

	public void setProduct(NewProduct product) {
		this.product = product;
	}




	public String getBaoYangType() {
		return BaoYangType;
	}

	public void setBaoYangType(String baoYangType) {
		BaoYangType = baoYangType;
	}

	public String getZhName() {
		return ZhName;
	}

	public void setZhName(String zhName) {
		ZhName = zhName;
	}

	public String getDataTip() {
		return DataTip;
	}

	public void setDataTip(String dataTip) {
		DataTip = dataTip;
	}

	public String getResultType() {
		return ResultType;
	}

	public void setResultType(String resultType) {
		ResultType = resultType;
	}

	public PropertyBeen getProperty() {
		return Property;
	}

	public void setProperty(PropertyBeen property) {
		Property = property;
	}

	public String getInAdapteReason() {
		return InAdapteReason;
	}

	public void setInAdapteReason(String inAdapteReason) {
		InAdapteReason = inAdapteReason;
	}

	public List<NewProduct> getProducts() {
		return Products;
	}

	public void setProducts(List<NewProduct> products) {
		Products = products;
	}

	@Override
	public String toString() {
		return "NewMaintenceItem{" +
				"BaoYangType='" + BaoYangType + '\'' +
				", ZhName='" + ZhName + '\'' +
				", DataTip='" + DataTip + '\'' +
				", ResultType='" + ResultType + '\'' +
				", Property='" + Property + '\'' +
				", InAdapteReason='" + InAdapteReason + '\'' +
				", Products=" + Products +
				", product=" + product +
				'}';
	}

	@Override
	public NewMaintenceItem newObject() {
		return new NewMaintenceItem();
	}

	@Override
	public void praseFromJson(JsonHelper reader) {
		setBaoYangType(reader.getString("BaoYangType"));
		setZhName(reader.getString("ZhName"));
		setDataTip(reader.getString("DataTip"));
		setResultType(reader.getString("ResultType"));
		// A new PropertyBeen is passed as the template for the nested Property object.
		setProperty(reader.getObject("Property", new PropertyBeen()));
		setInAdapteReason(reader.getString("InAdapteReason"));
		// Each element of the Products array is built from the NewProduct template given here.
		setProducts(reader.getList("Products", new NewProduct()));

	}
}
