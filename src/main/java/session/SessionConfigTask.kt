package session

import config.ConfigTarget

/** The database a migration command runs its SQL on. */
interface SessionConfigTask : ConfigTarget
