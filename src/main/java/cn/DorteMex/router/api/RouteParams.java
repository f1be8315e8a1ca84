package cn.dortemex.router.api;

import java.util.Map;

/**
 * The object parameters of a route in the RouteRegistry2 table: the class each named parameter's JSON is read into.
 * RouteOptions.setObjectParams turns it into the RouteRule that reads the parameters.
 */
public class RouteParams {

    private int type;
    private Map classes;
    private String[] names;

    public void setType(int type) {
        this.type = type;
    }

    public void setClasses(Map classes) {
        this.classes = classes;
    }

    public void setNames(String[] names) {
        this.names = names;
    }

    /** The rule that types the named parameters by the class map. */
    public RouteRule toRule() {
        RouteRule rule = new RouteRule();
        rule.type = type;
        if (classes != null) {
            rule.paramTypes.putAll((Map<String, Class<?>>) classes);
        }
        rule.paramKeys = names;
        return rule;
    }
}
