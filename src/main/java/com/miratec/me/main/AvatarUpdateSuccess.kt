/*
 * Runs after an avatar update succeeds: ends the update status, shows the saved picture path, then
 * stores user info locally.
 */
package com.miratec.me.main

class AvatarUpdateSuccess(
    private val activity: ProfileActivity,
    private val savePicPath: String
) : () -> Unit {
    override fun invoke() {
        activity.viewModel.updateProfileFinishStatus()
        activity.localAvatarUrl.value = savePicPath
        activity.userRepository.updateLocalUserInfo()
    }
}
