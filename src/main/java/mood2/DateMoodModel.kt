package mood2

/**
 * 日期心情数据
 */
data class DateMoodModel(
    val mood: Float,
    private val month: Int,
    val dateString: String
)
