/*
 * Backs the About screen's log upload. A conflated channel turns the upload manager's callback
 * into a suspend point, so the progress request stays active until the upload reports its result.
 * The result code is published through the LiveData tag.
 */
package com.miratec.me.about

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.progressRequest
import androidx.lifecycle.viewModelScope

import com.miratec.base.user.UserBindingRepository
import com.miratec.base.user.UserRepository
import com.miratec.other.UploadLogManager

import java.util.concurrent.atomic.AtomicReference

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

@HiltViewModel
internal class AboutViewModel @Inject constructor(
    private val userRepo: UserRepository,
    private val userBindingRepository: UserBindingRepository,
) : ViewModel() {

    /**
     * Receives the raw result code from the upload callback. The same LiveData is passed to
     * requestWithProgress.
     */
    val tag by lazy { MutableLiveData<Int>() }
    /**
     * A conflated channel keeps only the latest value, so trySend from the callback does not
     * block. A result sent before receive starts is still delivered.
     */
    private val channel: Channel<Boolean> = Channel(Channel.CONFLATED)

    //for fix memory leak
    private var reference = AtomicReference<(() -> Job)>({
        viewModelScope.launch {

        }
    })

    fun upload(context: Context){
        // The block stays suspended at channel.receive() until the callback sends a value. The
        // value is true only when the code is 1.
        progressRequest.requestWithProgress(tag) {
            UploadLogManager.getInstance().uploadLog(context, userRepo.userId, { code, _ ->
                tag.value = code
                channel.trySend(code == 1)
            }, true)
            channel.receive()
        }
    }

    override fun onCleared() {
        // The stored lambda captures viewModelScope. It is released before the superclass clears
        // the ViewModel.
        reference.set(null)

        super.onCleared()
    }
}
