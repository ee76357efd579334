/*
 * Compares backup records by getBackupTime and flips the sign for kind 1.
 */
package app.sorting;

import java.util.Comparator;

import app.backup.BackupRecordModel;

/**
 * Orders backup records by backup time: kind 1 puts the newest first, any other kind the oldest
 * first. Records with equal times keep their order (the sort is stable).
 */
public final class RecordComparator implements Comparator<BackupRecordModel> {

    public final int kind;

    public RecordComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(BackupRecordModel first, BackupRecordModel second) {
        int ascending = Long.compare(first.getBackupTime(), second.getBackupTime());
        // Times 100 and 200 give -1 ascending, and kind 1 returns 1, so the 200 record comes
        // first. Negating is sound because Long.compare returns only -1, 0 or 1.
        return kind == 1 ? -ascending : ascending;
    }
}
