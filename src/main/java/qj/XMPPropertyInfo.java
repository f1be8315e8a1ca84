package qj;

import pj.e_2;

/**
 * A value together with its path and namespace.
 */
public interface XMPPropertyInfo extends XMPProperty {

    @Override
    public e_2 getOptions();

    /**
     * Returns the path.
     */
    public String getPath();

    /**
     * The namespace of the value.
     */
    public String getNamespace();

    @Override
    public String getValue();

}
