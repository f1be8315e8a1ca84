package dsl.core;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonSyntaxException;
import java.util.List;

/**
 * Data of a DSL page: the global part, the modules, and the container templates (a JSON array of
 * templates the page defines).
 */
public class DSLPageData {

    private DSLPageGlobal global;
    private List<DSLPageModule> modules;
    private JsonElement container;

    /** Parses the page JSON; returns null for empty or malformed JSON. */
    public static DSLPageData parse(String json) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return new Gson().fromJson(json, DSLPageData.class);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    public DSLPageGlobal getGlobal() {
        return global;
    }

    public void setGlobal(DSLPageGlobal global) {
        this.global = global;
    }

    public List<DSLPageModule> getModules() {
        return modules;
    }

    public void setModules(List<DSLPageModule> modules) {
        this.modules = modules;
    }

    public JsonElement getContainer() {
        return container;
    }

    public void setContainer(JsonElement container) {
        this.container = container;
    }
}
