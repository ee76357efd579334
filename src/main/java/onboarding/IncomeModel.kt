/*
 * Mutable data class holding a value, a day count, and nullable country and language strings.
 */
package onboarding

data class IncomeModel(var value: Double, var keepDays: Int, var country: String?, var language: String?) {
}
