/*
 * Steps through char codes from first toward last by step, returning each as a Char. Reaching last
 * clears hasMore, so any further call throws NoSuchElementException.
 */
package app.chars

class CharProgressionIterator(first:Char, last:Char, step:Int) : CharIterator() {

  override fun  hasNext() = hasMore
  val last:Int
  val step = step
  var nextValue:Int
  var hasMore = if (step > 0) first <= last else first >= last
  override fun  nextChar() : Char {
    var value         = nextValue
    when (value) {
      this.last  -> {
        if (!hasMore) { throw NoSuchElementException();
        }
        hasMore = false
      }
      else ->
        nextValue += this.step
    }
    return value.toChar()
  }
  init {
    this.last = last.code
    // An empty range starts at last with hasMore false, so the first nextChar throws.
    this.nextValue = if (hasMore) first.code else last.code
  }
}
