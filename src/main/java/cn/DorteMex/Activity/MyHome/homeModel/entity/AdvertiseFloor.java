/*
 * A plain data holder for one home-page floor, filled from JSON by praseFromJson and read back
 * through its getters. newObject gives blank instances when a prototype is handed to JsonHelper,
 * as AdvertiseFloorB does for its floors, and each floor's Products are parsed the same way into
 * TwoFloorChild objects. HomeServiseEAdapter reads IsReadChild to choose a row layout, Icoimgurl
 * for the cover, Overtime for the countdown and Products for the child strip. Two setters write
 * their value to the debug log before storing it.
 */
package cn.DorteMex.Activity.MyHome.homeModel.entity;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;
import cn.DorteMex.util.LogUtil;

import java.util.List;
import java.util.Map;

public class AdvertiseFloor implements ListItem {

    private String ID;
    private String Parentid;
    private boolean Isothercity;
    private String DistrictCode;
    private String Modelname;
    /**
     * URL that the adapter loads into the cover image at screen width.
     */
    private String Icoimgurl;
    private String Bigtitle;
    private String Smalltitle;
    private int Isproduct;
    private String Modelfloor;
    private int Showorder;
    private int Showstyle;
    private String Jumph5url;
    /**
     * Kept as the raw string from JSON; of the two times, only Overtime is interpreted, by the
     * adapter.
     */
    private String Starttime;
    private String Overtime;
    private String Cpshowtype;
    private String Cpshowbanner;
    private String Appoperateval;
    private String Operatetypeval;
    private String ProductNum;
    private String Youmen;
    /**
     * Filled from the JSON object of the same name through getMap.
     */
    private Map<String, Object> Keyvaluelenth;

    /**
     * Chooses the adapter's layout: 1 for the product strip, 2 for the countdown cover, and any
     * other value for an empty row.
     */
    private int IsReadChild;
    /**
     * Starts as an empty string and is not set by praseFromJson, so it stays empty unless
     * setWeiZhangStatus is called.
     */
    private String WeiZhangStatus = "";
    public String getWeiZhangStatus() {
        return WeiZhangStatus;
    }

    public void setWeiZhangStatus(String weiZhangStatus) {
        WeiZhangStatus = weiZhangStatus;
    }

    /**
     * Child items shown in the horizontal strip when IsReadChild is 1.
     */
    private List<TwoFloorChild> Products;

    public int getIsReadChild() {
        return IsReadChild;
    }

    public void setIsReadChild(int isReadChild) {
        IsReadChild = isReadChild;
    }

    public List<TwoFloorChild> getProducts() {
        return Products;
    }

    public void setProducts(List<TwoFloorChild> products) {
        Products = products;
    }

