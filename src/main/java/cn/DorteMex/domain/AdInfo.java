/*
 * Holds one advertisement or activity entry read from JSON. praseFromJson copies eleven string
 * keys into fields through the setters, and callers then read them through the getters. Every
 * value stays a raw string, including the start, end and update times; nothing is parsed, checked
 * or converted. filePath is not filled by praseFromJson, so it stays null until a caller uses
 * setFilePath. newObject returns a fresh blank AdInfo, so an instance held as a ListItem can
 * produce more of its own type.
 */
package cn.DorteMex.domain;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

public class AdInfo implements ListItem {

    /**
     * Each JSON-backed field below takes the value of the key with exactly the same spelling.
     * Renaming a field does not change the key it is read from, because the keys are string
     * literals in praseFromJson.
     */
    private String modelname;
    private String icoimgurl;
    private String jumph5url;
    private String starttime;
    private String overtime;
    private String appoperateval;
    private String operatetypeval;
    private String pronumberval;
    private String keyvaluelenth;
    private String updatetime;
    /**
     * Not part of the JSON payload; only setFilePath writes it.
     */
    private String filePath;

    /**
     * Read from the key ActivityUpdatetime, the only key in this class that starts with a capital
     * letter.
     */
    private String activityUpdatetime;

    @Override
    public AdInfo newObject() {
        return new AdInfo();
    }

    @Override
    public void praseFromJson(JsonHelper reader) {
        setModelname(reader.getString("modelname"));
        setIcoimgurl(reader.getString("icoimgurl"));
        setJumph5url(reader.getString("jumph5url"));
        setStarttime(reader.getString("starttime"));// 时间
        setOvertime(reader.getString("overtime"));// 时间
        setAppoperateval(reader.getString("appoperateval"));
        setOperatetypeval(reader.getString("operatetypeval"));
        setPronumberval(reader.getString("pronumberval"));
        setKeyvaluelenth(reader.getString("keyvaluelenth"));
        setUpdatetime(reader.getString("updatetime"));// 时间
        setActivityUpdatetime(reader.getString("ActivityUpdatetime"));// 时间
    }

    @Override
    public String toString() {
        // Prints filePath but not activityUpdatetime, so the printed form does not show every
        // field.
        return "AdInfo{"
               + "modelname='"
               + modelname
               + '\''
               + ", icoimgurl='"
               + icoimgurl
               + '\''
               + ", jumph5url='"
               + jumph5url
               + '\''
               + ", starttime='"
               + starttime
               + '\''
               + ", overtime='"
               + overtime
               + '\''
               + ", appoperateval='"
               + appoperateval
               + '\''
               + ", operatetypeval='"
               + operatetypeval
               + '\''
               + ", pronumberval='"
               + pronumberval
               + '\''
               + ", keyvaluelenth='"
               + keyvaluelenth
               + '\''
               + ", updatetime='"
               + updatetime
               + '\''
               + ", filePath='"
               + filePath
               + '\''
               + '}';
    }

    public String getFilePath() {
        return filePath;
    }

    public String getActivityUpdatetime() {
        return activityUpdatetime;
    }

    public void setActivityUpdatetime(String activityUpdatetime) {
        this.activityUpdatetime = activityUpdatetime;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setModelname(String modelname) {
        this.modelname = modelname;
    }

    public void setIcoimgurl(String icoimgurl) {
        this.icoimgurl = icoimgurl;
    }

    public void setJumph5url(String jumph5url) {
        this.jumph5url = jumph5url;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public void setOvertime(String overtime) {
        this.overtime = overtime;
    }

    public void setAppoperateval(String appoperateval) {
        this.appoperateval = appoperateval;
    }

    public void setOperatetypeval(String operatetypeval) {
        this.operatetypeval = operatetypeval;
    }

    public void setPronumberval(String pronumberval) {
        this.pronumberval = pronumberval;
    }

    public void setKeyvaluelenth(String keyvaluelenth) {
        this.keyvaluelenth = keyvaluelenth;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public String getModelname() {
        return modelname;
    }

    public String getIcoimgurl() {
        return icoimgurl;
    }

    public String getJumph5url() {
        return jumph5url;
    }

    public String getStarttime() {
        return starttime;
    }

    public String getOvertime() {
        return overtime;
    }

    public String getAppoperateval() {
        return appoperateval;
    }

    public String getOperatetypeval() {
        return operatetypeval;
    }

    public String getPronumberval() {
        return pronumberval;
    }

    public String getKeyvaluelenth() {
        return keyvaluelenth;
    }

    public String getUpdatetime() {
        return updatetime;
    }
}
