package cn.DorteMex.Activity.cms.base;

import com.dortemex.ui.component.json.ParserKeys;

/**
 * Key names that CMS-driven modules parse their cells with: the CMS data names a cell's type, id
 * and count as itemType, itemId and itemNum, beside uri and router (the same keys as
 * {@link CMSCellParams}).
 */
public class CmsDataParser extends ParserKeys {

    public CmsDataParser() {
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
