/*
 * After a nickname update succeeds, shows the new name and stores user info locally.
 */
package com.miratec.me.main

class NicknameUpdateSuccess(
    private val activity: ProfileActivity,
    private val name: String
) : () -> Unit {
    override fun invoke() {
        activity.localNickName.value = name
        activity.userRepository.updateLocalUserInfo()
    }
}
