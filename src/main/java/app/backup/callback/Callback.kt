/*
 * Declares a handler contract that receives a BackupResult, plus a zero default constant.
 */
package app.backup.callback

interface Callback {

  companion object {
    const val DEFAULT_VALUE = 0
  }

  fun handle(result: BackupResult)

}
