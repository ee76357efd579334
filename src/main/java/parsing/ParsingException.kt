package parsing

/** A credential option could not be rebuilt from the framework's bundle data. */
class ParsingException : Exception()
