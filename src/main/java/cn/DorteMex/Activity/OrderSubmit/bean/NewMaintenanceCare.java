/*
 * Groups a package type and name with three lists: products, install services and gifts. The
 * constructor starts each list empty, and praseFromJson replaces every field from a JsonHelper.
 * For each key it checks one spelling and falls back to the other, and it builds each list through
 * getItemListField with a blank item as template.
 */
package cn.DorteMex.Activity.OrderSubmit.bean;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 保养
 */
public class NewMaintenanceCare implements ListItem<NewMaintenanceCare>
{

	public String PackageType;
	public String PackageName;
	public List<NewOrderProduct> Products;

	public List<NewInstallService> InstallServices;

	public List<NewOrderProductGifts> Gifts;

	public NewMaintenanceCare()
	{
		// Empty lists, not null, so a freshly built object can be iterated at once; praseFromJson
		// and the setters replace these lists outright.
		Products = new ArrayList<>(0);
		InstallServices = new ArrayList<>(0);
		Gifts = new ArrayList<>(0);
	}

	public List<NewOrderProductGifts> getGifts()
	{
		return Gifts;
	}

	public List<NewInstallService> getInstallServices()
	{
		return InstallServices;
	}

	public String getPackageName()
	{
		return PackageName;
	}

	public String getPackageType()
	{
		return PackageType;
	}

	public List<NewOrderProduct> getProducts()
	{
		return Products;
	}

	@Override
	public NewMaintenanceCare newObject()
	{
		return new NewMaintenanceCare();
	}

	@Override
	public void praseFromJson(JsonHelper json)
	{
		// The preferred spelling differs by field: packageName is checked lower-case first, while
		// PackageType and the lists are checked capitalised first. If neither spelling exists, the
		// fallback key is still requested, so the result is whatever JsonHelper returns for a
		// missing key.
		setPackageName(json.getString(json.hasKey("packageName") ? "packageName" : "PackageName"));
		setPackageType(json.getString(json.hasKey("PackageType") ? "PackageType" : "packageType"));
		// The new NewOrderProduct passed in serves only as the template for building each list
		// element.
		setProducts(json.hasKey("Products") ? json.getItemListField("Products",new NewOrderProduct()) : json.getItemListField("products",new NewOrderProduct()));
		setInstallServices(json.hasKey("InstallServices") ? json.getItemListField("InstallServices",new NewInstallService()) : json.getItemListField("installServices",new NewInstallService()));
		setGifts(json.hasKey("Gifts") ? json.getItemListField("Gifts", new NewOrderProductGifts()) :json.getItemListField("gifts", new NewOrderProductGifts()));
	}

	public void setGifts(List<NewOrderProductGifts> gifts)
	{
		Gifts = gifts;
	}

	public void setInstallServices(List<NewInstallService> installServices)
	{
		InstallServices = installServices;
	}

	public void setPackageName(String packageName)
	{
		PackageName = packageName;
	}

	public void setPackageType(String packageType)
	{
		PackageType = packageType;
	}

	public void setProducts(List<NewOrderProduct> products)
	{
		Products = products;
	}

	@Override
	public String toString()
	{
		return "NewMaintenanceCare{" + "PackageType='" + PackageType + '\'' + ", PackageName='" + PackageName + '\'' + ", Products=" + Products
				+ ", InstallServices=" + InstallServices + ", Gifts=" + Gifts + '}';
	}
}
