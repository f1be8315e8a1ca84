/*
 * Holds four string values, Referred, BusiId, TimeStamp and Remoteputr, and is marked deprecated.
 * newObject supplies a blank instance and praseFromJson copies each value from the JSON key of the
 * same name; toString prints all four in quotes.
 */
package cn.DorteMex.domain;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

@Deprecated
public class UnTranReserved implements ListItem
{
    @Override
    public String toString() {
        return "UnTranReserved{" +
                "Referred='" + Referred + '\'' +
                ", BusiId='" + BusiId + '\'' +
                ", TimeStamp='" + TimeStamp + '\'' +
                ", Remoteputr='" + Remoteputr + '\'' +
                '}';
    }
    
    public String getReferred() {
        return Referred;
    }
    
    public void setReferred(String value) {
        Referred = value;
    }
    
    /**
     * All four fields are Strings with no checks, so TimeStamp is stored as text and never parsed.
     */
    private String Referred;
    
    public String getBusiId() {
        return BusiId;
    }
    
    public void setBusiId(String value) {
        BusiId = value;
    }
    
    private String BusiId;
    public String getTimeStamp() {
        return TimeStamp;
    }
    
    public void setTimeStamp(String value) {
        TimeStamp = value;
    }
    
    private String TimeStamp;
    public String getRemoteputr() {
        return Remoteputr;
    }
    
    public void setRemoteputr(String value) {
        Remoteputr = value;
    }
    
    private String Remoteputr;
    
    @Override
    public UnTranReserved newObject()
    {
        // Returns a fresh instance with every field null.
        return new UnTranReserved();
    }
    
    @Override
    public void praseFromJson(JsonHelper json)
    {
        // The four keys are independent, so reading TimeStamp last changes nothing about the
        // outcome.
        this.setReferred(json.getString("Referred"));
        this.setBusiId(json.getString("BusiId"));
        this.setRemoteputr(json.getString("Remoteputr"));
        this.setTimeStamp(json.getString("TimeStamp"));
    }
}
