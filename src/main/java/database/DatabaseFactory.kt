/*
 * Turns each Command into a Room Migration between its two versions and registers it on a wrapped
 * Room builder. When Room upgrades the database across that step, it calls migrate. migrate hands
 * the command a session whose execSql passes each statement straight to the database being
 * migrated.
 */
package database

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import callback.Command
import session.SessionConfigTask

/**
 * Builds Room databases whose schema steps are given as [Command]s: each command moves the
 * database from its rangeStart version to its rangeEnd version and runs its SQL on the database
 * through a [SessionConfigTask].
 */
object DatabaseFactory {
    @JvmStatic
    fun <T : RoomDatabase> databaseBuilder(context: Context, klass: Class<T>, name: String): Builder<T> =
        Builder(Room.databaseBuilder(context, klass, name))

    class Builder<T : RoomDatabase>(private val room: RoomDatabase.Builder<T>) {
        /** Adds the commands as Room migrations, one per version step. */
        fun addMigrations(vararg commands: Command): Builder<T> {
            // Each command becomes its own migration, and Room chains them by version. For
            // example, commands for 1→2 and 2→3 together upgrade a version-1 file to version 3.
            room.addMigrations(*commands.map { CommandMigration(it) }.toTypedArray())
            return this
        }

        fun build(): T = room.build()
    }

    private class CommandMigration(private val command: Command) :
        Migration(command.rangeStart, command.rangeEnd) {
        override fun migrate(db: SupportSQLiteDatabase) {
            command.apply(sessionOf(db))
        }
    }

    /** The command's view of the database being migrated: its SQL runs on [db]. */
    private fun sessionOf(db: SupportSQLiteDatabase): SessionConfigTask = object : SessionConfigTask {
        override fun execSql(sql: String) {
            db.execSQL(sql)
        }
    }
}
