package app.dsl.view

import kotlin.Function1 as IndexCallback

/**
 * StyleValueResolver
 *
 * 通过外部提供的 [IndexCallback] 回调转换样式值。
 */
object StyleValueResolver {
    /**
     * 与 [transformValue] 相同。
     */
    fun resolveValue(value: String?, transform: IndexCallback<in String?, String?>?): String? =
        transformValue(value, transform)

    /**
     * 通过 [transform] 回调转换样式值；[transform] 为 null 时原样返回 [value]。
     *
     * @param value     原始样式值字符串（可为 null）
     * @param transform 由外部调用方提供的转换回调，可为 null
     * @return 转换后的样式值字符串
     */
    fun transformValue(value: String?, transform: IndexCallback<in String?, String?>?): String? {
        // A null transform is the identity, so styles pass through unchanged; a null value still
        // goes to a non-null transform, which may supply one.
        if (transform == null) return value
        // Whatever the callback returns is used as is; a null result makes every caller skip that
        // style property.
        return transform.invoke(value)
    }

}
