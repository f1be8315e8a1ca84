/*
 * A technician ranking record: shop and employee ids, overall, province and city rankings, a vote
 * count and a link. praseFromJson fills every field from JSON keys that match the capitalised
 * field names. newObject gives blank instances for list parsing.
 */
package cn.DorteMex.Activity.forum.model;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

public class BBSTechRankInfo implements ListItem {
    /**
     * The field names start with a capital letter to mirror the JSON keys read in praseFromJson.
     * JSON object keys are case-sensitive, so the key spelling must match exactly.
     */
    private int ShopId;
    private int EmployeeId;
    private int Ranking;
    private int ProvinceRanking;
    private int CityRanking;
    private int VoteNumber;
    private String LinkUrl;

    public int getCityRanking() {
        return CityRanking;
    }

    public int getEmployeeId() {
        return EmployeeId;
    }

    public String getLinkUrl() {
        return LinkUrl;
    }

    public int getProvinceRanking() {
        return ProvinceRanking;
    }

    public int getRanking() {
        return Ranking;
    }

    public int getShopId() {
        return ShopId;
    }

    public int getVoteNumber() {
        return VoteNumber;
    }

    @Override
    public void praseFromJson(JsonHelper jsonUtil) {
        setShopId(jsonUtil.getInt("ShopId"));
        setEmployeeId(jsonUtil.getInt("EmployeeId"));
        setRanking(jsonUtil.getInt("Ranking"));
        setProvinceRanking(jsonUtil.getInt("ProvinceRanking"));
        setCityRanking(jsonUtil.getInt("CityRanking"));
        setVoteNumber(jsonUtil.getInt("VoteNumber"));
        setLinkUrl(jsonUtil.getString("LinkUrl"));
    }

    /**
     * The parameter names differ from the fields only in case, so plain assignment needs no
     * "this." prefix.
     */
    public void setCityRanking(int cityRanking) {
        CityRanking = cityRanking;
    }

    public void setEmployeeId(int employeeId) {
        EmployeeId = employeeId;
    }

    public void setLinkUrl(String linkUrl) {
        LinkUrl = linkUrl;
    }

    public void setProvinceRanking(int provinceRanking) {
        ProvinceRanking = provinceRanking;
    }

    public void setRanking(int ranking) {
        Ranking = ranking;
    }

    public void setShopId(int shopId) {
        ShopId = shopId;
    }

    public void setVoteNumber(int voteNumber) {
        VoteNumber = voteNumber;
    }

    @Override
    public BBSTechRankInfo newObject() {
        return new BBSTechRankInfo();
    }
}
