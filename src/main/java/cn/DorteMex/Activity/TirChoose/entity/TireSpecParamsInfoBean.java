/*
 * Carries one tire's spec parameters as parsed from one JSON object: graded texts with remarks,
 * integer cord-material values, label strings, origin, two yes/no features, pattern symmetry and
 * rotation text. praseFromJson fills every field in declaration order, each from a JSON key
 * spelled exactly like the field. Renaming a field without changing its key string therefore keeps
 * the old JSON name. newObject returns a blank instance.
 */
package cn.DorteMex.Activity.TirChoose.entity;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonUtil;

/**
 * 轮胎规格参数实体类
 */
public class TireSpecParamsInfoBean implements ListItem {
    private String ThreeT_Treadwear;//三大轮胎指标 – 耐磨性
    /**
     * Remark text paired with ThreeT_Treadwear, read from the key of the same name.
     */
    private String ThreeT_TreadwearRemark;
    private String ThreeT_Traction;//三大轮胎指标 – 抓地力
    /**
     * Remark text paired with ThreeT_Traction, read from its own key.
     */
    private String ThreeT_TractionRemark;
    private String ThreeT_Temperature;//三大轮胎指标 – 温度
    /**
     * Remark text paired with ThreeT_Temperature, read from its own key.
     */
    private String ThreeT_TemperatureRemark;
    /**
     * The four cord-layer fields are primitive ints. A fresh bean holds 0 until praseFromJson sets
     * them, and the code gives no unit or range.
     */
    private int TireCrown_Polyester;//胎面帘线层(材质) – 芳纶复合帘线
    private int TireCrown_Steel;//胎面帘线层(材质) – 钢丝帘线
    private int TireCrown_Nylon;//胎面帘线层(材质) – 尼龙帘线
    private int TireSideWall_Polyester;//该轮胎侧面帘线层(材质) – 芳纶复合帘线
    private String TireLable_RollResistance;//轮胎滚动阻力
    private String TireLable_RollResistanceRemark;//轮胎滚动阻力文字说明
    private String TireLable_WetGrip;//轮胎湿地抓地力
    /**
     * Like the other label fields, this is kept as the raw string from JSON with no parsing.
     */
    private String TireLable_Noise;//轮胎噪音
    private String Place;//轮胎制造地区
    private String PlaceRemark;//轮胎制造地区补充说明
    /**
     * The two feature flags are primitive booleans, so they are false until praseFromJson sets
     * them.
     */
    private boolean RimProtection;//是否具有轮胎护边
    private boolean MuddyAndSnow;//是否具有TT、M+S、REINF—稀泥、泥雪混合地用胎、加固胎
    /**
     * Free text from the "PatternSymmetry" key. It is not checked against any fixed set of values.
     */
    private String PatternSymmetry;//花纹对称性
    /**
     * Free text from the "TireGuideRotation" key, stored as is.
     */
    private String TireGuideRotation;//导向轮胎换位规则


    public String getPatternSymmetry() {
        return PatternSymmetry;
    }

    public String getPlace() {
        return Place;
    }

    public String getPlaceRemark() {
        return PlaceRemark;
    }

    public String getThreeT_Temperature() {
        return ThreeT_Temperature;
    }

    public String getThreeT_TemperatureRemark() {
        return ThreeT_TemperatureRemark;
    }

    public String getThreeT_Traction() {
        return ThreeT_Traction;
    }

    public String getThreeT_TractionRemark() {
        return ThreeT_TractionRemark;
    }

    public String getThreeT_Treadwear() {
        return ThreeT_Treadwear;
    }

    public String getThreeT_TreadwearRemark() {
        return ThreeT_TreadwearRemark;
    }

    /**
     * Returns the int read by getInt from "TireCrown_Nylon", or 0 if the bean was never parsed.
     */
    public int getTireCrown_Nylon() {
        return TireCrown_Nylon;
    }

    public int getTireCrown_Polyester() {
        return TireCrown_Polyester;
    }

    public int getTireCrown_Steel() {
        return TireCrown_Steel;
    }

    public String getTireGuideRotation() {
        return TireGuideRotation;
    }

    public String getTireLable_Noise() {
        return TireLable_Noise;
    }

    public String getTireLable_RollResistance() {
        return TireLable_RollResistance;
    }

    public String getTireLable_RollResistanceRemark() {
        return TireLable_RollResistanceRemark;
    }

    public String getTireLable_WetGrip() {
        return TireLable_WetGrip;
    }

    public int getTireSideWall_Polyester() {
        return TireSideWall_Polyester;
    }

    /**
     * Returns the flag read from "MuddyAndSnow", or false on an unparsed bean.
     */
    public boolean isMuddyAndSnow() {
        return MuddyAndSnow;
    }

