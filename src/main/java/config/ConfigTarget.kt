/*
 * Interface through which migration commands send raw SQL to the database being migrated.
 */
package config

/** A database being migrated; migration commands run their SQL statements on it. */
interface ConfigTarget {
    /**
     * Takes one statement; any result it produces is not returned.
     */
    fun execSql(sql: String)
}
