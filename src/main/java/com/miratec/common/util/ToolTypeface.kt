/*
 * Turns a font name into a Typeface from the app's font resources, caching each result under the
 * name asked for.
 */
package com.miratec.common.util

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat
import com.miratec.common.R
import java.util.HashMap

object ToolTypeface {
    private val typefaceMap = HashMap<String, Typeface?>()

    // 从资源里获取字体并缓存，获取失败的话返回默认字体
    @Throws(RuntimeException::class)
    fun getTypeface(context: Context, name: String): Typeface? {
        // A cached null counts as a miss, so that name is looked up again.
        typefaceMap.get(name)?.also {
            return it
        }
        val font = try {
            // Names become resource names by lowercasing and swapping hyphens for underscores,
            // e.g. "Inter-Bold" gives inter_bold; an id of 0 means no such font and uses
            // inter_bold instead.
            val fontName = context.resources?.getIdentifier(
                name.lowercase().replace("-", "_"), "font", context.packageName
            )?.takeIf { it != 0 } ?: R.font.inter_bold
            fontName.run {
                ResourcesCompat.getFont(context, fontName)
            }.also {
                typefaceMap!!.put(name, it)
            }
        } catch (ignored: RuntimeException) {
            Typeface.DEFAULT.also {
                // The fallback is cached under "default", not under the requested name, so that
                // name is retried next call.
                typefaceMap.put("default", it)
            }
        }
        return font
    }

}
