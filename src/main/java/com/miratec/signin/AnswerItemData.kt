/*
 * Immutable value pairing an answer's icon and text resource ids with a multi flag; iconRes
 * defaults to 0 when omitted.
 */
package com.miratec.signin

data class AnswerItemData(
    val iconRes: Int = 0,
    val textRes: Int,
    val isMulti: Boolean
)
