/*
 * Accepts a file only if it exists, was last modified at least an hour ago (60 * 60 * 1000 ms),
 * and its path ends in .txt, .csv or .pdf or contains one of three marker substrings.
 */
package app.reminder

import java.io.File
import java.io.FileFilter

class BackupFileFilter : FileFilter {
    override fun accept(pathname: File?): Boolean {
        pathname?.let {
            if (!it.exists()) return false
            val now = System.currentTimeMillis()
            // Skip files modified within the last hour.
            if (now - it.lastModified() < 60 * 60 * 1000) return false
            return it.path.endsWith(".txt")
                    || it.path.endsWith(".csv")
                    || it.path.endsWith(".pdf")
                    || it.path.contains("restore_temp")
                    || it.path.contains("diary_backup_")
                    || it.path.contains("diary_db_")
        }
        // A null pathname is rejected.
        return false
    }
}
