/*
 * Deprecated entity for a store shopping code read from JSON: the Code, start and end times kept
 * as strings, and an int UseStatus.
 */
package cn.DorteMex.domain;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

/**
 * 汽配店门店购物码实体(已不在使用)
 */
@Deprecated
public class ShoppingCode implements ListItem {
    private String Code;
    private String StartDateTime;
    private String EndDateTime;
    /**
     * Starts at -1 instead of 0; praseFromJson always overwrites it with the getInt result for
     * UseStatus.
     */
    private int UseStatus = -1;

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        this.Code = code;
    }

    public String getStartDateTime() {
        return StartDateTime;
    }

    public void setStartDateTime(String startDateTime) {
        this.StartDateTime = startDateTime;
    }

    public String getEndDateTime() {
        return EndDateTime;
    }

    public void setEndDateTime(String endDateTime) {
        this.EndDateTime = endDateTime;
    }

    public int getUseStatus() {
        return UseStatus;
    }

    public void setUseStatus(int useStatus) {
        UseStatus = useStatus;
    }

    @Override
    public String toString() {
        return "ShoppingCode [Code=" + Code + ", StartDateTime="
                + StartDateTime + ", EndDateTime=" + EndDateTime
                + ", UseStatus=" + UseStatus + "]";
    }

    @Override
    public ShoppingCode newObject() {
        return new ShoppingCode();
    }

    @Override
    public void praseFromJson(JsonHelper reader) {
        // Code and UseStatus are read without a has() check, so whatever the reader returns for a
        // missing key is stored.
        setCode(reader.getString("Code"));
        // Both time fields are guarded by has(): an absent key stores "" instead of leaving the
        // field null.
        if (reader.has("StartDateTime"))
            setStartDateTime(reader.getString("StartDateTime"));
        else
            setStartDateTime("");
        if (reader.has("EndDateTime"))
            setEndDateTime(reader.getString("EndDateTime"));
        else
            setEndDateTime("");
        setUseStatus(reader.getInt("UseStatus"));
    }
}
