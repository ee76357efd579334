/*
 * Search variant of DiaryListAdapter, built with the search argument.
 */
package app.search

import app.home.DiaryListAdapter

class SearchListAdapter : DiaryListAdapter("search") {
}
