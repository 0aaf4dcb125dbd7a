/*
 * Adapts a key function taking index and card into one taking only an index.
 */
package com.telvinor.explore.ui

import cn.belvatix.be.model.paired.PairedCard

class ExploreFragmentItemKey(
    private val key: (Int, PairedCard) -> Any,
    private val items: List<PairedCard>
) : (Int) -> Any {

    override fun invoke(index: Int): Any = key(index, items[index])

}
