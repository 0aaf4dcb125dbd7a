/*
 * Restores the user's avatar address to the earlier path when the upload fails with any throwable.
 */
package com.miratec.me.main

import cn.belvatix.be.model.User

class AvatarUploadErrorHandler(
    private val user: User,
    private val prePath: String,
) : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        user.avatarAddress = prePath
    }
}
