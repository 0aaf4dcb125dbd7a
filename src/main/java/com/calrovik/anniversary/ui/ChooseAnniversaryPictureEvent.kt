/*
 * Holds one picture string as an immutable value with data-class equality.
 */
package com.calrovik.anniversary.ui

data class ChooseAnniversaryPictureEvent(val pic: String)
