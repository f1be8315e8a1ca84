package cn.DorteMex.domain.cms;

import java.io.Serializable;
import java.util.List;

/**
 * CMS page config: the list of modules, each with its module type and items; collpase is the number
 * of 4-column rows a tool grid shows before it is expanded.
 */
public class CMSListData implements Serializable {

    private List<CmsListItemData> cmsList;
    private int collpase;

    public List<CmsListItemData> getCmsList() {
        return cmsList;
    }

    public void setCmsList(List<CmsListItemData> cmsList) {
        this.cmsList = cmsList;
    }

    public int getCollpase() {
        return collpase;
    }

    public void setCollpase(int collpase) {
        this.collpase = collpase;
    }

    /** One CMS module: its type id and its items. */
    public static class CmsListItemData implements Serializable {

        private String moduleTypeId;
        private List<CMSItemsEntity> items;
        /** Module id and name; JSON keys not given in the tree, camelCase like moduleTypeId. */
        private String id;
        private String moduleName;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getModuleName() {
            return moduleName;
        }

        public void setModuleName(String moduleName) {
            this.moduleName = moduleName;
        }

        public String getModuleTypeId() {
            return moduleTypeId;
        }

        public void setModuleTypeId(String moduleTypeId) {
            this.moduleTypeId = moduleTypeId;
        }

        public List<CMSItemsEntity> getItems() {
            return items;
        }

        public void setItems(List<CMSItemsEntity> items) {
            this.items = items;
        }
    }
}
