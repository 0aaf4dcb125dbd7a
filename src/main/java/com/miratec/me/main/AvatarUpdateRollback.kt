package com.miratec.me.main

import cn.belvatix.be.model.User

// Restores the previous avatar address when the update fails.
class AvatarUpdateRollback(
    private val user: User,
    private val prePath: String
) : (Throwable) -> Unit {
    /**
     * The error itself is ignored; only the local avatar address is reverted.
     */
    override fun invoke(p1: Throwable) {
        user.avatarAddress = prePath
    }
}
