/*
 * Converts text containing inline <bmstyle ...>…</bmstyle> markup into a Compose AnnotatedString.
 * buildBmstyleAnnotated scans the string, copies untagged runs as they are and cuts out each
 * tagged segment. analyzeText parses each segment with an XML pull parser into a SpanStyle, the
 * inner text and an optional href. The builder pushes that style around the inner text and, when
 * an href is present, records a string annotation over the same range. An opening tag with no
 * closing tag is treated as closed at the end of the input.
 */
package com.miratec.util

import android.text.TextUtils
import android.util.Xml
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import com.miratec.base.theme.getAppColor
import com.miratec.base.theme.inter
import org.xmlpull.v1.XmlPullParser
import java.io.StringReader
import java.util.concurrent.ConcurrentHashMap

/**
 * Has no closing ">", so it matches an opening tag whatever attributes follow the name.
 */
private val START_TAG = "<${XML_TAG}"
/**
 * Key under which analyzeText stores the element's inner text in the same map as the attribute
 * values.
 */
private const val TAG_TEXT = "tag-text"
private const val XML_TAG = "bmstyle"
private val END_TAG = "</${XML_TAG}>"
/**
 * Serves both as the attribute name read from the markup and as the annotation tag, so callers
 * look up link targets with this key.
 */
val href = "href"

@Composable
fun buildBmstyleAnnotated(textArg: String): AnnotatedString {
    val annotatedStringBuilder = AnnotatedString.Builder()
    if (textArg.contains(START_TAG)) {
        var first = 0
        // Non-breaking spaces become plain spaces only on this path; text without any tag is
        // appended unchanged at the end of the function.
        val placeHolder = Regex("\u00A0").replace(textArg, " ")
        first = placeHolder.indexOf(START_TAG)
        var endIndex = 0
        val length = placeHolder.length
        var big = placeHolder
        while (first > -1) {
            // The search covers all of the remaining text, so a segment always ends at the next
            // closing tag found there.
            endIndex = big.indexOf(END_TAG)
            if (first != 0) {
                val noneStyle = big.substring(startIndex = 0, endIndex = first)
                annotatedStringBuilder.append(noneStyle)
            }
            if (endIndex != -1) {
                // The segment keeps its closing tag so the XML parser sees a complete element.
                val str = big.substring(startIndex = first, endIndex = endIndex + END_TAG.length)
                val (spanStyle, t, hre) = analyzeText(str)
                if (t.isNotEmpty()) {
                    // pushStyle returns the stack depth, and pop(style) in finally restores that
                    // depth even if appending throws.
                    val style = annotatedStringBuilder.pushStyle(spanStyle)
                    try {
                        // The offset is taken before appending so the annotation covers exactly
                        // the inner text.
                        val start = annotatedStringBuilder.length
                        annotatedStringBuilder.append(t)
                        if (hre.isNotEmpty()) {
                            annotatedStringBuilder.addStringAnnotation(
                                href,
                                hre,
                                start,
                                start + t.length
                            )
                        }
                    } finally {
                        annotatedStringBuilder.pop(style)
                    }
                }
                // Drops everything through the closing tag. For "Hi <bmstyle
                // color=\"#FF0000\">red</bmstyle>!" the first pass appends "Hi " and a styled
                // "red" and leaves "!" here; no further tag is found, and the check after the loop
                // appends "!".
                big = big.substring(startIndex = endIndex + END_TAG.length)
                first = big.indexOf(START_TAG)
                endIndex = 0
            } else {
                // unclosed tag: close it and style the rest of the text
                val str = big.substring(startIndex = first, endIndex = big.length)
                val (spanStyle, t, hre) = analyzeText(str + END_TAG)
                if (t.isNotEmpty()) {
                    val style = annotatedStringBuilder.pushStyle(spanStyle)
                    try {
                        val start = annotatedStringBuilder.length
                        annotatedStringBuilder.append(t)
                        if (hre.isNotEmpty()) {
                            annotatedStringBuilder.addStringAnnotation(
                                href,
                                hre,
                                start,
                                start + t.length
                            )
                        }
                    } finally {
                        annotatedStringBuilder.pop(style)
                    }
                }
                // The unclosed segment consumed everything to the end, so nothing is left for the
                // trailing append.
                big = ""
                break
            }
        }
        if (big.isNotEmpty()) {
            annotatedStringBuilder.append(big)
        }
        return annotatedStringBuilder.toAnnotatedString()
    }
    annotatedStringBuilder.append(textArg)
    return annotatedStringBuilder.toAnnotatedString()
}

