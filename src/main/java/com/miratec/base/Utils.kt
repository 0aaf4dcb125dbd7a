/*
 * Reusable Jetpack Compose building blocks: fixed spacers, Lottie animation players, a filled
 * circle, click and nested-scroll modifiers, an edge-to-edge page scaffold, a title bar, and a
 * bridge that shows an Android Spannable in a TextView. appendAnnotateString scans a printf-style
 * format string and, at each placeholder, hands the AnnotatedString builder to a caller-supplied
 * callback, while generateAnnotateString wraps it in buildAnnotatedString. SignleLineAutoScaleText
 * keeps its font size in remembered state and lowers it from its layout callback, and each change
 * triggers another layout until the text fits on one line or reaches the minimum size.
 */
package com.miratec.base

import android.content.res.ColorStateList
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.widget.TextView
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.layout.windowInsetsTopHeight
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Icon
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.takeOrElse
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayout
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.google.accompanist.systemuicontroller.SystemUiController
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import java.util.regex.Pattern
import kotlin.math.roundToInt

/**
 * Fixed vertical gap; WidthSpace below is the horizontal counterpart.
 */
@Composable
fun HeightSpace(height: Dp) {
    Spacer(Modifier.height(height))
}

@Composable
fun WidthSpace(width: Dp) {
    Spacer(Modifier.width(width))
}

/**
 * Plays a Lottie file loaded from the app's assets, optionally with an images folder, and reports
 * when playback finishes.
 */
@Composable
fun LottieFromAssert(
    assertRes: String,
    imageAssetsFolder: String? = null,
    contentScale: ContentScale = ContentScale.Fit,
    iterations: Int = LottieConstants.IterateForever,
    onCompleteCallback: (() -> Unit)? = null,
    modifier: Modifier = Modifier
) {
    val composition by rememberLottieComposition(
        LottieCompositionSpec.Asset(assertRes),
        imageAssetsFolder = imageAssetsFolder
    )
    val state = animateLottieCompositionAsState(composition, iterations = iterations)
    LottieAnimation(composition, state.progress, modifier, contentScale = contentScale)

    // This check runs on every composition rather than as a single event. Progress above zero
    // excludes the not-yet-started state, and isAtEnd is only reached after the last iteration, so
    // the callback needs a finite iterations value to fire.
    if (state.progress > 0f && state.isAtEnd)
        onCompleteCallback?.invoke()
}

/**
 * Same asset playback with no completion check.
 */
@Composable
fun LottieFromAssert(
    assertRes: String,
    imageAssetsFolder: String? = null,
    contentScale: ContentScale = ContentScale.Fit,
    iterations: Int = LottieConstants.IterateForever,
    modifier: Modifier = Modifier
) {
    val composition by rememberLottieComposition(
        LottieCompositionSpec.Asset(assertRes),
        imageAssetsFolder = imageAssetsFolder
    )
    val state = animateLottieCompositionAsState(composition, iterations = iterations)
    LottieAnimation(composition, state.progress, modifier, contentScale = contentScale)
}

/**
 * Loads the composition from a network URL instead of assets; completion handling matches the
 * asset version.
 */
@Composable
fun LottieFromUrl(
    lottieUrl: String,
    contentScale: ContentScale = ContentScale.Fit,
    iterations: Int = LottieConstants.IterateForever,
    onCompleteCallback: (() -> Unit)? = null,
    modifier: Modifier = Modifier
) {
    val composition by rememberLottieComposition(
        LottieCompositionSpec.Url(lottieUrl)
    )
    val state = animateLottieCompositionAsState(composition, iterations = iterations)
    LottieAnimation(composition, state.progress, modifier, contentScale = contentScale)

    if (state.progress > 0f && state.isAtEnd)
        onCompleteCallback?.invoke()
}

@Composable
fun Circle(modifier: Modifier, color: Color) =
    Canvas(modifier) {
        // With no radius or center given, the circle is centered in the canvas and its radius is
        // half the shorter side, so a 40x20 dp modifier gives a 10 dp radius.
        drawCircle(color)
    }

/**
 * The connection object is remembered so the same instance survives recomposition and nestedScroll
 * keeps one stable connection.
 */
@Composable
fun Modifier.abandonHorizonScroll() = remember {
    object : NestedScrollConnection {
        /**
         * Before children see a scroll, this consumes all horizontal movement and none of the
         * vertical. For example, available (30, 12) consumes (30, 0), leaving the child only (0,
         * 12), so nested content can scroll vertically but never sideways.
         */
        override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
            return Offset(available.x, 0f)
        }
    }
}.let {
    nestedScroll(it)
}

