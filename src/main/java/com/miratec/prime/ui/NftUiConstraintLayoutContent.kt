/*
 * Builds the body of a ConstraintLayout for the prime sign-up screen: a title row with an optional
 * close icon, then four icons, each with a description text beside it. Each icon is placed by
 * NormalUI6SubtitleConstraints against the reference before it, and each text is centred on its
 * own icon. Invoke keeps a fixed order: write contentTracker, snapshot the helper hash, reset the
 * scope, create references and children, then compare hashes and, if they differ, schedule
 * onHelpersChanged.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.miratec.prime.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.miratec.base.WidthSpace
import com.miratec.base.theme.appColor
import com.miratec.base.theme.interBold
import com.miratec.base.theme.interMedium
import com.miratec.base.theme.LocalPreview
import com.miratec.prime.R

/**
 * Holds the state, scope, callback and activity that invoke needs, so the composable content can
 * be handed over as an object; scope must be the one whose layout places these children.
 */
class NftUiConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val activity: PrimeSignUpActivity
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Writing the shared state on each run lets its holder observe that this content was
        // composed again.
        contentTracker.value = Unit
        // The hash is read before reset so it can be compared with the value left after the
        // children below are rebuilt.
        val helpersHashCode = scope.helpersHashCode
        // Resetting clears earlier references, so the createRef and createRefs calls below start
        // from the same state on every recomposition.
        scope.reset()
        with(scope) {
            val rowRef = createRef()
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(rowRef, NftUiRowConstraint),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // With weight 1f the title fills whatever width the optional close icon and its
                // gaps leave.
                Text(
                    text = stringResource(R.string.prime_noft_title),
                    style = interBold.copy(
                        color = appColor.textMain,
                        fontSize = 30.sp
                    ),
                    textAlign = TextAlign.Start,
                    modifier = Modifier.weight(1f)
                )
                // The close button is shown in previews or for the "A" group of the limit test
                if (LocalPreview.current || activity.userBindingRepository.getStringState("primelimitab", "Outsize") == "A") {
                    // An 11dp gap separates the title from the 40dp close icon, and 1.5dp follows
                    // the icon at the row end.
                    WidthSpace(11.dp)
                    Image(
                        painter = painterResource(id = R.drawable.page_close_icon),
                        contentDescription = null,
                        modifier = Modifier
                            .size(40.dp)
                            .clickable(onClick = NftUiCloseClick(activity))
                    )
                    WidthSpace(1.5.dp)
                }
            }
            // The first icon is placed against rowRef and each later one against its predecessor,
            // so swapping a reference changes which element an icon is placed from.
            val (image1, image2, image3, image4) = createRefs()
            Image(
                painter = painterResource(id = R.drawable.prime_ico_1),
                contentDescription = "",
                modifier = Modifier
                    .width(30.dp)
                    .height(30.dp)
                    .constrainAs(image1, NormalUI6SubtitleConstraints(rowRef))
            )
            Image(
                painter = painterResource(id = R.drawable.prime_ico_2),
                contentDescription = "",
                modifier = Modifier
                    .width(30.dp)
                    .height(30.dp)
                    .constrainAs(image2, NormalUI6SubtitleConstraints(image1))
            )
            Image(
                painter = painterResource(id = R.drawable.prime_ico_3),
                contentDescription = "",
                modifier = Modifier
                    .width(30.dp)
                    .height(30.dp)
                    .constrainAs(image3, NormalUI6SubtitleConstraints(image2))
            )
            Image(
                painter = painterResource(id = R.drawable.prime_ico_4),
                contentDescription = "",
                modifier = Modifier
                    .width(30.dp)
                    .height(30.dp)
                    .constrainAs(image4, NormalUI6SubtitleConstraints(image3))
            )
            val (title1, title2, title3, title4) = createRefs()
            // Passing image1 as the second reference starts every text after the first icon, so
            // all four texts share one left edge; for title1 both arguments are image1.
            Text(
                text = stringResource(R.string.prime_noft_desc1),
                style = interMedium.copy(
                    color = appColor.textSub,
                    fontSize = 16.sp
                ),
                modifier = Modifier.constrainAs(title1, NftUiDescConstraint(image1, image1))
            )
            Text(
                text = stringResource(R.string.prime_noft_desc2),
                style = interMedium.copy(
                    color = appColor.textSub,
                    fontSize = 16.sp
                ),
                modifier = Modifier.constrainAs(title2, NftUiDescConstraint(image2, image1))
            )
            Text(
                text = stringResource(R.string.prime_noft_desc3),
                style = interMedium.copy(
                    color = appColor.textSub,
                    fontSize = 16.sp
                ),
                modifier = Modifier.constrainAs(title3, NftUiDescConstraint(image3, image1))
            )
            Text(
                text = stringResource(R.string.prime_noft_desc4),
                style = interMedium.copy(
                    color = appColor.textSub,
                    fontSize = 16.sp
                ),
                modifier = Modifier.constrainAs(title4, NftUiDescConstraint(image4, image1))
            )
        }
        // A differing hash means helpers changed during this pass; SideEffect defers
        // onHelpersChanged until the composition is applied.
        if (scope.helpersHashCode != helpersHashCode) {
            SideEffect(onHelpersChanged)
        }
    }
}
