package com.miratec.base

import android.content.res.Resources

/**
 * Resources whose strings give way to the server's text of the same name, when the server sent
 * one (ServerStringsManager); otherwise the app's own string is used.
 */
class ResourceWrapper(resources: Resources) :
    Resources(resources.assets, resources.displayMetrics, resources.configuration) {

    override fun getText(id: Int): CharSequence =
        ServerStringsManager.getString(getResourceEntryName(id)) ?: super.getText(id)
}
