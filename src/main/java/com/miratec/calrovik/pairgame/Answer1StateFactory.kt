/*
 * Creates a new Compose mutable state holding an empty integer list on each call, so every caller
 * gets its own instance.
 */
package com.miratec.calrovik.pairgame

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

@Suppress("FunctionName")
object Answer1StateFactory : () -> MutableState<List<Int>> {
    override fun invoke(): MutableState<List<Int>> {
        return mutableStateOf(listOf())
    }
}
