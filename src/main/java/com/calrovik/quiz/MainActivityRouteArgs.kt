/*
 * Bundle builder that applies scrollToRelationshipArgs through the makeArgs helper.
 */
package com.calrovik.quiz

import android.os.Bundle

import com.miratec.common.util.makeArgs

internal val mainActivityRouteArgs: (Bundle).() -> Unit = {
    makeArgs(scrollToRelationshipArgs)
}