    public boolean isRimProtection() {
        return RimProtection;
    }

    @Override
    public void praseFromJson(JsonUtil e) {
        // The three grade and remark pairs are read first, each with getString.
        setThreeT_Treadwear(e.getString("ThreeT_Treadwear"));
        setThreeT_TreadwearRemark(e.getString("ThreeT_TreadwearRemark"));
        setThreeT_Traction(e.getString("ThreeT_Traction"));
        setThreeT_TractionRemark(e.getString("ThreeT_TractionRemark"));
        setThreeT_Temperature(e.getString("ThreeT_Temperature"));
        setThreeT_TemperatureRemark(e.getString("ThreeT_TemperatureRemark"));
        // The cord values go through getInt. What a missing key becomes depends on JsonUtil.
        setTireCrown_Polyester(e.getInt("TireCrown_Polyester"));
        setTireCrown_Steel(e.getInt("TireCrown_Steel"));
        setTireCrown_Nylon(e.getInt("TireCrown_Nylon"));
        setTireSideWall_Polyester(e.getInt("TireSideWall_Polyester"));
        // The label strings, including the rolling-resistance remark, are read with getString.
        setTireLable_RollResistance(e.getString("TireLable_RollResistance"));
        setTireLable_RollResistanceRemark(e.getString("TireLable_RollResistanceRemark"));
        setTireLable_WetGrip(e.getString("TireLable_WetGrip"));
        setTireLable_Noise(e.getString("TireLable_Noise"));
        setPlace(e.getString("Place"));
        setPlaceRemark(e.getString("PlaceRemark"));
        // The two flags are read with getBoolean. The last two keys are plain strings again.
        setRimProtection(e.getBoolean("RimProtection"));
        setMuddyAndSnow(e.getBoolean("MuddyAndSnow"));
        setPatternSymmetry(e.getString("PatternSymmetry"));
        setTireGuideRotation(e.getString("TireGuideRotation"));
    }

    public void setMuddyAndSnow(boolean muddyAndSnow) {
        MuddyAndSnow = muddyAndSnow;
    }

    public void setPatternSymmetry(String patternSymmetry) {
        PatternSymmetry = patternSymmetry;
    }

    public void setPlace(String place) {
        Place = place;
    }

    public void setPlaceRemark(String placeRemark) {
        PlaceRemark = placeRemark;
    }

    public void setRimProtection(boolean rimProtection) {
        RimProtection = rimProtection;
    }

    public void setThreeT_Temperature(String threeT_Temperature) {
        ThreeT_Temperature = threeT_Temperature;
    }

    public void setThreeT_TemperatureRemark(String threeT_TemperatureRemark) {
        ThreeT_TemperatureRemark = threeT_TemperatureRemark;
    }

    public void setThreeT_Traction(String threeT_Traction) {
        ThreeT_Traction = threeT_Traction;
    }

    public void setThreeT_TractionRemark(String threeT_TractionRemark) {
        ThreeT_TractionRemark = threeT_TractionRemark;
    }

    public void setThreeT_Treadwear(String threeT_Treadwear) {
        ThreeT_Treadwear = threeT_Treadwear;
    }

    public void setThreeT_TreadwearRemark(String threeT_TreadwearRemark) {
        ThreeT_TreadwearRemark = threeT_TreadwearRemark;
    }

    public void setTireCrown_Nylon(int tireCrown_Nylon) {
        TireCrown_Nylon = tireCrown_Nylon;
    }

    public void setTireCrown_Polyester(int tireCrown_Polyester) {
        TireCrown_Polyester = tireCrown_Polyester;
    }

    public void setTireCrown_Steel(int tireCrown_Steel) {
        TireCrown_Steel = tireCrown_Steel;
    }

    public void setTireGuideRotation(String tireGuideRotation) {
        TireGuideRotation = tireGuideRotation;
    }

    public void setTireLable_Noise(String tireLable_Noise) {
        TireLable_Noise = tireLable_Noise;
    }

    public void setTireLable_RollResistance(String tireLable_RollResistance) {
        TireLable_RollResistance = tireLable_RollResistance;
    }

    public void setTireLable_RollResistanceRemark(String tireLable_RollResistanceRemark) {
        TireLable_RollResistanceRemark = tireLable_RollResistanceRemark;
    }

    public void setTireLable_WetGrip(String tireLable_WetGrip) {
        TireLable_WetGrip = tireLable_WetGrip;
    }

    public void setTireSideWall_Polyester(int tireSideWall_Polyester) {
        TireSideWall_Polyester = tireSideWall_Polyester;
    }

    @Override
    public TireSpecParamsInfoBean newObject() {
        return new TireSpecParamsInfoBean();
    }



}
