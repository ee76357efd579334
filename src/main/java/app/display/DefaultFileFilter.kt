/*
 * A FileFilter for directory listings that keeps only regular, non-hidden files.
 */
package app.display

import java.io.File
import java.io.FileFilter

/**
 * Accepts ordinary files and skips folders and hidden entries.
 */
class DefaultFileFilter : FileFilter {
    override fun accept(file: File): Boolean = file.isFile && !file.isHidden
}