/**
 * Clickable with no visual indication; the remembered interaction source stays the same across
 * recompositions, and enabled = false ignores taps.
 */
@Composable
fun Modifier.cancelClickInteraction(enabled: Boolean = true, clickCallback: () -> Unit) =
    clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = null,
        enabled = enabled,
        onClick = clickCallback
    )

/**
 * Edge-to-edge page layout that pads the content by the status-bar and navigation-bar insets and
 * sets both system bar colors.
 */
@Composable
fun ImmersePage(
    isPreview: Boolean = false,
    color: Color = Color.Transparent,
    backgroundContent: (@Composable () -> Unit)? = null,
    foregroundContent: (@Composable () -> Unit)? = null,
    fixTitleBar: (@Composable () -> Unit)? = null,
    content: @Composable () -> Unit
) {
    val systemUiController: SystemUiController = rememberSystemUiController()
    // Runs on every composition; dark icons are requested whatever color is passed.
    systemUiController.setSystemBarsColor(
        color = color,
        darkIcons = true,
        isNavigationBarContrastEnforced = false
    )
    // Children of the Box stack in call order, so the background sits behind the page column and
    // the foreground draws over it.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        backgroundContent?.invoke()
        Column(
            Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Pushes the title bar and content below the status bar.
            Spacer(Modifier.windowInsetsTopHeight(WindowInsets.statusBars))
            fixTitleBar?.invoke()
            // The weight gives the content all the height left after the insets and the optional
            // title bar.
            Column(
                Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                content.invoke()
            }
            // Keeps the content above the navigation bar.
            Spacer(Modifier.windowInsetsBottomHeight(WindowInsets.navigationBars))
        }
        foregroundContent?.invoke()
    }
}

/**
 * Back icon with an optional centered title slot, drawn over the given background color with 10 dp
 * horizontal and 8 dp vertical padding.
 */
@Composable
fun TitleBar(
    color: Color = Color.Transparent,
    backIcon: @Composable () -> Painter = { rememberVectorPainter(Icons.Default.ArrowBack) },
    backPress: (() -> Unit)? = null,
    titleContent: (@Composable () -> Unit)? = null
) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .background(color)
            .padding(horizontal = 10.dp, vertical = 8.dp),
    ) {
        val (backRef, titleRef) = createRefs()
        // Read from the system setting to pick a white or black icon tint.
        val isDark = isSystemInDarkTheme()
        // backIcon is a composable lambda, so its Painter is produced on each composition.
        Icon(
            backIcon.invoke(),
            null,
            Modifier
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {
                    // With backPress null, the tap is consumed and nothing happens.
                    backPress?.invoke()
                }
                .padding(6.dp)
                .constrainAs(backRef) {
                },
            if (isDark) Color.White else Color.Black
        )
        Box(
            Modifier
                .fillMaxWidth()
                .constrainAs(titleRef) {
                },
            contentAlignment = Alignment.Center
        ) {
            titleContent?.invoke()
        }
    }
}

/**
 * Shows a Spannable, which Compose Text cannot render directly, through a platform TextView.
 */
@Composable
fun SpannableText(
    html: Spannable,
    textColor: Int,
    textSize: Float,
    modifier: Modifier = Modifier,
    clickable: Boolean = false,
    gravity: Int = Gravity.CENTER
) {
    // The factory builds the TextView once; update reapplies text, gravity, size and color after
    // each recomposition with new arguments.
    AndroidView(factory = { context ->
        TextView(context)
    }, modifier = modifier, update = {
        it.setText(html)
        it.gravity = gravity
        if (clickable) {
            // Links inside the Spannable only respond to taps when this movement method is
            // installed.
            it.movementMethod = LinkMovementMethod.getInstance()
        }
        it.textSize = textSize
        it.setTextColor(ColorStateList.valueOf(textColor))
    })
}

/**
 * Appends formatString to the builder, replacing each printf-style placeholder with whatever the
 * matching callback appends.
 */
