/*
 * Wraps a lambda as a Command: apply passes the SessionConfigTask straight to action as a
 * ConfigTarget, without reading the range values.
 */
package callback

import config.ConfigTarget
import session.SessionConfigTask

class CallbackCommand(
  rangeStart: Int,
  rangeEnd: Int,
  val action: (ConfigTarget) -> Unit
) : Command(rangeStart, rangeEnd) {
  override fun apply(config: SessionConfigTask) {
    action.invoke(config)
  }
}
