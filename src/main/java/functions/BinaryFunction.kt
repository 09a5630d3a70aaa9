package functions

/** A function of two arguments, as merged lambda classes implement it. */
interface BinaryFunction<P1, P2, R> : (P1, P2) -> R
