/*
 * Holds one strategy task parsed from JSON: id, task name, description, an integer AppType and two
 * strings, AppHandler and AppContent. newObject supplies an empty instance, and praseFromJson
 * fills every field from the parser's values.
 */
package cn.DorteMex.Activity.MyPersonCenter.domain;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

/**
 * Description     攻略
 */
public class Strategies implements ListItem {
    private int Id;
    private String TaskName;
    private String Description;
    /**
     * Read with getInt, unlike the two App strings next to it; this class gives its values no
     * meaning.
     */
    private int AppType;
    private String AppHandler;
    private String AppContent;


    @Override
    public Strategies newObject() {
        return new Strategies();
    }

    @Override
    public void praseFromJson(JsonHelper parser) {
        setId(parser.getInt("Id"));
        setTaskName(parser.getString("TaskName"));
        setDescription(parser.getString("Description"));
        setAppType(parser.getInt("AppType"));
        setAppHandler(parser.getString("AppHandler"));
        // AppContent is filled from the JSON key "AppConnect", not "AppContent", so the incoming
        // JSON must carry that name.
        setAppContent(parser.getString("AppConnect"));
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getTaskName() {
        return TaskName;
    }

    public void setTaskName(String taskName) {
        TaskName = taskName;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public int getAppType() {
        return AppType;
    }

    public void setAppType(int appType) {
        AppType = appType;
    }

    public String getAppHandler() {
        return AppHandler;
    }

    public void setAppHandler(String appHandler) {
        AppHandler = appHandler;
    }

    public String getAppContent() {
        return AppContent;
    }

    public void setAppContent(String appContent) {
        AppContent = appContent;
    }
}
