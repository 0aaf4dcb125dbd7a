/*
 * Declares one platform call that takes a Context and an afterAction callback for implementations
 * to invoke.
 */
package com.miratec.base.platform

import android.content.Context

interface IPlatformRepository {
    fun requestReview(context: Context, afterAction: () -> Unit)
}
