/*
 * After an avatar is saved, updates the view model's profile-finish status, points the local
 * avatar state at the saved path, then refreshes the local user info.
 */
package com.miratec.me.main

class SavedAvatarAction(
    private val fragment: UsFragment,
    private val savePicPath: String,
) : Function0<Unit> {
    override fun invoke() {
        fragment.viewModel.updateProfileFinishStatus()
        fragment.localAvatarUrl.value = savePicPath
        fragment.userRepository.updateLocalUserInfo()
    }
}
