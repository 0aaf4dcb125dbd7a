package com.calrovik.discuss.ui

/**
 * Maps an index of a lazy list to the key of the item at that index.
 */
class ItemKeyFunction(
    private val key: (index: Int, item: Any?) -> Any,
    private val items: List<Any?>
) : Function1<Int, Any> {
    override fun invoke(p1: Int): Any {
        return key(p1, items[p1])
    }
}
