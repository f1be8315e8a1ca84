/*
 * Carries the settings of one event as a plain mutable holder: two type values, a load-dialog
 * flag, an event code, page, module and info names, and a flag about updating the child order
 * list. Every field has a getter and a setter, and there is no validation or shared state.
 */
package cn.DorteMex.Activity.OrderCenterCore.fragment.module.event;

public class EventModule {

    private int type;

    private String nameType;

    private boolean loadDialog;

    private int eventCode;


    private String pageUrl;

    private String moduleName;

    private String infoName;

    /**
     * The seven-argument constructor does not take this flag, so it stays false until its setter
     * is called.
     */
    private boolean eventUpdateBusOrderSonList;

    /**
     * Leaves the ints at 0, the booleans false and the strings null until the setters fill them.
     */
    public EventModule() {
    }

    /**
     * The isLoadDialog argument is stored in the loadDialog field.
     */
    public EventModule(int type,
                       String nameType,
                       boolean isLoadDialog,
                       int eventCode,
                       String pageUrl,
                       String moduleName,
                       String infoName) {
        this.type = type;
        this.nameType = nameType;
        this.loadDialog = isLoadDialog;
        this.eventCode = eventCode;
        this.pageUrl = pageUrl;
        this.moduleName = moduleName;
        this.infoName = infoName;
    }

    public String getInfoName() {
        return infoName;
    }

    public String getModuleName() {
        return moduleName;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public int getEventCode() {
        return eventCode;
    }

    public String getNameType() {
        return nameType;
    }

    public int getType() {
        return type;
    }

    public boolean isLoadDialog() {
        return loadDialog;
    }

    public boolean isEventUpdateBusOrderSonList() {
        return eventUpdateBusOrderSonList;
    }

    public void setLoadDialog(boolean loadDialog) {
        this.loadDialog = loadDialog;
    }

    public void setEventCode(int eventCode) {
        this.eventCode = eventCode;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public void setNameType(String nameType) {
        this.nameType = nameType;
    }

    public void setInfoName(String infoName) {
        this.infoName = infoName;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * This is the only way to make this flag true, since neither constructor sets it.
     */
    public void setEventUpdateBusOrderSonList(boolean eventUpdateBusOrderSonList) {
        this.eventUpdateBusOrderSonList = eventUpdateBusOrderSonList;
    }

    @Override
    public String toString() {
        // The two flags are printed under their "is" labels, and null strings print as 'null'
        // inside quotes.
        return "EventModule{" +
                "type=" + type +
                ", nameType='" + nameType + '\'' +
                ", isLoadDialog=" + loadDialog +
                ", eventCode=" + eventCode +
                ", pageUrl='" + pageUrl + '\'' +
                ", moduleName='" + moduleName + '\'' +
                ", infoName='" + infoName + '\'' +
                ", isEventUpdateBusOrderSonList=" + eventUpdateBusOrderSonList +
                '}';
    }
}
