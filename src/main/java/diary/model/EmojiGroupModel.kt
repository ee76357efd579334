/*
 * Value holder for one emoji group (its name, a representative character and its emojis), with
 * equality over all three fields, where emojiList compares element by element through
 * EmojiModel.equals and hashCode mixes the same fields with the factor 31.
 */
package diary.model

class EmojiGroupModel(
    val group: String,
    val groupChar: String,
    val emojiList: List<EmojiModel>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EmojiGroupModel) return false
        if (group != other.group) return false
        if (groupChar != other.groupChar) return false
        if (emojiList != other.emojiList) return false
        return true
    }

    override fun hashCode(): Int {
        var result = group.hashCode()
        result = 31 * result + groupChar.hashCode()
        result = 31 * result + emojiList.hashCode()
        return result
    }

    override fun toString(): String {
        return "EmojiGroupModel(group=$group, groupChar=$groupChar, emojiList=$emojiList)"
    }
}
