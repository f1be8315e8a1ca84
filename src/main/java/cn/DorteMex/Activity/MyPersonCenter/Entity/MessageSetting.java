/*
 * Holds five on/off message-notification flags as a ListItem bean. praseFromJson fills each flag
 * from the JSON key of the same name, and newObject returns a new empty instance.
 */
package cn.DorteMex.Activity.MyPersonCenter.Entity;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

public class MessageSetting implements ListItem
{
    /**
     * The flags are boxed Boolean, so on a new object every getter returns null until
     * praseFromJson or a setter assigns a value. Code that unboxes them must handle that null.
     */
    private Boolean Notice;
    private Boolean Radio;
    private Boolean Privateletter;
    private Boolean TimeSet;
    private Boolean Logistics;
    public Boolean getNotice() {
        return Notice;
    }
    public void setNotice(Boolean notice) {
        Notice = notice;
    }
    public Boolean getRadio() {
        return Radio;
    }
    public void setRadio(Boolean radio) {
        Radio = radio;
    }
    public Boolean getPrivateletter() {
        return Privateletter;
    }
    public void setPrivateletter(Boolean privateletter) {
        Privateletter = privateletter;
    }
    public Boolean getTimeSet() {
        return TimeSet;
    }
    public void setTimeSet(Boolean timeSet) {
        TimeSet = timeSet;
    }
    public Boolean getLogistics() {
        return Logistics;
    }
    public void setLogistics(Boolean logistics) {
        Logistics = logistics;
    }
    @Override
    public MessageSetting newObject() {
        return new MessageSetting();
    }
    /**
     * Each flag is read with getBoolean and is independent of the others, so the order of the
     * calls does not change the result.
     */
    @Override
    public void praseFromJson(JsonHelper jsonParser)
    {
        setNotice(jsonParser.getBoolean("Notice"));
        setPrivateletter(jsonParser.getBoolean("Privateletter"));
        setRadio(jsonParser.getBoolean("Radio"));
        setTimeSet(jsonParser.getBoolean("TimeSet"));
        setLogistics(jsonParser.getBoolean("Logistics"));
    }
}
