package config;

import java.io.Serializable;

/**
 * Names the React Native component a business view hosts: the bundle, the component in it and the
 * initial parameters handed to it.
 */
public class ComponentConfig implements Serializable {

    private final String bundleName;
    private final String componentName;
    private final String params;

    public ComponentConfig(String bundleName, String componentName, String params) {
        this.bundleName = bundleName;
        this.componentName = componentName;
        this.params = params;
    }

    public String getBundleName() {
        return bundleName;
    }

    public String getComponentName() {
        return componentName;
    }

    public String getParams() {
        return params;
    }
}