fun AnnotatedString.Builder.appendAnnotateString(
    formatString: String,
    vararg replaceAction: (AnnotatedString.Builder) -> Unit
) {
    // Without callbacks the string is appended literally, placeholders included.
    if (replaceAction.isEmpty()) {
        append(formatString)
    } else {
        // Matches %, an optional single-digit position followed by $ (captured in group 2), any
        // non-space characters, then a conversion letter.
        val pattern = Pattern.compile("%((\\d)\\$)*[\\S]*?([b|B|h|H|s|S|c|C|d|0|x|X])")
        val matcher = pattern.matcher(formatString)
        // actionIndex counts the matches found so far; appendIndex marks the end of the text
        // already copied.
        var actionIndex = 0
        var appendIndex = 0
        while (matcher.find()) {
            // This counts every match, including numbered ones. With "%2$s %s", the first match
            // uses position 2 and the second uses count 2, so both call the second callback.
            actionIndex++
            if (matcher.start() > appendIndex) {
                // Copies the literal text between the previous placeholder and this one.
                append(formatString.substring(appendIndex, matcher.start()))
            }
            appendIndex = matcher.end()
            val group2 = matcher.group(2)
            // An explicit position such as 1 in "%1$s" wins over the running count; if parsing
            // throws, the catch falls back to the count.
            val index = if (!group2.isNullOrEmpty()) {
                try {
                    group2.toInt()
                } catch (e: Exception) {
                    e.printStackTrace()
                    actionIndex
                }
            } else {
                actionIndex
            }
            // Positions are one-based. When a position has no callback, getOrNull yields null and
            // the placeholder is dropped with nothing inserted. Example: "Hi %s!" with one action
            // appends "Hi ", runs action 0, then appends "!".
            replaceAction.getOrNull(index - 1)?.invoke(this)
        }
        // Copies any text after the last placeholder.
        if (appendIndex < formatString.length) {
            append(formatString.substring(appendIndex))
        }
    }
}

/**
 * Builds a standalone AnnotatedString from the same placeholder rules.
 */
fun generateAnnotateString(
    formatString: String,
    vararg replaceAction: (AnnotatedString.Builder) -> Unit
): AnnotatedString {
    return buildAnnotatedString {
        appendAnnotateString(formatString, *replaceAction)
    }
}

/**
 * Same ripple-free click as cancelClickInteraction, but always enabled.
 */
@Composable
fun Modifier.nonInteractClick(onClick: () -> Unit) = clickable(
    interactionSource = remember {
        MutableInteractionSource()
    },
    indication = null,
    onClick = onClick
)

/**
 * Single-line text that lowers its font size until it fits the available width, never going below
 * minFontSize.
 */
@Composable
fun SignleLineAutoScaleText(
    text: String,
    minFontSize: TextUnit,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    style: TextStyle = LocalTextStyle.current
) {
    // Keyed on fontSize, so a new requested size becomes the baseline; an unspecified size falls
    // back to the style's size.
    val originalFontSize by remember(fontSize) {
        mutableStateOf(fontSize.takeOrElse { style.fontSize })
    }
    // Has no keys, so a shrunk size survives recomposition and is only reset by the branch at the
    // end of the layout callback.
    var displayFontSize by remember {
        mutableStateOf(fontSize.takeOrElse { style.fontSize })
    }
    var textMaxWidth by remember {
        mutableStateOf(0)
    }
    // Reset whenever the text, the requested size or the modifier changes
    var lastTimeTextExceedWidth by remember(text, fontSize, modifier) {
        mutableStateOf(false)
    }
    val density = LocalDensity.current.density
    BoxWithConstraints(modifier = modifier) {
        // Converts the constraint width from dp to pixels so it can be compared with the layout
        // size, which is measured in pixels.
        textMaxWidth = (density * maxWidth.value).roundToInt()
        Text(
            text = text,
            color = color,
            fontSize = displayFontSize,
            fontStyle = fontStyle,
            fontWeight = fontWeight,
            fontFamily = fontFamily,
            letterSpacing = letterSpacing,
            textDecoration = textDecoration,
            textAlign = textAlign,
            lineHeight = lineHeight,
            overflow = overflow,
            softWrap = softWrap,
            maxLines = maxLines,
            onTextLayout = remember(
                textMaxWidth,
                lastTimeTextExceedWidth,
                displayFontSize,
                minFontSize,
                originalFontSize
            ) {
                { textLayoutResult ->
                    val exceedWidth = textLayoutResult.size.width >= textMaxWidth ||
                            textLayoutResult.lineCount > 1
                    // Touching the width or wrapping onto a second line counts as overflow. Each
                    // pass multiplies the size by 0.9 and clamps at the minimum: 20sp with a 12sp
                    // minimum goes 18, 16.2, 14.58, 13.12, then 12.
                    if (exceedWidth && displayFontSize.value > minFontSize.value) {
                        // Shrink step by step until the text fits or the minimum size is reached
                        lastTimeTextExceedWidth = true
                        val smaller = displayFontSize * 0.9f
                        displayFontSize = if (smaller.value < minFontSize.value) minFontSize else smaller
                    } else if (!lastTimeTextExceedWidth) {
                        // Restores the requested size only while nothing has overflowed since the
                        // last reset. After a shrink the flag stays set, so the size cannot jump
                        // back up to an overflowing value.
                        displayFontSize = originalFontSize
                    }
                }
            },
            style = style
        )
    }
}
