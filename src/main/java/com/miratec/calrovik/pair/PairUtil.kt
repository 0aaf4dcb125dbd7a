/*
 * Shares a pairing invitation through the system share chooser: a localized description formatted
 * with the pair code, followed by a link whose label and deep link both carry the same code.
 */
package com.miratec.calrovik.pair

import android.content.Context
import android.content.Intent
import com.miratec.calrovik.pairpartner.R

object PairUtil {
    fun jumpAnotherApp(context: Context, pairCode: String) {
            var body =
                String.format(context.getString(R.string.pair_description, pairCode))
            body += "https://app.adjust.com/ADJUST_TRACKER_TOKEN?label=$pairCode&deep_link=calrovik://paircode=$pairCode?linkme=1"
            try {
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "text/*"
                intent.putExtra(Intent.EXTRA_TEXT, body)
                // Exceptions from building or starting the chooser are caught and printed, not
                // rethrown.
                context.startActivity(Intent.createChooser(intent, ""))
            } catch (e: Exception) {
                e.printStackTrace()
            }

    }
}
