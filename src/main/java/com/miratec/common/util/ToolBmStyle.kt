/*
 * Turns text that holds <bmstyle ...>…</bmstyle> tags into a styled Spannable for a TextView. TAG
 * finds each tagged run, across line breaks too. ATTRIBUTE pulls the name="value" pairs out of the
 * opening tag. setSpanText copies untagged text unchanged and appends each run's inner text
 * without its tags. It then spans that range with the styles its attributes pick.
 */
package com.miratec.common.util

import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.TextView

/**
 * The TextView form of the <bmstyle> markup that buildBmstyleAnnotated reads for Compose.
 */
object ToolBmStyle {
    /**
     * The lazy .*? ends each match at the nearest </bmstyle>, so two tagged runs in one string
     * stay separate matches.
     */
    private val TAG = Regex("<bmstyle([^>]*)>(.*?)</bmstyle>", RegexOption.DOT_MATCHES_ALL)
    private val ATTRIBUTE = Regex("([\\w-]+)\\s*=\\s*\"([^\"]*)\"")

    /**
     * Shows [text] with each <bmstyle> part styled by its color, font-size, font-weight or
     * font-family and text-decoration-line attributes; a part with href opens that link when
     * tapped. [withLineSpacingExtra] adds 4dp between lines.
     */
    fun setSpanText(textView: TextView, text: String, withLineSpacingExtra: Boolean) {
        val builder = SpannableStringBuilder()
        var last = 0
        TAG.findAll(text).forEach { match ->
            builder.append(text, last, match.range.first)
            // range.last is inclusive, so adding 1 points just past the closing tag, where the
            // next plain slice starts.
            last = match.range.last + 1
            val attributes = ATTRIBUTE.findAll(match.groupValues[1])
                .associate { it.groupValues[1] to it.groupValues[2].trim() }
            val start = builder.length
            builder.append(match.groupValues[2])
            val spans = mutableListOf<Any>()
            attributes["color"]?.let { spans.add(ForegroundColorSpan(Color.parseColor(it))) }
            // The true flag measures the size in dp, so font-size="14" gives 14dp text. A value
            // that is not a whole number adds no size span.
            attributes["font-size"]?.toIntOrNull()?.let { spans.add(AbsoluteSizeSpan(it, true)) }
            if (attributes["font-weight"]?.contains("bold") == true || attributes["font-family"]?.contains("Bold") == true) {
                spans.add(StyleSpan(Typeface.BOLD))
            }
            if (attributes.containsKey("text-decoration-line")) spans.add(UnderlineSpan())
            attributes["href"]?.let { href ->
                spans.add(object : ClickableSpan() {
                    override fun onClick(widget: View) = LinkManager.handleLink(href)
                })
                textView.movementMethod = LinkMovementMethod.getInstance()
            }
            // Each span covers just this run: start was taken before the run's text was appended,
            // and EXCLUSIVE_EXCLUSIVE keeps the span off text appended later.
            spans.forEach { builder.setSpan(it, start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
        }
        builder.append(text, last, text.length)
        if (withLineSpacingExtra) {
            textView.setLineSpacing(4 * textView.resources.displayMetrics.density, 1f)
        }
        textView.text = builder
    }
}
