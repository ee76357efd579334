package app.calendar

import kotlinx.coroutines.CoroutineScope

/**
 * Body of the coroutine the calendar screen starts on every resume: reloads the diaries and the
 * calendar marks.
 */
class CalendarLoadCoroutine(private val viewModel: CalendarViewModel?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The fragment passes its view model, which is null before onCreateView; nothing loads then.
        viewModel?.loadCalendarData()
    }
}