    /**
     * Returns a new blank instance for JsonHelper to fill; none of this object's fields are
     * copied.
     */
    @Override
    public AdvertiseFloor newObject() {
        return new AdvertiseFloor();
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getParentid() {
        return Parentid;
    }

    public void setParentid(String Parentid) {
        this.Parentid = Parentid;
    }

    public boolean isothercity() {
        return Isothercity;
    }

    public void setIsothercity(boolean Isothercity) {
        this.Isothercity = Isothercity;
    }

    public String getDistrictCode() {
        return DistrictCode;
    }

    public void setDistrictCode(String DistrictCode) {
        this.DistrictCode = DistrictCode;
    }

    public String getModelname() {
        return Modelname;
    }

    public void setModelname(String Modelname) {
        this.Modelname = Modelname;
    }

    public String getIcoimgurl() {
        return Icoimgurl;
    }

    public void setIcoimgurl(String Icoimgurl) {
        this.Icoimgurl = Icoimgurl;
    }

    public String getBigtitle() {
        return Bigtitle;
    }

    public void setBigtitle(String Bigtitle) {
        this.Bigtitle = Bigtitle;
    }

    public String getSmalltitle() {
        return Smalltitle;
    }

    public void setSmalltitle(String Smalltitle) {
        this.Smalltitle = Smalltitle;
    }

    public int getIsproduct() {
        return Isproduct;
    }

    public void setIsproduct(int Isproduct) {
        this.Isproduct = Isproduct;
    }

    public String getModelfloor() {
        return Modelfloor;
    }

    public void setModelfloor(String Modelfloor) {
        this.Modelfloor = Modelfloor;
    }

    public int getShoworder() {
        return Showorder;
    }

    public void setShoworder(int Showorder) {
        this.Showorder = Showorder;
    }

    public int getShowstyle() {
        return Showstyle;
    }

    public void setShowstyle(int Showstyle) {
        this.Showstyle = Showstyle;
    }

    public String getJumph5url() {
        return Jumph5url;
    }

    public void setJumph5url(String Jumph5url) {
        this.Jumph5url = Jumph5url;
    }

    public String getStarttime() {
        return Starttime;
    }

    public void setStarttime(String Starttime) {
        this.Starttime = Starttime;
    }

    /**
     * HomeServiseEAdapter passes this to TimeUtil.getRemainingHours to decide whether the
     * countdown shows.
     */
    public String getOvertime() {
        return Overtime;
    }

    public void setOvertime(String Overtime) {
        this.Overtime = Overtime;
    }

    public String getCpshowtype() {
        return Cpshowtype;
    }

    public void setCpshowtype(String Cpshowtype) {
        this.Cpshowtype = Cpshowtype;
    }

    public String getCpshowbanner() {
        return Cpshowbanner;
    }

    public void setCpshowbanner(String Cpshowbanner) {
        this.Cpshowbanner = Cpshowbanner;
    }

    public String getAppoperateval() {
        return Appoperateval;
    }

    public void setAppoperateval(String Appoperateval) {
        // Logs each value as it is set, including during parsing.
        LogUtil.d("----------------------Appoperateval"+Appoperateval);
        this.Appoperateval = Appoperateval;
    }

    public String getOperatetypeval() {
        return Operatetypeval;
    }

    public void setOperatetypeval(String Operatetypeval) {
        this.Operatetypeval = Operatetypeval;
    }

    public String getProductNum() {
        return ProductNum;
    }

    public void setProductNum(String ProductNum) {
        this.ProductNum = ProductNum;
    }

    public Map<String, Object> getKeyvaluelenth() {
        return Keyvaluelenth;
    }

    public void setKeyvaluelenth(Map<String, Object> Keyvaluelenth) {
        // Logs the whole map on every set.
        LogUtil.d("----------------------Keyvaluelenth"+Keyvaluelenth);
        this.Keyvaluelenth = Keyvaluelenth;
    }

    public String getYoumen() {
        return Youmen;
    }

    public void setYoumen(String Youmen) {
        this.Youmen = Youmen;
    }

    //解析json
    @Override
    public void praseFromJson(JsonHelper reader) {
        // Reads each key from the current JSON object in the order listed; keys are case-sensitive
        // and match the field names, and whatever JsonHelper returns for a key is stored as is.
        setIcoimgurl(reader.getString("Icoimgurl"));
        setSmalltitle(reader.getString("Smalltitle"));
        setIsproduct(reader.getInt("Isproduct"));
        setModelfloor(reader.getString("Modelfloor"));
        setIsReadChild(reader.getInt("IsReadChild"));
        // Passes a TwoFloorChild so parseList knows which type to build for the Products array.
        setProducts(JsonHelper.parseList(reader.getArray("Products"), new TwoFloorChild()));
        setID(reader.getString("ID"));
        setParentid(reader.getString("Parentid"));
        setBigtitle(reader.getString("Bigtitle"));
        // Read with getBoolean, while the other flags here, Isproduct and IsReadChild, are read as
        // ints.
        setIsothercity(reader.getBoolean("Isothercity"));
        setDistrictCode(reader.getString("DistrictCode"));
        setModelname(reader.getString("Modelname"));
        setShoworder(reader.getInt("Showorder"));
        setShowstyle(reader.getInt("Showstyle"));
        setJumph5url(reader.getString("Jumph5url"));
        setStarttime(reader.getString("Starttime"));
        setOvertime(reader.getString("Overtime"));
        setCpshowtype(reader.getString("Cpshowtype"));
        setCpshowbanner(reader.getString("Cpshowbanner"));
        // Goes through the logging setter, so parsing writes this value to the debug log.
        setAppoperateval(reader.getString("Appoperateval"));
        setOperatetypeval(reader.getString("Operatetypeval"));
        setProductNum(reader.getString("ProductNum"));
        setKeyvaluelenth(reader.getMap("Keyvaluelenth"));
        setYoumen(reader.getString("Youmen"));
    }

}
