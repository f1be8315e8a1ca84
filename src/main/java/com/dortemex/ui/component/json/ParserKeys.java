/*
 * Holds the JSON key names the parsers look up for container and cell attributes, defaulting to
 * the public constants. The instance is mutable and the parsers read it on every parse, so
 * changing a key after handing the object to a parser affects its next parse. Values can be
 * changed one at a time with chaining setters or in bulk per group.
 */
package com.dortemex.ui.component.json;

import androidx.annotation.NonNull;

/**
 * Json解析的key值
 *
 */
public class ParserKeys {
    /**
     * Cells and containers share the type, id and style key names by default, so a type entry is
     * read under the same name, type, in both container and cell objects.
     */
    public static final String DEFAULT_TYPE_KEY = "type";
    public static final String DEFAULT_STYLE_KEY = "style";
    public static final String DEFAULT_ID_KEY = "id";
    public static final String ITEMS_KEY = "items";
    public static final String HEADER_KEY = "header";
    public static final String FOOTER_KEY = "footer";
    /**
     * These aliases point at the DEFAULT_ constants, giving each attribute its own constant name
     * while the values stay identical.
     */
    public static final String TYPE_KEY = DEFAULT_TYPE_KEY;
    public static final String ID_KEY = DEFAULT_ID_KEY;
    public static final String POSITION_KEY = "position";
    public static final String URI_KEY = "uri";
    public static final String ROUTER_KEY = "router";
    public static final String STYLE_KEY = DEFAULT_STYLE_KEY;
    // container
    @NonNull
    private String containerType = TYPE_KEY;
    @NonNull
    private String containerStyle = STYLE_KEY;
    @NonNull
    private String containerId = ID_KEY;
    /**
     * Names the array of item cells inside a container object, items by default.
     */
    @NonNull
    private String containerItems = ITEMS_KEY;
    /**
     * Header and footer are each read as a single object under these keys.
     */
    @NonNull
    private String containerHeader = HEADER_KEY;
    @NonNull
    private String containerFooter = FOOTER_KEY;
    // cell
    @NonNull
    private String cellType = TYPE_KEY;
    @NonNull
    private String cellId = ID_KEY;
    /**
     * JsonCellDataParser reads the value under this key as an integer.
     */
    @NonNull
    private String cellPosition = POSITION_KEY;
    @NonNull
    private String cellUri = URI_KEY;
    @NonNull
    private String cellRouter = ROUTER_KEY;
    @NonNull
    private String cellStyle = STYLE_KEY;

    @NonNull
    public String getCellId() {
        return cellId;
    }

    @NonNull
    public String getCellPosition() {
        return cellPosition;
    }

    @NonNull
    public String getCellRouter() {
        return cellRouter;
    }

    @NonNull
    public String getCellStyle() {
        return cellStyle;
    }

    @NonNull
    public String getCellType() {
        return cellType;
    }

    @NonNull
    public String getCellUri() {
        return cellUri;
    }

    @NonNull
    public String getContainerFooter() {
        return containerFooter;
    }

    @NonNull
    public String getContainerHeader() {
        return containerHeader;
    }

    @NonNull
    public String getContainerId() {
        return containerId;
    }

    @NonNull
    public String getContainerItems() {
        return containerItems;
    }

    @NonNull
    public String getContainerStyle() {
        return containerStyle;
    }

    @NonNull
    public String getContainerType() {
        return containerType;
    }

    /**
     * Replaces all six cell keys at once; arguments are assigned as given, so every one must be
     * supplied, for instance setCellKeys("kind", "key", "pos", "uri", "link", "look").
     */
    public void setCellKeys(String type, String id,
                            String position, String uri, String router, String style) {
        // cell
        cellType = type;
        cellId = id;
        cellPosition = position;
        cellUri = uri;
        cellRouter = router;
        cellStyle = style;
    }

    /**
     * Argument order differs from setCellKeys: style comes second here, right after type.
     */
    public void setContainerKeys(String type, String style, String id,
                                 String items, String header, String footer) {
        // container
        containerType = type;
        containerStyle = style;
        containerId = id;
        containerItems = items;
        containerHeader = header;
        containerFooter = footer;
    }

    /**
     * Each single-key setter returns this for chaining, e.g. new
     * ParserKeys().setCellType("kind").setCellId("key") changes two keys and keeps the other
     * defaults.
     */
    public ParserKeys setCellId(@NonNull String cellId) {
        this.cellId = cellId;
        return this;
    }

    public ParserKeys setCellPosition(@NonNull String cellPosition) {
        this.cellPosition = cellPosition;
        return this;
    }

    public ParserKeys setCellRouter(@NonNull String cellRouter) {
        this.cellRouter = cellRouter;
        return this;
    }

    public ParserKeys setCellStyle(@NonNull String cellStyle) {
        this.cellStyle = cellStyle;
        return this;
    }

    public ParserKeys setCellType(@NonNull String cellType) {
        this.cellType = cellType;
        return this;
    }

    public ParserKeys setCellUri(@NonNull String cellUri) {
        this.cellUri = cellUri;
        return this;
    }

    public ParserKeys setContainerFooter(@NonNull String containerFooter) {
        this.containerFooter = containerFooter;
        return this;
    }

    public ParserKeys setContainerHeader(@NonNull String containerHeader) {
        this.containerHeader = containerHeader;
        return this;
    }

    public ParserKeys setContainerId(@NonNull String containerId) {
        this.containerId = containerId;
        return this;
    }

    public ParserKeys setContainerItems(@NonNull String containerItems) {
        this.containerItems = containerItems;
        return this;
    }

    public ParserKeys setContainerStyle(@NonNull String containerStyle) {
        this.containerStyle = containerStyle;
    return this;
    }

    public ParserKeys setContainerType(@NonNull String containerType) {
        this.containerType = containerType;
        return this;
    }
}
