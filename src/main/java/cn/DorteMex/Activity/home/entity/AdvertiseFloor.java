/*
 * Holds one advertising floor of the home screen as read from a JSON object, together with the
 * product entries listed under it. praseFromJson is the only step that fills it in bulk: it reads
 * each JSON key that has the same spelling as a field and stores the value through that field's
 * setter. The nested "Products" array is turned into TwoFloorChild items by
 * JsonHelper.parseItemList. WeiZhangStatus is the one field the parser never touches, so it
 * changes only through its setter. The getters return what was last stored and do no conversion or
 * checking.
 */
package cn.DorteMex.Activity.home.entity;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Implements ListItem, so JsonHelper can treat it like the TwoFloorChild items it parses:
 * newObject supplies an empty instance and praseFromJson fills it.
 */
public class AdvertiseFloor implements ListItem {

    private String Appoperateval;
    private String Bigtitle;
    private String Cpshowbanner;
    private String Cpshowtype;
    private String DistrictCode;
    private String ID;
    private String Icoimgurl;
    private int IsReadChild;
    /**
     * Uses a boolean from getBoolean, while the other Is-prefixed flags are ints from getInt, so
     * they can't be compared or copied into each other directly.
     */
    private boolean Isothercity;
    private int Isproduct;
    private String Jumph5url;
    /**
     * Keeps the whole "Keyvaluelenth" JSON object as a generic map, so its values stay untyped
     * Objects and callers must cast them.
     */
    private Map<String, Object> Keyvaluelenth;
    private String Modelfloor;
    private String Modelname;
    private String Operatetypeval;
    private String Overtime;
    private String Parentid;
    /**
     * Products holds the parsed nested items, while ProductNum is a separate string from the JSON,
     * and no code here checks that the two agree.
     */
    private List<TwoFloorChild> Products;
    private String ProductNum;
    private int Showorder;
    private int Showstyle;
    private String Smalltitle;
    private String Starttime;
    /**
     * Starts as an empty string rather than null, so getWeiZhangStatus returns "" until
     * setWeiZhangStatus is called, because praseFromJson never reads this key.
     */
    private String WeiZhangStatus = "";
    private String Youmen;

    @Override
    public AdvertiseFloor newObject() {
        return new AdvertiseFloor();
    }
    public String getAppoperateval() {
        return this.Appoperateval;
    }
    public String getBigtitle() {
        return this.Bigtitle;
    }
    public String getCpshowbanner() {
        return this.Cpshowbanner;
    }
    public String getCpshowtype() {
        return this.Cpshowtype;
    }
    public String getDistrictCode() {
        return this.DistrictCode;
    }
    public String getID() {
        return this.ID;
    }
    public String getIcoimgurl() {
        return this.Icoimgurl;
    }
    public int getIsReadChild() {
        return this.IsReadChild;
    }
    public int getIsproduct() {
        return this.Isproduct;
    }
    public String getJumph5url() {
        return this.Jumph5url;
    }

    public Map<String, Object> getKeyvaluelenth() {
        return this.Keyvaluelenth;
    }

    public String getModelfloor() {
        return this.Modelfloor;
    }
    public String getModelname() {
        return this.Modelname;
    }
    public String getOperatetypeval() {
        return this.Operatetypeval;
    }
    public String getOvertime() {
        return this.Overtime;
    }
    public String getParentid() {
        return this.Parentid;
    }
    public String getProductNum() {
        return this.ProductNum;
    }
    public List<TwoFloorChild> getProducts() {
        return this.Products;
    }
    public int getShoworder() {
        return this.Showorder;
    }
    public int getShowstyle() {
        return this.Showstyle;
    }
    public String getSmalltitle() {
        return this.Smalltitle;
    }
    public String getStarttime() {
        return this.Starttime;
    }
    public String getWeiZhangStatus() {
        return this.WeiZhangStatus;
    }
    public String getYoumen() {
        return this.Youmen;
    }
    /**
     * The getter for Isothercity is named isothercity, in lowercase, unlike the other getters.
     */
    public boolean isothercity() {
        return this.Isothercity;
    }

