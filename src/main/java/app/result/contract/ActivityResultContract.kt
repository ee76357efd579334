package app.result.contract

import android.content.Intent
import androidx.activity.ComponentActivity

abstract class ActivityResultContract<I, O> {
    /**
     * 根据 input 创建一个 start Activity for result 的 intent
     */
    abstract fun createIntent(context: ComponentActivity, input: I): Intent
    /**
     * 将结果转化为相应的结果类型
     */
    abstract fun parseResult(resultCode: Int, intent: Intent?): O
    /**
     * 在调用之前先检查是否可以避免启动（在某些权限请求的情况下）
     * 不需要调用才返回 结果O 。需要调用才返回 null
     */
    open fun getSynchronousResult(
        context: ComponentActivity,
        input: I
    ): SynchronousResult<O>? = null

    /**
     * Wrapping the value lets a synchronous result that is itself null be told apart from no
     * synchronous result.
     */
    class SynchronousResult<T>(val value: T) {
    }


}
