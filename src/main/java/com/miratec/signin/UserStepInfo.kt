/*
 * Holds optional answers about a paired user; each field defaults to null, so any subset can be
 * set.
 */
package com.miratec.signin

import cn.belvatix.be.model.paired.PairedUserInfo

data class UserStepInfo(
    val purpose: List<PairedUserInfo.Purpose>? = null,
    val togetherTime: PairedUserInfo.TogetherTime? = null,
    val relationship: PairedUserInfo.CurrentRelationship? = null,
    val liveTogether: PairedUserInfo.LiveTogether? = null,
)