    @Override
    public void praseFromJson(JsonHelper paramJsonHelper) {
        setIcoimgurl(paramJsonHelper.getString("Icoimgurl"));
        setSmalltitle(paramJsonHelper.getString("Smalltitle"));
        setIsproduct(paramJsonHelper.getInt("Isproduct"));
        setModelfloor(paramJsonHelper.getString("Modelfloor"));
        setIsReadChild(paramJsonHelper.getInt("IsReadChild"));
        // Builds a new product list from the "Products" array and passes a fresh TwoFloorChild as
        // the template, so the old list is replaced, not merged.
        setProducts(JsonHelper.parseItemList(paramJsonHelper.getJsonArray("Products"), new TwoFloorChild()));
        setID(paramJsonHelper.getString("ID"));
        setParentid(paramJsonHelper.getString("Parentid"));
        setBigtitle(paramJsonHelper.getString("Bigtitle"));
        setIsothercity(paramJsonHelper.getBoolean("Isothercity"));
        setDistrictCode(paramJsonHelper.getString("DistrictCode"));
        setModelname(paramJsonHelper.getString("Modelname"));
        setShoworder(paramJsonHelper.getInt("Showorder"));
        setShowstyle(paramJsonHelper.getInt("Showstyle"));
        setJumph5url(paramJsonHelper.getString("Jumph5url"));
        // Starttime and Overtime are stored as the raw strings from the JSON, with no date parsing
        // or check that one comes before the other.
        setStarttime(paramJsonHelper.getString("Starttime"));
        setOvertime(paramJsonHelper.getString("Overtime"));
        setCpshowtype(paramJsonHelper.getString("Cpshowtype"));
        setCpshowbanner(paramJsonHelper.getString("Cpshowbanner"));
        setAppoperateval(paramJsonHelper.getString("Appoperateval"));
        setOperatetypeval(paramJsonHelper.getString("Operatetypeval"));
        setProductNum(paramJsonHelper.getString("ProductNum"));
        setKeyvaluelenth(paramJsonHelper.getMap("Keyvaluelenth"));
        setYoumen(paramJsonHelper.getString("Youmen"));
    }

    public void setAppoperateval(String paramString) {
        this.Appoperateval = paramString;
    }
    public void setBigtitle(String paramString) {
        this.Bigtitle = paramString;
    }
    public void setCpshowbanner(String paramString) {
        this.Cpshowbanner = paramString;
    }
    public void setCpshowtype(String paramString) {
        this.Cpshowtype = paramString;
    }
    public void setDistrictCode(String paramString) {
        this.DistrictCode = paramString;
    }
    public void setID(String paramString) {
        this.ID = paramString;
    }
    public void setIcoimgurl(String paramString) {
        this.Icoimgurl = paramString;
    }
    public void setIsReadChild(int paramInt) {
        this.IsReadChild = paramInt;
    }
    public void setIsothercity(boolean paramBoolean) {
        this.Isothercity = paramBoolean;
    }
    public void setIsproduct(int paramInt) {
        this.Isproduct = paramInt;
    }
    public void setJumph5url(String paramString) {
        this.Jumph5url = paramString;
    }

    /**
     * Stores the caller's map reference itself, so later changes to that map also show through
     * getKeyvaluelenth.
     */
    public void setKeyvaluelenth(Map<String, Object> keyvaluelenth) {
        Objects.toString(keyvaluelenth);
        this.Keyvaluelenth = keyvaluelenth;
    }

    public void setModelfloor(String paramString) {
        this.Modelfloor = paramString;
    }
    public void setModelname(String paramString) {
        this.Modelname = paramString;
    }
    public void setOperatetypeval(String paramString) {
        this.Operatetypeval = paramString;
    }
    public void setOvertime(String paramString) {
        this.Overtime = paramString;
    }
    public void setParentid(String paramString) {
        this.Parentid = paramString;
    }
    public void setProductNum(String paramString) {
        this.ProductNum = paramString;
    }
    public void setProducts(List<TwoFloorChild> paramList) {
        this.Products = paramList;
    }
    public void setShoworder(int paramInt) {
        this.Showorder = paramInt;
    }
    public void setShowstyle(int paramInt) {
        this.Showstyle = paramInt;
    }
    public void setSmalltitle(String paramString) {
        this.Smalltitle = paramString;
    }
    public void setStarttime(String paramString) {
        this.Starttime = paramString;
    }
    public void setWeiZhangStatus(String paramString) {
        this.WeiZhangStatus = paramString;
    }
    public void setYoumen(String paramString) {
        this.Youmen = paramString;
    }
}
