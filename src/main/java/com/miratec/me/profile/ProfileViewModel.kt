/*
 * Lets the profile screen update the user or delete the account. Each method runs its repository
 * call through requestWithProgress, then sets its own lazily created LiveData to true.
 */
package com.miratec.me.profile

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.progressRequest
import cn.belvatix.be.model.User
import com.miratec.base.user.UserRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class ProfileViewModel @Inject constructor(
    private val userRepo: UserRepository
) : ViewModel() {

    val success by lazy {
        MutableLiveData<Boolean>()
    }

    fun updateUser(user: User) {
        progressRequest.requestWithProgress(success) {
            userRepo.updateUser(user)
            // This runs only after updateUser returns, so observers get true only for an update
            // that finished.
            success.value = true
        }
    }

    val deleteAccount by lazy {
        MutableLiveData<Boolean>()
    }

    fun deleteAccount() {
        progressRequest.requestWithProgress(deleteAccount) {
            // The id is read from the repository when the call runs, so the account of the current
            // user is the one deleted.
            userRepo.deleteAccount(userRepo.userId)
            deleteAccount.value = true
        }
    }
}
