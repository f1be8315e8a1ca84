package util2

/**
 * 空函数
 */
@SinceKotlin("1.6")
inline fun noop() {}
