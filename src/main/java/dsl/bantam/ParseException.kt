package dsl.bantam

/** Thrown by [Lexer] and [Parser] when an expression is malformed. */
class ParseException(message: String) : RuntimeException(message)
