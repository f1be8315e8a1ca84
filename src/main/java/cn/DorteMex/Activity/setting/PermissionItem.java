/*
 * Mutable holder for one privacy-setting row: its display title and subtitle, a rule-page URL, a
 * numeric permission type and whether that permission is granted. Fields are public and also
 * exposed through getters and setters; the privacy screen builds these items and reads them when
 * binding rows.
 */
package cn.DorteMex.Activity.setting;

public class PermissionItem {

    public String title;
    public String subtitle;
    public String url;
    public int type;
    /**
     * Snapshot of the grant state taken at construction; nothing in this class refreshes it.
     */
    public boolean enabled;
    public PermissionItem(String title,String subtitle,String url,int type,boolean enabled){
         this.title = title;
         this.subtitle = subtitle;
         this.url = url;
         this.type = type;
         this.enabled = enabled;
    }

    public String getTitle() {
        return title;
    }


    public String getSubtitle() {
        return subtitle;
    }


    public String getUrl() {
        return url;
    }

    public int getType() {
        return type;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setType(int type) {
        this.type = type;
    }
}
