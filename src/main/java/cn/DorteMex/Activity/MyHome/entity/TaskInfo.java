/*
 * Holds task progress parsed from JSON: a NoTask flag, current and total task counts, a title and
 * a description. praseFromJson fills these through the setters, newObject gives a blank instance,
 * and toString serialises the object with Gson.
 */
package cn.DorteMex.Activity.MyHome.entity;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

import com.google.gson.Gson;

public class TaskInfo implements ListItem{

    private boolean NoTask;
    private int CurrentTask;
    private int TotalTask;
    private String Title;
    private String Description;

    @Override
    public TaskInfo newObject() {
        return new TaskInfo();
    }

    @Override
    public void praseFromJson(JsonHelper parser) {
        setNoTask(parser.getBoolean("NoTask"));
        // CurrentTask and TotalTask are stored as read; nothing here checks that the current value
        // stays within the total or that NoTask agrees with them.
        setCurrentTask(parser.getInt("CurrentTask"));
        setTotalTask(parser.getInt("TotalTask"));
        setTitle(parser.getString("Title"));
        setDescription(parser.getString("Description"));
    }

    public boolean isNoTask() {
        return NoTask;
    }

    public void setNoTask(boolean noTask) {
        NoTask = noTask;
    }

    public int getCurrentTask() {
        return CurrentTask;
    }

    public void setCurrentTask(int currentTask) {
        CurrentTask = currentTask;
    }

    public int getTotalTask() {
        return TotalTask;
    }

    public void setTotalTask(int totalTask) {
        TotalTask = totalTask;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    @Override
    public String toString() {
        // A new Gson is created on each call, and by default it writes the field names as JSON
        // names; here those names match the keys that praseFromJson reads.
        return new Gson().toJson(this);
    }
}
