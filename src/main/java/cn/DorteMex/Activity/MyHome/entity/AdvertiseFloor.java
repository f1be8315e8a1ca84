/*
 * Models one home page floor entry: display texts, icon, jump link, show order and style, time
 * window, city and district data, a key-value map and a list of TwoFloorChild products. As a
 * ListItem it is built by newObject and filled by praseFromJson, which reads every JSON key except
 * WeiZhangStatus. AdvertiseFloorB parses arrays of these from its "Item" key, so a change to the
 * keys read here changes what every floor group holds.
 */
package cn.DorteMex.Activity.MyHome.entity;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;
import cn.DorteMex.util.LogUtil;

import java.util.List;
import java.util.Map;

/**
 * 首页的楼层数据类
 *
 */
public class AdvertiseFloor implements ListItem {
    private String Icoimgurl;
    private String Smalltitle;
    /**
     * Isproduct and IsReadChild are int flags read with getInt, not booleans.
     */
    private int Isproduct;
    private String Modelfloor;
    private int IsReadChild;
    /**
     * Filled from the "Products" array during parsing; what it holds when that array is absent
     * depends on JsonHelper.parseList.
     */
    private List<TwoFloorChild> Products;
    /**
     * Starts as an empty string and is never read from JSON, so it stays "" unless
     * setWeiZhangStatus is called after parsing.
     */
    private String WeiZhangStatus = "";

    public String getWeiZhangStatus() {
        return WeiZhangStatus;
    }

