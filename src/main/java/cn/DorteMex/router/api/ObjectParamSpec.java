package cn.dortemex.router.api;

import java.util.Map;

/**
 * One structured object parameter of a route in the RouteRegistry table: the class each key's JSON is read into.
 * RouteOptions.setObjectParam turns it into the RouteRule that reads the parameters.
 */
public class ObjectParamSpec {

    private int type;
    private Map classMap;
    private String[] keys;

    public void setType(int type) {
        this.type = type;
    }

    public void setClassMap(Map classMap) {
        this.classMap = classMap;
    }

    public void setKeys(String[] keys) {
        this.keys = keys;
    }

    /** The rule that types the named parameters by the class map. */
    public RouteRule toRule() {
        RouteRule rule = new RouteRule();
        rule.type = type;
        if (classMap != null) {
            rule.paramTypes.putAll((Map<String, Class<?>>) classMap);
        }
        rule.paramKeys = keys;
        return rule;
    }
}
