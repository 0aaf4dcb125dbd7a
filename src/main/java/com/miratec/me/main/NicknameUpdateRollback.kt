package com.miratec.me.main

import cn.belvatix.be.model.User

// Restores the previous nickname when the update fails.
class NicknameUpdateRollback(
    private val user: User,
    private val preNickName: String
) : (Throwable) -> Unit {
    /**
     * The error itself is ignored; only the local nickname is reverted.
     */
    override fun invoke(p1: Throwable) {
        user.nickname = preNickName
    }
}
