package com.miratec.util

/** A value for observers to act on once: only the first getContentIfNotHandled gets it. */
class Event<out T>(private val content: T) {
    private var handled = false

    fun getContentIfNotHandled(): T? = if (handled) null else content.also { handled = true }
}
