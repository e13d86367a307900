package app.chars

/**
 * Ascending char progression with a fixed step of 1; empty when start is after endInclusive.
 */
abstract class CharProgression(
  start:Char,
  endInclusive:Char) : Iterable<Char> {
  final override fun  iterator() : CharIterator{
    return CharProgressionIterator(first, last, step) }
  val first:Char
  val last:Char
  val step = 1
  init {
    this.first = start
    // with a step of 1 the progression always ends on endInclusive
    this.last = endInclusive
  }
}
