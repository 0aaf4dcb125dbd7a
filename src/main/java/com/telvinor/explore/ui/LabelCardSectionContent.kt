/*
 * Builds the body of a collapsing-toolbar screen for one label category. The column's top corners
 * follow the toolbar's collapse progress in the shared scaffold state. It may show a title bar,
 * always shows the tab bar, and then shows either an empty-state view or a lazy list of cards.
 * Which of these appear depends on the category and on selection values read from the activity.
 */
package com.telvinor.explore.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import cn.belvatix.be.model.paired.PairedCard
import cn.belvatix.be.model.paired.PairedCategory
import cn.belvatix.be.model.paired.PairedLabels

import com.miratec.base.theme.appColor

import me.onebone.toolbar.CollapsingToolbarScaffoldScope
import me.onebone.toolbar.CollapsingToolbarScaffoldState

internal class LabelCardSectionContent(
    private val state: CollapsingToolbarScaffoldState,
    private val category: PairedCategory,
    private val activity: ExploreListActivity,
    private val list: List<PairedCard>
) {
    @Composable
    operator fun invoke(scope: CollapsingToolbarScaffoldScope) {
        // Top corners are square while the toolbar is fully collapsed
        val radius = if (state.toolbarState.progress == 0f) 0.dp else 20.dp
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    appColor.whiteBackgroundColor,
                    RoundedCornerShape(topStart = radius, topEnd = radius)
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The all-labels title bar appears only when this category's label is All and the
            // activity's selected type is 0.
            if (category.label == PairedLabels.Label.All.value && activity.selectedType == 0) {
                LabelAllTitleBar(LabelAllClickAction(activity))
            }
            ExploreListTabBar(activity.selectedTabIndex.value, ExploreTabSelectAction(activity))
            // With no cards, an empty-state view filling the remaining size takes the place of the
            // list.
            if (list.isEmpty()) {
                // The second flag is true when the first tab is selected. The third checks
                // activity.selectedLabel rather than category.label, together with selected type
                // 0.
                EmptyListContent(
                    Modifier.fillMaxSize(),
                    activity.selectedTabIndex.value == 0,
                    activity.selectedLabel == PairedLabels.Label.All.value && activity.selectedType == 0
                )
            } else {
                // LabelCardListContent fills this LazyColumn's scope with the cards.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                ) {
                    LabelCardListContent(
                        list,
                        activity
                    ).invoke(this)
                }
            }
        }


    }
}
