/*
 * Turns a key function that takes an index and a card into an index-only lambda.
 */
package com.telvinor.explore.ui

import cn.belvatix.be.model.paired.PairedCard

class ItemsIndexedKey(
    private val key: (Int, PairedCard) -> Any,
    private val items: List<PairedCard>
) :
    (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
