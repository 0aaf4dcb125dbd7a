/*
 * Builds a sign-up screen inside a ConstraintLayout: a title row with an optional close button, a
 * subtitle, then three icons, each with its own heading and description, with tinted bars behind
 * the icons. A caller runs the class as a function with its own Composer, which forwards to the
 * content lambda. Each pass of that lambda resets the shared scope, rebuilds every reference and
 * constraint, and compares the scope's helper hash before and after. If the hash changed, the
 * onHelpersChanged callback is deferred to a SideEffect.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.miratec.prime.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.miratec.base.WidthSpace
import com.miratec.base.theme.LocalPreview
import com.miratec.base.theme.appColor
import com.miratec.base.theme.interBold
import com.miratec.base.theme.interMedium
import com.miratec.prime.R
import com.miratec.util.buildBmstyleAnnotated

/**
 * Holds only the constructor arguments; the layout scope, tracker state and callback come from the
 * caller and are used again on every composition of the content.
 */
class NormalUiConstraintLayoutContent(private val contentTracker: MutableState<Unit>,private val scope: ConstraintLayoutScope,private val changed: Int,private val onHelpersChanged: () -> Unit,private val activity: PrimeSignUpActivity): Function2<Composer, Int, Unit> {
    /**
     * The changed flags are passed through unchanged, so the wrapped lambda skips or recomposes
     * exactly as the caller's flags say.
     */
    override fun invoke(composer: Composer, changedFlags: Int) {
        // A composable lambda is compiled to (Composer, Int) -> Unit, so it runs with the caller's composer
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, changedFlags)
    }

    /**
     * The helper hash is read before reset so that, once all constraints below are registered
     * again, comparing it shows whether this pass changed the helpers; without reset, refs from
     * earlier passes would remain in the scope.
     */
    private val content: @Composable () -> Unit = {
        contentTracker.value = Unit
        val helpersHashCode = scope.helpersHashCode
        scope.reset()
        with(scope) {
            // References are created in small groups and taken apart with component1, component2
            // and so on; each group matches one row or column of the screen.
            val component1 = scope.createRefs()
            val primeTitlePrimeEvent = component1.component1()
            val primeSubtitlePrimeEvent = component1.component2()
            // The title takes weight 1f, so it gets whatever width is left after the close button
            // and its spacers.
            Row(modifier = Modifier.fillMaxWidth().constrainAs(primeTitlePrimeEvent, NftUiRowConstraint), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top, content = {
                Text(text = stringResource(R.string.prime_title), modifier = Modifier.weight(1f), style = interBold.copy(color = appColor.textMain, fontSize = 30.sp), textAlign = TextAlign.Start)
                // Close button is shown in previews or for the "A" group of primelimitab
                val LocalPreviewCurrent = LocalPreview.current
                var OutsizeBoolean = LocalPreviewCurrent
                if (!OutsizeBoolean) {
                    // In previews the repository is never queried; otherwise the button shows only
                    // when the stored value is exactly "A", and any other value hides it.
                    if (activity.userBindingRepository.getStringState("primelimitab", "Outsize") == "A") {
                        OutsizeBoolean = true
                    }
                    else {
                        OutsizeBoolean = false
                    }
                }
                if (OutsizeBoolean) {
                    // The 11 dp and 1.5 dp spacers frame the 40 dp close icon, so they are added
                    // or left out together with it.
                    WidthSpace(width = 11.dp)
                    // Tapping the icon finishes the hosting activity directly; no result or
                    // callback is sent first.
                    Image(painter = painterResource(R.drawable.page_close_icon), contentDescription = null, modifier = Modifier.size(40.dp).clickable(onClick = {
                        activity.finish()
                        }))
                    WidthSpace(width = 1.5.dp)
                }
            })
            // The subtitle is placed against the title row's reference, not against the text
            // inside that row.
            Text(text = stringResource(R.string.prime_subtitle), modifier = Modifier.constrainAs(primeSubtitlePrimeEvent, NormalUI3TitleConstraints(primeTitlePrimeEvent)), style = interMedium.copy(color = appColor.textMain, fontSize = 16.sp), textAlign = TextAlign.Start)
            // Icon references are created before the bar Boxes that use them, because constraints
            // work through references and need no composition order. Composing the bars first
            // draws them beneath the icons.
            val component2 = scope.createRefs()
            val primeIconFreePrimeEvent = component2.component1()
            val primeIconCostPrimeEvent = component2.component2()
            val primeIconOffPrimeEvent = component2.component3()
            val fadeRefs = scope.createRefs()
            val primeFadeFreePrimeEvent = fadeRefs.component1()
            val primeFadeCostPrimeEvent = fadeRefs.component2()
            // No height is given here, so this bar's vertical size comes entirely from its
            // constraints between the first and third icons.
            Box(modifier = Modifier.width(9f.dp).constrainAs(primeFadeFreePrimeEvent, NormalUI4ItemConstraints(primeIconFreePrimeEvent, primeIconOffPrimeEvent)).background(Color(0xffcdd5fd)))
            // This bar has a fixed 72.5 dp height and fades from the same tint to white, hanging
            // from the third icon.
            Box(modifier = Modifier.width(9f.dp).height(72.5f.dp).constrainAs(primeFadeCostPrimeEvent, NormalUI5Item3Constraints(primeIconOffPrimeEvent)).background(brush = Brush.verticalGradient(listOf(Color(0xffcdd5fd), Color(0xffffffff)))))
            // The icons form a chain: the first sits below the subtitle, the second below the
            // first and the third below the second.
            Image(painter = painterResource(R.drawable.prime_icon1), contentDescription = "", modifier = Modifier.width(30f.dp).height(30f.dp).constrainAs(primeIconFreePrimeEvent, NormalUI6SubtitleConstraints(primeSubtitlePrimeEvent)))
            Image(painter = painterResource(R.drawable.prime_icon2), contentDescription = "", modifier = Modifier.width(30f.dp).height(30f.dp).constrainAs(primeIconCostPrimeEvent, NormalUI7Item1Constraints(primeIconFreePrimeEvent)))
            Image(painter = painterResource(R.drawable.prime_icon3), contentDescription = "", modifier = Modifier.width(30f.dp).height(30f.dp).constrainAs(primeIconOffPrimeEvent, NormalUI8Item2Constraints(primeIconCostPrimeEvent)))
            val component3 = scope.createRefs()
            val primeTextFreePrimeEvent = component3.component1()
            val primeTextCostPrimeEvent = component3.component2()
            val primeTextOffPrimeEvent = component3.component3()
            // One constraint class is used for all three headings, each anchored to its own icon.
            Text(text = stringResource(R.string.prime_today), modifier = Modifier.constrainAs(primeTextFreePrimeEvent, NormalUI9Item1Constraints(primeIconFreePrimeEvent)), style = interBold.copy(color = appColor.textMain, fontSize = 20.sp))
            // Only this heading passes its string through buildBmstyleAnnotated; the other two
            // headings use plain strings.
            Text(text = buildBmstyleAnnotated(stringResource(R.string.prime_day5)), modifier = Modifier.constrainAs(primeTextCostPrimeEvent, NormalUI9Item1Constraints(primeIconCostPrimeEvent)), style = interBold.copy(color = appColor.textMain, fontSize = 20.sp))
            Text(text = stringResource(R.string.prime_day7), modifier = Modifier.constrainAs(primeTextOffPrimeEvent, NormalUI9Item1Constraints(primeIconOffPrimeEvent)), style = interBold.copy(color = appColor.textMain, fontSize = 20.sp))
            val component4 = scope.createRefs()
            val primeTextDescFreePrimeEvent = component4.component1()
            val primeTextDescCostPrimeEvent = component4.component2()
            val primeTextDescOffPrimeEvent = component4.component3()
            // Each description is constrained against both its heading and its icon, using a
            // separate constraint class for each row.
            Text(text = buildBmstyleAnnotated(stringResource(R.string.prime_today_desc)), modifier = Modifier.constrainAs(primeTextDescFreePrimeEvent, NormalUI12Item1Constraints(primeTextFreePrimeEvent, primeIconFreePrimeEvent)), style = interMedium.copy(color = appColor.textSub, fontSize = 14.sp), textAlign = TextAlign.Start)
            Text(text = buildBmstyleAnnotated(stringResource(R.string.prime_day5_desc)), modifier = Modifier.constrainAs(primeTextDescCostPrimeEvent, NormalUI13Item2Constraints(primeTextCostPrimeEvent, primeIconCostPrimeEvent)), style = interMedium.copy(color = appColor.textSub, fontSize = 14.sp), textAlign = TextAlign.Start)
            Text(text = buildBmstyleAnnotated(stringResource(R.string.prime_day7_desc)), modifier = Modifier.constrainAs(primeTextDescOffPrimeEvent, NormalUI14Item3Constraints(primeTextOffPrimeEvent, primeIconOffPrimeEvent)), style = interMedium.copy(color = appColor.textSub, fontSize = 14.sp), textAlign = TextAlign.Start)
        }
        if (scope.helpersHashCode != helpersHashCode) {
            // SideEffect runs the callback after the composition is applied, not during it, and
            // only in passes where the helper hash changed.
            SideEffect(onHelpersChanged)
        }
    }
}
