/*
 * Offers a companion function that takes the Application for leak-report setup and needs no
 * instance.
 */
package com.miratec.calrovik.leak

import android.app.Application

class BugsnagLeakUploader {

    companion object {
        // Currently does nothing.
        fun configBugsnagLeakUploader(
            application: Application,
        ) {
        }

    }
}
