/*
 * Holds the JSON key names used to read containers and cells, with defaults defined as constants
 * and each key replaceable alone or in groups. Parsers keep a reference to one instance rather
 * than a copy, so changing a key after setup affects every later parse. Container and cell keys
 * are separate fields even where the defaults match, because the container keys are read on the
 * container object and the cell keys on each header, footer or item object.
 */
package app.cell;

import androidx.annotation.NonNull;

/**
 * Configuration for building json containers that lets you define custom keys for component scaffolding.
 */
public class JsonKeyConfig {
    // List of keys for grouping & groups
    public static final String DEFAULT_CONTAINER_TYPE_KEY = "type";
    public static final String DEFAULT_CONTAINER_STYLE_KEY = "style";
    public static final String DEFAULT_CONTAINER_ID_KEY = "id";
    public static final String DEFAULT_ITEMS_KEY = "items";
    public static final String DEFAULT_HEADER_KEY = "header";
    public static final String DEFAULT_FOOTER_KEY = "footer";

    // List of keys for cells
    public static final String DEFAULT_CELL_TYPE_KEY = "type";
    public static final String DEFAULT_CELL_STYLE_TYPE_KEY = "styleType";
    public static final String DEFAULT_CELL_ID_KEY = "id";
    public static final String DEFAULT_POSITION_KEY = "position";
    public static final String DEFAULT_URI_KEY = "uri";
    public static final String DEFAULT_ROUTER_KEY = "router";
    public static final String DEFAULT_CELL_STYLE_KEY = "style";

    @NonNull
    public String containerTypeKey = DEFAULT_CONTAINER_TYPE_KEY;
    @NonNull
    public String containerStyleKey = DEFAULT_CONTAINER_STYLE_KEY;
    @NonNull
    public String containerIdKey = DEFAULT_CONTAINER_ID_KEY;
    @NonNull
    public String itemsKey = DEFAULT_ITEMS_KEY;
    @NonNull
    public String headerKey = DEFAULT_HEADER_KEY;
    @NonNull
    public String footerKey = DEFAULT_FOOTER_KEY;

    @NonNull
    public String cellTypeKey = DEFAULT_CELL_TYPE_KEY;
    @NonNull
    public String cellStyleTypeKey = DEFAULT_CELL_STYLE_TYPE_KEY;
    @NonNull
    public String cellIdKey = DEFAULT_CELL_ID_KEY;
    @NonNull
    public String positionKey = DEFAULT_POSITION_KEY;
    @NonNull
    public String uriKey = DEFAULT_URI_KEY;
    @NonNull
    public String routerKey = DEFAULT_ROUTER_KEY;
    @NonNull
    public String cellStyleKey = DEFAULT_CELL_STYLE_KEY;

    /**
     * Sets six cell keys and leaves cellStyleTypeKey unchanged; ulrKey becomes routerKey.
     */
    public void setCellKeys(String cellTypeKey, String cellIdKey, String positionKey,
            String uriKey, String ulrKey, String cellStyleKey) {
        this.cellTypeKey = cellTypeKey;
        this.cellIdKey = cellIdKey;
        this.positionKey = positionKey;
        this.uriKey = uriKey;
        this.routerKey = ulrKey;
        this.cellStyleKey = cellStyleKey;
    }

    /**
     * Like setCellKeys but also replaces cellStyleTypeKey, covering all seven cell keys.
     */
    public void setCellKeysWithStyleType(String cellTypeKey, String cellStyleTypeKey,
            String cellIdKey, String positionKey, String uriKey, String ulrKey,
            String cellStyleKey) {
        this.cellTypeKey = cellTypeKey;
        this.cellStyleTypeKey = cellStyleTypeKey;
        this.cellIdKey = cellIdKey;
        this.positionKey = positionKey;
        this.uriKey = uriKey;
        this.routerKey = ulrKey;
        this.cellStyleKey = cellStyleKey;
    }

