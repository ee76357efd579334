/*
 * Describes one emoji by its codes text, character, name, category, group and subgroup, and
 * compares and hashes by all six. Only group and the character, through getChar, are readable from
 * outside; the remaining fields take part only in equals, hashCode and toString.
 */
package diary.model

class EmojiModel(
    private val codes: String,
    private val char: String,
    private val name: String,
    private val category: String,
    val group: String,
    private val subgroup: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EmojiModel) return false
        if (codes != other.codes) return false
        if (char != other.char) return false
        if (name != other.name) return false
        if (category != other.category) return false
        if (group != other.group) return false
        if (subgroup != other.subgroup) return false
        return true
    }

    /**
     * Uses the same six fields as equals, so equal emojis hash alike and work as set members or
     * map keys.
     */
    override fun hashCode(): Int {
        var result = codes.hashCode()
        result = 31 * result + char.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + category.hashCode()
        result = 31 * result + group.hashCode()
        result = 31 * result + subgroup.hashCode()
        return result
    }

    override fun toString(): String {
        return "EmojiModel(codes=$codes, char=$char, name=$name, category=$category, group=$group, subgroup=$subgroup)"
    }

    fun getChar(): String {
        return char
    }
}
