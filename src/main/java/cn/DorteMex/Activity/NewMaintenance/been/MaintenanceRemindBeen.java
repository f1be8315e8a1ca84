/*
 * Parses one maintenance-reminder record from JSON into a mutable bean: vehicle id, date and
 * distance of the current and previous maintenance, the current package types, a last-record flag,
 * and the next package types. praseFromJson reads each key through JsonListUtils and stores it via
 * the setters; BaoYangTypes stays a list, while the next types are flattened into one comma-joined
 * string. newObject lets the ListItem list parser create a blank instance for each element.
 */
package cn.DorteMex.Activity.NewMaintenance.been;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonListUtils;

import java.util.List;

public class MaintenanceRemindBeen implements ListItem {

    private String BaoYangDateTime;
    private List<String> BaoYangTypes;
    private int Distance;
    private String LastBaoYangDateTime;
    private int LastBaoYangDistance;
    private String NextBaoYangTypes;
    private String VehicleId;
    private boolean IsLastTuhuBaoYangRecord;

    public boolean isLastTuhuBaoYangRecord() {
        return IsLastTuhuBaoYangRecord;
    }

    public void setLastTuhuBaoYangRecord(boolean lastTuhuBaoYangRecord) {
        IsLastTuhuBaoYangRecord = lastTuhuBaoYangRecord;
    }

    public String getBaoYangDateTime() {
        return BaoYangDateTime;
    }

    public List<String> getBaoYangTypes() {
        return BaoYangTypes;
    }

    public int getDistance() {
        return Distance;
    }

    public String getLastBaoYangDateTime() {
        return LastBaoYangDateTime;
    }

    public int getLastBaoYangDistance() {
        return LastBaoYangDistance;
    }

    public String getNextBaoYangTypes() {
        return NextBaoYangTypes;
    }

    public void setNextBaoYangTypes(String NextBaoYangTypes) {
        this.NextBaoYangTypes = NextBaoYangTypes;
    }

    public String getVehicleId() {
        return VehicleId;
    }

    public void setBaoYangDateTime(String BaoYangDateTime) {
        this.BaoYangDateTime = BaoYangDateTime;
    }

    public void setBaoYangTypes(List<String> BaoYangTypes) {
        this.BaoYangTypes = BaoYangTypes;
    }

    public void setDistance(int Distance) {
        this.Distance = Distance;
    }

    public void setLastBaoYangDateTime(String LastBaoYangDateTime) {
        this.LastBaoYangDateTime = LastBaoYangDateTime;
    }

    public void setLastBaoYangDistance(int LastBaoYangDistance) {
        this.LastBaoYangDistance = LastBaoYangDistance;
    }

    public void setVehicleId(String VehicleId) {
        this.VehicleId = VehicleId;
    }

    @Override
    public void praseFromJson(JsonListUtils dataParser) {
        setVehicleId(dataParser.getString("VehicleId"));
        setBaoYangDateTime(dataParser.getString("BaoYangDateTime"));
        setDistance(dataParser.getInt("Distance"));
        setBaoYangTypes(dataParser.getStringList("BaoYangTypes"));
        setLastBaoYangDateTime(dataParser.getString("LastBaoYangDateTime"));
        setLastBaoYangDistance(dataParser.getInt("LastBaoYangDistance"));
        setLastTuhuBaoYangRecord(dataParser.getBoolean("IsLastTuhuBaoYangRecord"));
        // Example: a list of "A" and "B" becomes "A,B," because each element, the last included,
        // is followed by a comma, so consumers see a trailing comma.
        List<String> typeList = dataParser.getStringList("NextBaoYangTypes");
        // Starts empty so that a missing or empty list stores "" rather than null.
        String nextBaoYangTypes = "";
        if (typeList != null && typeList.size() > 0) {
            for (int i = 0; i < typeList.size(); i++) {
                nextBaoYangTypes = nextBaoYangTypes + typeList.get(i) + ",";
            }
        }
        setNextBaoYangTypes(nextBaoYangTypes);

    }

    /**
     * Returns a new empty instance for the parser to fill; no state of this object is carried
     * over.
     */
    @Override
    public MaintenanceRemindBeen newObject() {
        return new MaintenanceRemindBeen();
    }

}
