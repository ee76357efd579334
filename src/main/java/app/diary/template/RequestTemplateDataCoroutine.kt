/*
 * Loads the template models on the IO dispatcher, then assigns them to templateList back in the
 * caller's context.
 */
package app.diary.template

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun DiaryTemplateViewModel.requestTemplateData() {
  val data =
    withContext(Dispatchers.IO) {
      templateModelList()
    }
  templateList.value = data
}
