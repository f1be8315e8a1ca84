package qj;

import pj.e_2;

/**
 * A value together with its path and namespace.
 */
public interface c_2 extends b_2 {

    @Override
    public e_2 a();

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
