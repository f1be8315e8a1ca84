package dsl.event

/**
 * Action2.type 字段的内置类型；其余类型由 ActionModelParser 构造为 CustomAction。
 */
internal object ActionTypes {
    /**
     * The value for the tracker type; these constants must match the type strings in the JSON
     * configuration.
     */
    const val TRACKER = "tracker"
    const val TOAST = "toast"
    const val REQUEST = "request"
    const val OPEN_SCHEMA = "openSchema"
}
