/*
 * Base for an action applied to a SessionConfigTask, carrying start and end values for subclasses.
 */
package callback

import session.SessionConfigTask

abstract class Command(
  val rangeStart: Int,
  val rangeEnd: Int
) {
  abstract fun apply(config: SessionConfigTask)
}
