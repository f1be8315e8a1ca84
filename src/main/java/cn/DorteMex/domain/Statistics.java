/*
 * Holds a set of distance and fuel figures, all kept as strings. praseFromJson fills every field
 * from one JSON object, and newObject returns an empty instance for that parsing to fill. Callers
 * read the values back through the getters.
 */
package cn.DorteMex.domain;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonUtil;

public class Statistics implements ListItem {

    private String Averagefuelconsumption;
    private String AverageKM;
    private String TotalKM;
    private String CurrentKM;
    private String TotalOil;
    private String LastOil;

    public String getAverageKM() {
        return AverageKM;
    }
    public String getAveragefuelconsumption() {
        return Averagefuelconsumption;
    }
    public String getCurrentKM() {
        return CurrentKM;
    }
    public String getLastOil() {
        return LastOil;
    }
    public String getTotalKM() {
        return TotalKM;
    }
    public String getTotalOil() {
        return TotalOil;
    }

    @Override
    public void praseFromJson(JsonUtil json) {
        setAveragefuelconsumption(json.getString( "Averagefuelconsumption"));
        // The three distance fields are read as integers and turned into decimal text, so a value
        // of 1250 becomes "1250". The fuel fields keep their JSON text as it is.
        setAverageKM(json.getInt("AverageKM") + "");
        setTotalKM(json.getInt("TotalKM") + "");
        setCurrentKM(json.getInt("CurrentKM") + "");
        setTotalOil(json.getString( "TotalOil"));
        setLastOil(json.getString( "LastOil"));
    }

    public void setAverageKM(String averageKM) {
        AverageKM = averageKM;
    }

    public void setAveragefuelconsumption(String averagefuelconsumption) {
        Averagefuelconsumption = averagefuelconsumption;
    }

    public void setCurrentKM(String currentKM) {
        CurrentKM = currentKM;
    }

    public void setLastOil(String lastOil) {
        LastOil = lastOil;
    }

    public void setTotalKM(String totalKM) {
        TotalKM = totalKM;
    }

    public void setTotalOil(String totalOil) {
        TotalOil = totalOil;
    }

    @Override
    public Statistics newObject() {
        return new Statistics();
    }
}
