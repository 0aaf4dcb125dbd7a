/*
 * Reports whether the user's subscription still auto-renews by passing the stored prime status's
 * transaction token to PrimeRepository. Each method writes to the LiveData that shares its name.
 * querySubscribeState also refreshes the stored status from the server when renewal is off.
 */
package com.miratec.me.serviceterms

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.progressRequest
import com.miratec.base.user.UserRepository
import com.miratec.prime.repository.PrimeRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class CancelSubscribeViewModel @Inject constructor(
    private val userRepository: UserRepository,
    private val primeRepo: PrimeRepository
) : ViewModel() {
    val querySubscribeState = MutableLiveData<Boolean>()
    fun querySubscribeState() {
        progressRequest.requestWithProgress(querySubscribeState) {
            querySubscribeState.value = primeRepo.isAutoRenewing(userRepository.getPrimeStatus().transactionToken)
            // Only a false result starts the refresh. A null server result returns from the block
            // without saving, so the old stored status stays.
            if (querySubscribeState.value == false) {
                // Auto-renewal is off: refresh the stored prime status from the server
                userRepository.savePrimeStatus(userRepository.getPrimeStatusFromServer(userRepository.userId) ?: return@requestWithProgress)
            }
        }
    }

    val comeInQuerySubscribeState = MutableLiveData<Boolean>()
    fun comeInQuerySubscribeState() {
        progressRequest.requestWithProgress(comeInQuerySubscribeState) {
            // Unlike querySubscribeState, this never changes the stored status. It only reports
            // the renewal flag.
            comeInQuerySubscribeState.value = primeRepo.isAutoRenewing(userRepository.getPrimeStatus().transactionToken)
        }
    }
}
