/*
 * Read-only view of a property: its value, language and options object.
 */
package qj;

import pj.e_2;

public interface XMPProperty {

    e_2 getOptions();

    String getLanguage();

    /**
     * 获得值
     */
    String getValue();
}
