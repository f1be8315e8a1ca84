/*
 * A TireFilter holding one property string, exposed through getProperty, which reads
 * getFilterContent.
 */
package cn.DorteMex.Activity.TirChoose.entity;

import cn.DorteMex.domain.tireList.TireFilter;

public class TirePropertyEntity extends TireFilter {

    public TirePropertyEntity(String property) {
        super(property);
    }

    public String getProperty() {
        return getFilterContent();
    }

}
