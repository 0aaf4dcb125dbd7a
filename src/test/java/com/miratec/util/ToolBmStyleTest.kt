/*
 * Checks how buildBmstyleAnnotated turns bmstyle markup into an AnnotatedString. Tagged text is
 * kept and the tags dropped, while their attributes become one span style and, for href, a string
 * annotation. build() runs the function within AppTheme's composition in a set-up activity. It
 * then idles the main looper so the composition has run before the result is read.
 */
package com.miratec.util

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp
import com.miratec.base.BaseApplication
import com.miratec.base.theme.AppTheme
import com.miratec.base.theme.LightThemeColor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class ToolBmStyleTest {
    private fun build(markup: String): AnnotatedString {
        // lateinit throws on return if the composition never ran, which fails the test.
        lateinit var text: AnnotatedString
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
            .setContent { AppTheme { text = buildBmstyleAnnotated(markup) } }
        shadowOf(Looper.getMainLooper()).idle()
        return text
    }

    @Test
    fun stylesTaggedTextAndKeepsTheRest() {
        // "Hi " is 3 characters, so the tagged "you" spans 3 to 6; "bold italic" sets both weight
        // and style, and the "&" stays literal.
        val text = build("Hi <bmstyle color=\"#FF0000\" font-weight=\"bold italic\" font-size=\"14\" href=\"https://x.y\">you</bmstyle> & me")
        assertEquals("Hi you & me", text.text)
        val span = text.spanStyles.single()
        assertEquals(3 to 6, span.start to span.end)
        assertEquals(Color.Red, span.item.color)
        assertEquals(FontWeight.Bold, span.item.fontWeight)
        assertEquals(FontStyle.Italic, span.item.fontStyle)
        assertEquals(14.sp, span.item.fontSize)
        // href names the annotation tag used for links; the link covers the same range as the
        // style.
        val link = text.getStringAnnotations(href, 0, text.length).single()
        assertEquals(Triple("https://x.y", 3, 6), Triple(link.item, link.start, link.end))
    }

    @Test
    fun anUnclosedTagStylesToTheEnd() {
        // The tag never closes, so its style runs to the end: "now", the no-break space turned
        // into a plain space, and "please" give end 13.
        val text = build("Go <bmstyle theme-color=\"\" font-family=\"Inter-SemiBold\" text-decoration-line=\"\">now\u00A0please")
        assertEquals("Go now please", text.text)
        val span = text.spanStyles.single()
        assertEquals(3 to 13, span.start to span.end)
        // Under AppTheme, theme-color resolves to LightThemeColor, the Inter-SemiBold family to
        // SemiBold weight and text-decoration-line to underline.
        assertEquals(LightThemeColor, span.item.color)
        assertEquals(FontWeight.SemiBold, span.item.fontWeight)
        assertEquals(TextDecoration.Underline, span.item.textDecoration)
    }
}
