/*
 * Builds the shared user property map sent with every propertyABTest request.
 */
package com.miratec.sensor

import android.content.Context
import android.icu.util.Calendar
import cn.belvatix.be.model.AppFlag
import com.miratec.base.user.UserRepository
import com.miratec.util.LanguageManager
import java.util.Date

internal object ToolABTest {
  fun getCommonProperties(context: Context, userStorage: UserRepository):
      HashMap<String, Any> = HashMap<String, Any>().apply {
    put("abcountry", userStorage.country)
    // registerTime is multiplied by 1000 as seconds, so 1000 becomes a Date 1,000,000 ms after the
    // epoch.
    put("abregistertime", Date(userStorage.registerTime * 1000L))
    // "abage" holds a year, not an age. It prefers birthYear, then falls back to the year of the
    // birthday seconds in the default time zone, and otherwise uses 0.
    if (userStorage.birthYear > 0) {
      put("abage", userStorage.birthYear)
    } else if (userStorage.birthday > 0) {
      val calendar = Calendar.getInstance()
      calendar.timeInMillis = userStorage.birthday * 1000L
      put("abage", calendar.get(Calendar.YEAR))
    } else {
      put("abage", 0)
    }
    put("ablanguage", LanguageManager.getLanguage(context).alias)
    put("abappname", AppFlag.PAIRED.getName())
    put("abplatform", "Android")
  }
}
