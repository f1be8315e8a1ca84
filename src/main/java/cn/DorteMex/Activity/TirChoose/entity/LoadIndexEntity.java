/*
 * A TireFilter whose filter text is a load index, read back by getLoadIndex through
 * getFilterContent.
 */
package cn.DorteMex.Activity.TirChoose.entity;

import cn.DorteMex.domain.tireList.TireFilter;

public class LoadIndexEntity extends TireFilter {

    public LoadIndexEntity(String loadIndex) {
       super(loadIndex);
    }

    public String getLoadIndex() {
        return getFilterContent();
    }
}
