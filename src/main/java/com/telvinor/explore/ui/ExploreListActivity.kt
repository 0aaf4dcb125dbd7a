/*
 * Shows the cards of one label or one type, split into three completion-status tabs, with a
 * collapsing header. The "type" and "label" arguments are read first; a type of 0 means label
 * mode, where the tag list is also fetched so the header title can be looked up. Each load asks
 * the view model for cards of status tab index + 1, and the page draws only once the view model's
 * labelCardInfo is non-null. The composables below supply the tab row, a back-arrow title bar and
 * an empty-list placeholder.
 */
package com.telvinor.explore.ui

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.mutableStateOf
import com.alibaba.android.arouter.facade.annotation.Route
import com.miratec.base.user.UserRepository
import com.miratec.common.util.getIntArg
import com.miratec.sensor.SensorsUtil
import com.telvinor.explore.ExploreHelper
import com.telvinor.explore.viewmodels.DiscussViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import me.onebone.toolbar.CollapsingToolbarScaffold
import me.onebone.toolbar.ScrollStrategy
import me.onebone.toolbar.rememberCollapsingToolbarScaffoldState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.calrovik.explore.R
import com.miratec.base.theme.appColor
import com.miratec.base.theme.interBold
import com.miratec.base.theme.interMedium
import com.miratec.base.theme.interSemiBold

/**
 * The cards of one label ("label") or one type ("type"), under the New / In progress / Completed tabs.
 */
@AndroidEntryPoint
@Route(path = "/explore/ExploreListActivity")
class ExploreListActivity : Hilt_ExploreListActivity() {

    @Inject
    lateinit var userRepository: UserRepository

    internal val viewModel: DiscussViewModel by viewModels()
    /**
     * 0 means no type was passed, so the activity works in label mode; any other value selects
     * type mode.
     */
    var selectedType = 0
    var selectedLabel = 0
    /**
     * Compose state holding the tab index, 0 to 2; loads turn it into a status of 1 to 3.
     */
    val selectedTabIndex = mutableStateOf(0)

    /**
     * getIntArg may return null, so a missing argument falls back to 0; returning true lets setup
     * continue.
     */
    override fun initArgument(intent: Intent?, savedInstanceState: Bundle?): Boolean {
        selectedType = getIntArg("type", 0) ?: 0
        selectedLabel = getIntArg("label", 0) ?: 0
        return true
    }

    /**
     * The tag list is needed only in label mode, where the title is taken from it. The first load
     * uses tab 0 + 1 = status 1, the New tab.
     */
    override fun initData(savedInstanceState: Bundle?) {
        if (selectedType == 0) viewModel.getAllTag()
        loadData(selectedTabIndex.value + 1)
    }

    /** Loads the cards of [status]: 1 new, 2 in progress, 3 completed. */
    fun loadData(status: Int) {
        // Type mode wins whenever selectedType is non-zero, and selectedLabel is then ignored.
        if (selectedType == 0) viewModel.getCardInfoByLabel(selectedLabel, status = status)
        else viewModel.getCardInfoByType(selectedType, status = status)
    }

    /**
     * from and to are tab indices and must be 0 to 2, since they index the three event names; for
     * example, 0 to 2 is traced as "New" to "Completed".
     */
    fun sensorSwitchCompletionStatusTab(from: Int, to: Int) {
        val tabs = listOf("New", "InProgress", "Completed")
        SensorsUtil.traceEvent("SwitchCompletionStatusTab", "from" to tabs[from], "to" to tabs[to])
    }

    /**
     * Left empty because the collapsing toolbar in LoadPageContent draws the header.
     */
    @Composable
    override fun GetFixTitleBar() {
        // header work by collapse layout
    }

    @Composable
    override fun LoadPageContent() {
        // Nothing is drawn until card info has arrived, which also hides earlier content during
        // the first load.
        val category = viewModel.labelCardInfo.value ?: return
        val state = rememberCollapsingToolbarScaffoldState()
        // In label mode the title is the labelKey of the tag whose label matches; it is "" while
        // the tag list is still null or when no tag matches.
        val title = if (selectedType != 0) ExploreHelper.getExploreListTypeTitle(this, selectedType)
        else viewModel.allTagList.value?.firstOrNull { it.label == selectedLabel }?.labelKey ?: ""
        // A null pairedCards list is passed as empty, so the body still builds with no cards.
        val body = LabelCardSectionContent(state, category, this, category.pairedCards.orEmpty())
        CollapsingToolbarScaffold(Modifier.fillMaxSize(), state, ScrollStrategy.ExitUntilCollapsed, { this(category, state, title, this@ExploreListActivity) }) { body(this) }
    }
}

