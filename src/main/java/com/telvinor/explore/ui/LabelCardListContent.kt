/*
 * Adds one indexed row per card to a lazy list scope. ItemsIndexedItemContent renders each row
 * from the same list and activity. No key or content type is passed to itemsIndexed.
 */
package com.telvinor.explore.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed

import cn.belvatix.be.model.paired.PairedCard

internal class LabelCardListContent(
    private val labelCardList: List<PairedCard>,
    private val activity: ExploreListActivity
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.itemsIndexed(
            labelCardList
        ) { index, _ ->
            ItemsIndexedItemContent(labelCardList, activity).invoke(this, index)
        }
    }
}
