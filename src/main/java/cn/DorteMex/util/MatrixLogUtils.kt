/*
 * Turns MatrixLog output off and back on by rewriting its static logger field through reflection:
 * setting it to null silences the logs, and copying the debugLog value into it restores them.
 */
package cn.DorteMex.util

import com.tencent.matrix.util.MatrixLog
import java.lang.reflect.Field

/**
 * 恢复matrix日志
 */
fun restoreMatrixLog() {
    var field: Field = MatrixLog::class.java.getDeclaredField("matrixLogImp")
    val debugLogField =  MatrixLog::class.java.getDeclaredField("debugLog")
    debugLogField.isAccessible = true
    field.isAccessible = true
    field.set(MatrixLog::class.java,debugLogField.get(MatrixLog::class.java))
}

/**
 * 屏蔽matrix日志
 */
fun resetMatrixLog() {
    var field: Field = MatrixLog::class.java.getDeclaredField("matrixLogImp")
    field.isAccessible = true
    field.set(MatrixLog::class.java,null)
}
