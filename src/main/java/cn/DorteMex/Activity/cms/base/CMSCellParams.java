/*
 * On construction, passes six cell key names, the last one empty, to setCellKeys.
 */
package cn.DorteMex.Activity.cms.base;

import com.dortemex.ui.component.json.ParserKeys;

public class CMSCellParams extends ParserKeys {

    public CMSCellParams() {
        setCellKeys(
                "itemType",
                "itemId",
                "itemNum",
                "uri",
                "router",
                ""
        );
    }
}
