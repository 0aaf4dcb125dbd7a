package com.telvinor.explore.ui

import cn.belvatix.be.model.paired.PairedCard

class ItemsIndexedContentType(
    private val items: List<PairedCard>
) :
    (Int) -> Any? {
    // Items share a single content type; the lookup only checks the index
    override fun invoke(index: Int): Any? {
        // Indexing throws IndexOutOfBoundsException for a bad index before null is returned.
        items[index]
        return null
    }
}
