package com.miratec.signin

/**
 * Stands in wherever a callback is required but nothing should happen.
 */
private object GetForegroundEmptyAction : Function0<Unit> {
    override fun invoke() {
    }
}
