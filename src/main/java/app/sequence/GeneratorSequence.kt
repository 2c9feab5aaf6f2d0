package app.sequence

internal class GeneratorSequence<T : Any>(private val initializer: () -> T?, private val getNextValue: (T) -> T?) : Sequence<T> {
    override fun iterator(): Iterator<T> = object : Iterator<T> {
        private var nextItem: T? = null

        // -2 before the first item, -1 when the next item is pending, 0 when exhausted, 1 when
        // nextItem is ready.
        private var nextState: Int = -2 

        private fun calcNext() {
            // A null result ends the sequence, so getNextValue only ever receives the last
            // non-null item.
            nextItem = if (nextState == -2) initializer() else getNextValue(nextItem!!)
            nextState = if (nextItem == null) 0 else 1
        }

        override fun next(): T {
            if (nextState < 0)
                calcNext()

            if (nextState == 0)
                throw NoSuchElementException()
            val result = nextItem as T
            // Do not clean to null, next round can reuse the object and we still need to have it for "getNext()"

            nextState = -1
            return result
        }

        override fun hasNext(): Boolean {
            if (nextState < 0)
                calcNext()

            return nextState == 1
        }
    }
}
