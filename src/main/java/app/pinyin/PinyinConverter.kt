/*
 * Turns a text into tokens for sorting. Each Han character becomes its own token, spelled through
 * an ICU transliterator. Whitespace separates tokens. Other characters gather into runs that break
 * when they switch between ASCII and non-ASCII. One shared instance comes from getInstance and is
 * created lazily on first use.
 */
package app.pinyin

import android.icu.text.Transliterator
import android.os.Build

/**
 * Splits a text into tokens and spells Chinese characters in pinyin (lower case, no tone marks),
 * so Chinese names can be sorted alphabetically. Other characters are kept as they are, with runs
 * of them forming one token.
 */
class PinyinConverter private constructor() {

    /** One piece of the text: the original characters and how they sort. */
    class Token(val source: String, val pinyin: String, val type: Int) {
        companion object {
            const val LATIN = 1
            const val PINYIN = 2
            const val UNKNOWN = 3
        }
    }

    /**
     * The ICU Transliterator exists on Android Q (API 29) and later. It is null below that or when
     * creating it throws, and convert then marks every Han character UNKNOWN.
     */
    private val transliterator: Transliterator? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {
                Transliterator.getInstance("Han-Latin; Latin-ASCII; Lower")
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }

    /** Empty for null or empty input. */
    fun convert(input: String?): List<Token> {
        val tokens = ArrayList<Token>()
        if (input.isNullOrEmpty()) return tokens
        val run = StringBuilder()
        var runType = Token.LATIN
        fun flush() {
            if (run.isNotEmpty()) {
                // A run keeps its own text as both source and sort key.
                tokens.add(Token(run.toString(), run.toString(), runType))
                run.setLength(0)
            }
        }
        var index = 0
        while (index < input.length) {
            val codePoint = input.codePointAt(index)
            val text = String(Character.toChars(codePoint))
            if (Character.UnicodeScript.of(codePoint) == Character.UnicodeScript.HAN) {
                flush()
                val spelled = transliterator?.transliterate(text)?.trim().orEmpty()
                // A result equal to the input counts as unspelled, so the character stays UNKNOWN
                // with itself as its pinyin.
                if (spelled.isNotEmpty() && spelled != text) {
                    tokens.add(Token(text, spelled, Token.PINYIN))
                } else {
                    tokens.add(Token(text, text, Token.UNKNOWN))
                }
            } else if (Character.isWhitespace(codePoint)) {
                flush()
            } else {
                // For example, "ab中c" gives "ab" (LATIN), the Han token, then "c". "abé" splits
                // into "ab" (LATIN) and "é" (UNKNOWN), since é is above 0x7F.
                val type = if (codePoint < 0x80) Token.LATIN else Token.UNKNOWN
                if (run.isNotEmpty() && type != runType) flush()
                runType = type
                run.append(text)
            }
            // Stepping by charCount keeps characters outside the Basic Multilingual Plane, which
            // take two chars, whole.
            index += Character.charCount(codePoint)
        }
        flush()
        return tokens
    }

    companion object {
        private val sInstance by lazy { PinyinConverter() }

        @JvmStatic
        fun getInstance(): PinyinConverter = sInstance
    }
}