/**
 * Stateless: the caller owns the selected index and decides what a tap does through onTabSelected.
 */
@Composable
fun ExploreListTabBar(
    selectedTabIndex : Int,
    onTabSelected : (Int) -> Unit
){
    val tabs = listOf(
        stringResource(R.string.convlist_new),
        stringResource(R.string.convlist_inprogress),
        stringResource(R.string.convlist_completed)
    )
    Row (
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ){
        // Each tab gets weight 1f, so the three share the row equally. The selected tab uses
        // semibold text in textSec, and the others use medium text in a translucent gray.
        tabs.forEachIndexed {index, item ->
            val annotated = if (index == selectedTabIndex){ interSemiBold.copy(appColor.textSec,16.sp) }
            else{ interMedium.copy(Color(0xCC3D3D3D),16.sp) }
            Column (
                modifier = Modifier
                    .weight(1f)
                    .padding(top=10.dp)
                    .clickable { onTabSelected(index) },
                verticalArrangement =  Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = item,
                    modifier = Modifier.padding(bottom=6.dp),
                    textAlign = TextAlign.Center,
                    style = annotated
                )
                // Only the selected tab draws the 30 by 4 dp rounded indicator, so the indicator's
                // position shows the current tab.
                if (index == selectedTabIndex){
                    Spacer(modifier = Modifier.size(30.dp, 4.dp).background(Color(0xFF8D9BE7), RoundedCornerShape(50.dp)) )
                }
            }
        }
    }
}



@Composable
fun LabelAllTitleBar(onClick: () -> Unit){
    // The height is 44 dp plus the status-bar inset, so the white background reaches behind the
    // status bar while its children add the same inset as top padding to sit below it.
    Row(
        modifier = Modifier.fillMaxWidth().height(44.dp + WindowInsets.statusBars.asPaddingValues().calculateTopPadding()).background(appColor.whiteBackgroundColor),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // clickable comes before the inner 10 dp padding, so that padding widens the tap area,
        // while the 6 dp start padding and the inset stay outside it.
        Image(
            painter = painterResource(R.drawable.ic_back_left_arrow),
            contentDescription = null,
            modifier = Modifier
                .padding(
                    start = 6.dp,
                    top = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
                )
                .clickable { onClick() }
                .padding(10.dp)
        )
        Text(
            text = stringResource(R.string.type_all_title),
            modifier = Modifier
                .weight(1f)
                .padding(top = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()),
            textAlign = TextAlign.Center,
            style = interBold.copy(appColor.textMain, 18.sp)
        )
    }
}

/**
 * isNew picks the second title and description strings, and false picks the first. isAll only
 * changes vertical placement, centred or top-aligned, and the image is the same in every case.
 */
@Composable
fun EmptyListContent( modifier: Modifier, isNew : Boolean, isAll : Boolean ){
    Column(
        modifier = modifier.padding(horizontal = 35.dp),
        verticalArrangement = if(isAll){Arrangement.Center} else{ Arrangement.Top },
        horizontalAlignment = Alignment.CenterHorizontally ,
    ){
        Image(
            painter = painterResource(R.drawable.empty_completed),
            contentDescription = "empty",
            modifier = Modifier.padding(top = 40.dp),
            contentScale = ContentScale.Crop
        )
        Text(
            text = if (!isNew)stringResource(R.string.convlist_empty_title1) else stringResource(R.string.convlist_empty_title2),
            textAlign = TextAlign.Center,
            style = interSemiBold.copy(appColor.textMain,18.sp)
        )
        Text(
            text = if (!isNew)stringResource(R.string.convlist_empty_desc1) else stringResource(R.string.convlist_empty_desc2),
            modifier = Modifier.padding(top=12.dp).alpha(0.80f),
            textAlign = TextAlign.Center,
            style = interMedium.copy(appColor.textMain,14.sp)
        )
    }
}