@Composable
private fun analyzeText(s: String): Triple<SpanStyle, String, String> {
    // escape ampersands so the XML parser accepts them
    val text = s.replace("&", "&amp;")
    // Holds the trimmed bmstyle attributes plus the inner text under TAG_TEXT; attributes of any
    // other element are ignored.
    val tagMap = ConcurrentHashMap<String, String>()
    val xmlPullParser = Xml.newPullParser()
    xmlPullParser.setInput(StringReader(text))
    var type = xmlPullParser.eventType
    while (type != XmlPullParser.END_DOCUMENT) {
        when (type) {
            XmlPullParser.START_TAG -> {
                if (XML_TAG == xmlPullParser.name) {
                    for (i in 0 until xmlPullParser.attributeCount) {
                        val name = xmlPullParser.getAttributeName(i)
                        val value = xmlPullParser.getAttributeValue(i)
                        // Trims whitespace and control characters, meaning every char up to and
                        // including a space, from both ends.
                        tagMap[name] = value.trim { it <= ' ' }
                    }
                }
            }

            XmlPullParser.TEXT -> {
                // Each TEXT event overwrites the previous one, so only the last text run is kept.
                tagMap[TAG_TEXT] = xmlPullParser.text
            }
        }
        type = xmlPullParser.next()
    }
    val tagText = tagMap[TAG_TEXT] ?: ""
    // The caller skips empty text, so a tag without inner text adds nothing to the output.
    if (TextUtils.isEmpty(tagText)) {
        return Triple(
            first = SpanStyle(),
            second = "",
            third = ""
        )
    }
    val color = when {
        // The mere presence of theme-color selects the app theme color and takes precedence over
        // color; its value is not read.
        tagMap.containsKey("theme-color") -> {
            getAppColor().themeColor
        }

        tagMap.containsKey("color") -> {
            Color(android.graphics.Color.parseColor(tagMap["color"]!!))
        }

        else -> Color.Unspecified
    }
    val textDecoration = when {
        // Any text-decoration-line value gives an underline, whatever it says.
        tagMap.containsKey("text-decoration-line") -> TextDecoration.Underline
        else -> TextDecoration.None
    }
    // Only whole numbers are accepted: "14" gives 14.sp, while "14.5" or "14px" leaves the size
    // unspecified.
    val fontSize = tagMap["font-size"]?.toIntOrNull()?.sp ?: TextUnit.Unspecified
    val fontWeight: FontWeight = if (tagMap.containsKey("font-weight") || tagMap.containsKey("font-family")) {
        when {
            // A font-weight that mentions bold takes precedence over font-family; otherwise the
            // Inter family name sets the weight, and unknown names fall back to Normal.
            tagMap["font-weight"]?.contains("bold") == true -> FontWeight.Bold
            tagMap.containsKey("font-family") -> {
                when (tagMap["font-family"]) {
                    "Inter-Bold" -> FontWeight.Bold
                    "Inter-SemiBold" -> FontWeight.SemiBold
                    "Inter-Medium" -> FontWeight.Medium
                    else -> FontWeight.Normal
                }
            }

            else -> FontWeight.Normal
        }
    } else {
        FontWeight.Normal
    }
    val fontStyle = if (tagMap.containsKey("font-weight")) {
        // Italic is read from the font-weight attribute, so font-weight="bold italic" yields Bold
        // plus Italic.
        if (tagMap["font-weight"]!!.contains("italic")) {
            FontStyle.Italic
        } else {
            FontStyle.Normal
        }
    } else {
        FontStyle.Normal
    }
    // The family is always inter; font-family affects only the weight.
    return Triple(
        first = SpanStyle(
            color = color,
            fontSize = fontSize,
            fontWeight = fontWeight,
            fontStyle = fontStyle,
            fontFamily = inter,
            textDecoration = textDecoration
        ),
        second = tagText,
        third = tagMap[href] ?: ""
    )
}
