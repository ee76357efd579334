/*
 * Builds its CallbackAdapter once at construction from target and kind, then forwards every result
 * to it unchanged, so all handling by kind lives in that adapter.
 */
package resultcallbacks

import androidx.activity.result.ActivityResultCallback
import app.camera.CallbackAdapter
import app.intent.ResultData

/**
 * Result callback of a screen, picked by kind; the result goes to the [CallbackAdapter] built with
 * the same target and kind (kind 13: the template list reloads after a template was edited).
 */
class ResultCallback(target: Any, kind: Int) : ActivityResultCallback<ResultData> {
    private val adapter = CallbackAdapter(target, kind)

    override fun onActivityResult(result: ResultData) {
        adapter.onActivityResult(result)
    }
}
