/*
 * An immutable pair set at construction. The alias properties below add no storage and always
 * return the value of the field they mirror.
 */
package model

/**
 * A text colour swatch: its id in the colour list ([value]) and its colour as "#AARRGGBB"
 * ([colorText]). A text style stores either the id as text or the "#" string.
 */
class ColorModel(val value: Int, val colorText: String) {
    // Other names callers use: id for value; hex and colorString for colorText.

    val id: Int
        get() = value

    val hex: String
        get() = colorText

    val colorString: String
        get() = colorText
}