    /**
     * Replaces all six container keys at once and leaves the cell keys untouched.
     */
    public void setContainerKeys(String typeKey, String styleKey, String idKey,
            String itemsKey, String headerKey, String footerKey) {
        this.containerTypeKey = typeKey;
        this.containerStyleKey = styleKey;
        this.containerIdKey = idKey;
        this.itemsKey = itemsKey;
        this.headerKey = headerKey;
        this.footerKey = footerKey;
    }

    @NonNull
    public String getCellIdKey() {
        return cellIdKey;
    }

    /**
     * Setters returning this allow chaining, e.g. new
     * JsonKeyConfig().setCellIdKey("cid").setPositionKey("pos").
     */
    @NonNull
    public JsonKeyConfig setCellIdKey(@NonNull String cellIdKey) {
        this.cellIdKey = cellIdKey;
        return this;
    }

    @NonNull
    public String getPositionKey() {
        return positionKey;
    }

    @NonNull
    public JsonKeyConfig setPositionKey(@NonNull String positionKey) {
        this.positionKey = positionKey;
        return this;
    }

    @NonNull
    public String getRouterKey() {
        return routerKey;
    }

    public JsonKeyConfig setRouterKey(@NonNull String uiKey) {
        this.routerKey = uiKey;
        return this;
    }

    @NonNull
    public String getCellStyleKey() {
        return cellStyleKey;
    }

    @NonNull
    public JsonKeyConfig setCellStyleKey(@NonNull String cellStyleKey) {
        this.cellStyleKey = cellStyleKey;
        return this;
    }

    @NonNull
    public String getCellStyleTypeKey() {
        return cellStyleTypeKey;
    }

    /**
     * Unlike most setters this returns void, so it cannot be chained.
     */
    public void setCellStyleTypeKey(@NonNull String cellStyleTypeKey) {
        this.cellStyleTypeKey = cellStyleTypeKey;
    }

    @NonNull
    public String getCellTypeKey() {
        return cellTypeKey;
    }

    public JsonKeyConfig setCellTypeKey(@NonNull String cellTypeKey) {
        this.cellTypeKey = cellTypeKey;
        return this;
    }

    @NonNull
    public String getUriKey() {
        return uriKey;
    }

    @NonNull
    public JsonKeyConfig setUriKey(@NonNull String uriKey) {
        this.uriKey = uriKey;
        return this;
    }

    @NonNull
    public String getFooterKey() {
        return footerKey;
    }

    @NonNull
    public JsonKeyConfig setFooterKey(@NonNull String footerKey) {
        this.footerKey = footerKey;
        return this;
    }

    @NonNull
    public String getHeaderKey() {
        return headerKey;
    }

    @NonNull
    public JsonKeyConfig setHeaderKey(@NonNull String headerKey) {
        this.headerKey = headerKey;
        return this;
    }

    @NonNull
    public String getContainerIdKey() {
        return containerIdKey;
    }

    @NonNull
    public JsonKeyConfig setContainerIdKey(@NonNull String containerIdKey) {
        this.containerIdKey = containerIdKey;
        return this;
    }

    @NonNull
    public String getItemsKey() {
        return itemsKey;
    }

    @NonNull
    public JsonKeyConfig setItemsKey(@NonNull String itemsKey) {
        this.itemsKey = itemsKey;
        return this;
    }

    @NonNull
    public String getContainerStyleKey() {
        return containerStyleKey;
    }

    /**
     * Sets the key whose object the container parser passes to the container style's parseJson.
     */
    @NonNull
    public JsonKeyConfig setContainerStyleKey(@NonNull String cellStyleFlagKey) {
        this.containerStyleKey = cellStyleFlagKey;
        return this;
    }

    @NonNull
    public String getContainerTypeKey() {
        return containerTypeKey;
    }

    @NonNull
    public JsonKeyConfig setContainerTypeKey(@NonNull String containerTypeKey) {
        this.containerTypeKey = containerTypeKey;
        return this;
    }

}
