/*
 * Lists countries in a scrolling column. Tapping a row stores that row's id as the default
 * country, returns its dial code to the caller and closes the screen. The list is kept in
 * CountryCodeList. It is filled by initCountryJson, using the isChinese() flag, only when it is
 * still null, and later compositions reuse it.
 */
package com.miratec.signin

import android.app.Activity
import android.content.Intent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.miratec.base.theme.appColor
import com.miratec.base.theme.interMedium
import com.miratec.common.const_.CommonConst
import com.miratec.common.ui.ComposeBaseActivity
import com.miratec.mmkv.DefaultMMKVManager
import com.miratec.signin.country.CountryCodeList
import com.miratec.util.CommonUtil.isChinese

/**
 * Picks a country; returns its dial code as [CommonConst.COUNTRY_CODE] and keeps it as the default.
 */
class CountryListActivity : ComposeBaseActivity() {
    @Composable
    override fun LoadPageContent() {
        // The list is loaded only while it is null. If it is still null after this call, the !!
        // below throws.
        if (CountryCodeList.countryChildList == null) CountryCodeList.initCountryJson(this, isChinese())
        LazyColumn(Modifier.statusBarsPadding()) {
            items(CountryCodeList.countryChildList!!) {
                Row(Modifier.fillMaxWidth().clickable {
                    // The row's id is saved under CountryCodeCountry, but the result extra carries
                    // the dial code instead, so the stored value and the returned value differ.
                    DefaultMMKVManager.INSTANCE.put("CountryCodeCountry", it.id)
                    // The result is set before finish(), so the caller's launcher receives
                    // RESULT_OK together with the code.
                    setResult(Activity.RESULT_OK, Intent().putExtra(CommonConst.COUNTRY_CODE, it.code))
                    finish()
                }.padding(20.dp, 14.dp)) {
                    Text("${it.name}  +${it.code}", style = interMedium.copy(color = appColor.textMain, fontSize = 16.sp))
                }
            }
        }
    }
}
