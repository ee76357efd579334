/*
 * Only a namespace for the Callback interface through which the chosen star rating is reported.
 */
package app.ratedialog

/**
 * The star rating prompt; see MainActivity.RateHelper, which shows it, and RateClickListener,
 * which handles its confirm button.
 */
object RatePrompt {

    /**
     * Receives the rating chosen when the confirm button is pressed, 0 when no star was picked.
     */
    interface Callback {
        fun onRatingPromptResult(rating: Int)
    }
}
