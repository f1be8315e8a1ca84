package com.android.tuhukefu.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One stored input tip (typeahead text) of the downloaded tips file, with the file version it came
 * from.
 */
@DatabaseTable(tableName = "inputtipsbean")
public class InputTipsBean {

    @DatabaseField(id = true)
    private int id;

    @DatabaseField
    private String content;

    @DatabaseField
    private String version;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
