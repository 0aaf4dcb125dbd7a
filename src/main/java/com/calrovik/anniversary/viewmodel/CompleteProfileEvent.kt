package com.calrovik.anniversary.viewmodel

/**
 * Sent when a profile task is done for the first time; type names the task, e.g. "Anniversary".
 */
data class CompleteProfileEvent(val type: String)
