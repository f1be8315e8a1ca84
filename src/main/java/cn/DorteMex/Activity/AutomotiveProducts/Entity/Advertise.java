package cn.DorteMex.Activity.AutomotiveProducts.Entity;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

/**
 * Ad entry parsed from JSON; every field is kept as a raw string, including IDs and ShowType.
 */
public class Advertise implements ListItem {

	private String PKID;
	
	/**
	 * AD列ID<br>
	 */
	private String AdColumnID;
	
	/**
	 * 名称<br>
	 */
	private String Name;
	
	/**
	 * 图片Url<br>
	 */
	private String Image;
	
	/**
	 * 跳转Url<br>
	 */
	private String Url;
	
	private String FunctionID;
	
	private String ProductID;

	/** 
	* 获取ProductID 
	* 
	* @return ProductID ProductID 
	*/
	public String getProductID() {
		return ProductID;
	}

	/** 
	* 设置ProductID 
	* 
	* @param ProductID ProductID 
	*/
	public void setProductID(String ProductID) {
		this.ProductID = ProductID;
	}

	
	/** 
	* 获取FunctionID 
	* 
	* @return FunctionID FunctionID 
	*/
	public String getFunctionID() {
		return FunctionID;
	}

	/** 
	* 设置FunctionID 
	* 
	* @param FunctionID FunctionID 
	*/
	public void setFunctionID(String FunctionID) {
		this.FunctionID = FunctionID;
	}

	/**
	*获取Url
	*@return Url Url
	*/
	public String getUrl() {
		return Url;
	}

	/**
	* 设置Url
	* @param Url Url
	*/
	public void setUrl(String Url) {
		this.Url = Url;
	}

	private String ShowType;
	
	/**
	 *获取PKID
	 *@return PKID PKID
	 */
	public String getPKID() {
		return PKID;
	}

	/**
	 * 设置PKID
	 * @param PKID PKID
	 */
	public void setPKID(String PKID) {
		this.PKID = PKID;
	}

	/**
	 *获取ShowType
	 *@return ShowType ShowType
	 */
	public String getShowType() {
		return ShowType;
	}

	/**
	 * 设置ShowType
	 * @param ShowType ShowType
	 */
	public void setShowType(String ShowType) {
		this.ShowType = ShowType;
	}

	
	/**
	 *获取AdColumnID
	 *@return AdColumnID AdColumnID
	 */
	public String getAdColumnID() {
		return AdColumnID;
	}

	/**
	 * 设置AdColumnID
	 * @param AdColumnID AdColumnID
	 */
	public void setAdColumnID(String AdColumnID) {
		this.AdColumnID = AdColumnID;
	}

	
	/**
	 *获取Name
	 *@return Name Name
	 */
	public String getName() {
		return Name;
	}

	/**
	 * 设置Name
	 * @param Name Name
	 */
	public void setName(String Name) {
		this.Name = Name;
	}

	
	/**
	 *获取Image
	 *@return Image Image
	 */
	public String getImage() {
		return Image;
	}

	/**
	 * 设置Image
	 * @param Image Image
	 */
	public void setImage(String Image) {
		this.Image = Image;
	}

	@Override
	public Advertise newObject() {
		return new Advertise();
	}

	@Override
	public String toString() {
		// ShowType is printed without quotes, unlike the other fields.
		return "Advertise{" +
				"PKID='" + PKID + '\'' +
				", AdColumnID='" + AdColumnID + '\'' +
				", Name='" + Name + '\'' +
				", Image='" + Image + '\'' +
				", Url='" + Url + '\'' +
				", FunctionID='" + FunctionID + '\'' +
				", ProductID='" + ProductID + '\'' +
				", ShowType=" + ShowType +
				'}';
	}

	@Override
	public void praseFromJson(JsonHelper jsonParser) {
		this.setPKID(jsonParser.getString("PKID"));
		this.setAdColumnID(jsonParser.getString("AdColumnID"));
		this.setName(jsonParser.getString("Name"));
		this.setImage(jsonParser.getString("Image"));
		this.setShowType(jsonParser.getString("ShowType"));
		this.setUrl(jsonParser.getString("Url"));
		this.setFunctionID(jsonParser.getString("FunctionID"));
		this.setProductID(jsonParser.getString("ProductID"));
	}
}
