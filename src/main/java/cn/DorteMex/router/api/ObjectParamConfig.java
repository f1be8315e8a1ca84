package cn.dortemex.router.api;

import java.util.Map;

/**
 * The object parameters of a route in the TireRoutes table: the class each key's JSON is read into.
 * RouteOptions.setObjectParams turns it into the RouteRule that reads the parameters.
 */
public class ObjectParamConfig {

    private int type;
    private Map typeMap;
    private String[] keys;

    public void setType(int type) {
        this.type = type;
    }

    public void setTypeMap(Map typeMap) {
        this.typeMap = typeMap;
    }

    public void setKeys(String[] keys) {
        this.keys = keys;
    }

    /** The rule that types the named parameters by the class map. */
    public RouteRule toRule() {
        RouteRule rule = new RouteRule();
        rule.type = type;
        if (typeMap != null) {
            rule.paramTypes.putAll((Map<String, Class<?>>) typeMap);
        }
        rule.paramKeys = keys;
        return rule;
    }
}
