package cn.DorteMex.Activity.NewMaintenance.been;

import java.io.Serializable;
import java.util.Map;

/**
 * Android jump target of a maintenance navigation entry: the page (Method), its extras
 * (Parameter) and, for the web view page, the H5 url.
 */
public class NavAndroidBeen implements Serializable {

    private String Method;
    private Map<String, Object> Parameter;
    private String H5Url;

    public String getMethod() {
        return Method;
    }

    public void setMethod(String method) {
        Method = method;
    }

    public Map<String, Object> getParameter() {
        return Parameter;
    }

    public void setParameter(Map<String, Object> parameter) {
        Parameter = parameter;
    }

    public String getH5Url() {
        return H5Url;
    }

    public void setH5Url(String h5Url) {
        H5Url = h5Url;
    }
}
