package com.miratec.user

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

/**
 * App-wide main-thread scope for work started around login that must outlive a screen (IM login,
 * purchase consumption, app info uploads). Its SupervisorJob keeps one failure from cancelling the
 * rest.
 */
object LoginScope : CoroutineScope by MainScope()
