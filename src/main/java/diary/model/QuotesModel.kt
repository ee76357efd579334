/*
 * Immutable quote text with its author; two quotes are equal only when both strings match, and
 * hashCode combines the same two strings so equal quotes hash alike.
 */
package diary.model

class QuotesModel(
    val content: String,
    val author: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is QuotesModel) return false
        if (content != other.content) return false
        if (author != other.author) return false
        return true
    }

    override fun hashCode(): Int {
        var result = content.hashCode()
        result = 31 * result + author.hashCode()
        return result
    }

    override fun toString(): String {
        return "QuotesModel(content=$content, author=$author)"
    }
}