    public void setWeiZhangStatus(String weiZhangStatus) {
        WeiZhangStatus = weiZhangStatus;
    }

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
        this.Products = products;
    }

    /**
     * The ID and parent ID are kept as strings, exactly as the JSON gives them.
     */
    private String ID, Parentid;
    private boolean Isothercity;
    private String DistrictCode;
    private String Modelname;
    private String Bigtitle;
    /**
     * Showorder and Showstyle are ints, while ProductNum below is a String, so only the first two
     * can be compared numerically without parsing.
     */
    private int Showorder;
    private int Showstyle;
    private String Jumph5url;
    /**
     * The start and end times are stored as raw strings; nothing in this class parses them or
     * checks the window.
     */
    private String Starttime;
    private String Overtime;
    private String Cpshowtype;
    private String Cpshowbanner;
    private String Appoperateval;
    private String Operatetypeval;
    private String ProductNum;
    /**
     * Holds the JSON object under "Keyvaluelenth" as a map with untyped values, so readers must
     * cast each value themselves.
     */
    private Map<String, Object> Keyvaluelenth;
    private String Youmen;

    public String getID() {
        return ID;
    }

    public void setID(String iD) {
        ID = iD;
    }

    public String getParentid() {
        return Parentid;
    }

    public void setParentid(String pareantid) {
        Parentid = pareantid;
    }

    /**
     * The getter for Isothercity is named isothercity, not isIsothercity or getIsothercity, which
     * matters to any code that finds properties by name.
     */
    public boolean isothercity() {

        return Isothercity;
    }

    public void setIsothercity(boolean isothercity) {
        Isothercity = isothercity;
    }

    public String getDistrictCode() {
        return DistrictCode;
    }

    public void setDistrictCode(String districtCode) {
        DistrictCode = districtCode;
    }

    public String getModelname() {
        return Modelname;
    }

    public void setModelname(String modelname) {
        Modelname = modelname;
    }

    public String getIcoimgurl() {
        return Icoimgurl;
    }

    public void setIcoimgurl(String icoimgurl) {
        Icoimgurl = icoimgurl;
    }

    public String getBigtitle() {
        return Bigtitle;
    }

    public void setBigtitle(String bigtitle) {
        Bigtitle = bigtitle;
    }

    public String getSmalltitle() {
        return Smalltitle;
    }

    public void setSmalltitle(String smalltitle) {
        Smalltitle = smalltitle;
    }

    public int getIsproduct() {
        return Isproduct;
    }

    public void setIsproduct(int isproduct) {
        Isproduct = isproduct;
    }

    public String getModelfloor() {
        return Modelfloor;
    }

    public void setModelfloor(String modelfloor) {
        Modelfloor = modelfloor;
    }

    public int getShoworder() {
        return Showorder;
    }

    public void setShoworder(int showorder) {
        Showorder = showorder;
    }

    public int getShowstyle() {
        return Showstyle;
    }

    public void setShowstyle(int showstyle) {
        Showstyle = showstyle;
    }

    public String getJumph5url() {
        return Jumph5url;
    }

    public void setJumph5url(String jumph5url) {
        Jumph5url = jumph5url;
    }

    public String getStarttime() {
        return Starttime;
    }

    public void setStarttime(String starttime) {
        Starttime = starttime;
    }

    public String getOvertime() {
        return Overtime;
    }

    public void setOvertime(String overtime) {
        Overtime = overtime;
    }

    public String getCpshowtype() {
        return Cpshowtype;
    }

    public void setCpshowtype(String cpshowtype) {
        Cpshowtype = cpshowtype;
    }

    public String getCpshowbanner() {
        return Cpshowbanner;
    }

    public void setCpshowbanner(String cpshowbanner) {
        Cpshowbanner = cpshowbanner;
    }

    public String getAppoperateval() {
        return Appoperateval;
    }

    public void setAppoperateval(String appoperateval) {
        // Logs every value passed in, null included, so each parse of a floor writes one log line
        // here.
        LogUtil.log("----------------------Appoperateval" + appoperateval);
        Appoperateval = appoperateval;
    }

    public String getOperatetypeval() {
        return Operatetypeval;
    }

    public void setOperatetypeval(String operatetypeval) {
        Operatetypeval = operatetypeval;
    }

    public String getProductNum() {
        return ProductNum;
    }

    public void setProductNum(String productNum) {
        ProductNum = productNum;
    }

    public Map<String, Object> getKeyvaluelenth() {
        return Keyvaluelenth;
    }

    public void setKeyvaluelenth(Map<String, Object> keyvaluelenth) {
        // Like the Appoperateval setter, this logs the whole map on every call, including each
        // call made during parsing.
        LogUtil.log("----------------------Keyvaluelenth" + keyvaluelenth);
        Keyvaluelenth = keyvaluelenth;
    }
    public String getYoumen() {
        return Youmen;
    }

    public void setYoumen(String youmen) {
        Youmen = youmen;
    }
    @Override
    public AdvertiseFloor newObject() {
        return new AdvertiseFloor();
    }

    @Override
    public void praseFromJson(JsonHelper parser) {
        setIcoimgurl(parser.getString("Icoimgurl"));
        setSmalltitle(parser.getString("Smalltitle"));
        setIsproduct(parser.getInt("Isproduct"));
        setModelfloor(parser.getString("Modelfloor"));
        setIsReadChild(parser.getInt("IsReadChild"));
        // Unlike the other lists in these entities, Products goes through the static
        // JsonHelper.parseList on the raw "Products" array, with a blank TwoFloorChild as the item
        // type.
        setProducts(JsonHelper.parseList(parser.getArray("Products"),new TwoFloorChild()));
        setID(parser.getString("ID"));
        setParentid(parser.getString("Parentid"));
        setBigtitle(parser.getString("Bigtitle"));
        // Isothercity is the only field read with getBoolean.
        setIsothercity(parser.getBoolean("Isothercity"));
        setDistrictCode(parser.getString("DistrictCode"));
        setModelname(parser.getString("Modelname"));
        setShoworder(parser.getInt("Showorder"));
        setShowstyle(parser.getInt("Showstyle"));
        setJumph5url(parser.getString("Jumph5url"));
        setStarttime(parser.getString("Starttime"));
        setOvertime(parser.getString("Overtime"));
        setCpshowtype(parser.getString("Cpshowtype"));
        setCpshowbanner(parser.getString("Cpshowbanner"));
        setAppoperateval(parser.getString("Appoperateval"));
        setOperatetypeval(parser.getString("Operatetypeval"));
        setProductNum(parser.getString("ProductNum"));
        // getMap supplies the whole nested object for Keyvaluelenth.
        setKeyvaluelenth(parser.getMap("Keyvaluelenth"));
        setYoumen(parser.getString("Youmen"));
    }
}
