/*
 * Uploads a saved picture to AWS storage using S3 credentials cached as JSON in MMKV, and reports
 * the outcome through LiveData. Without cached credentials, upload fails at once. Otherwise it
 * runs inside progressRequest, starts the callback-based upload, and suspends on a channel until
 * the callback sends the result, which then becomes success. A successful upload posts the
 * returned URL to path before success is posted.
 */
package com.miratec.common.clip

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.progressRequest
import cn.belvatix.be.model.S3Info
import com.miratec.aws.AWSStorage
import com.miratec.base.BaseApplication
import com.miratec.base.user.UserRepository
import com.miratec.mmkv.DefaultMMKVManager
import com.miratec.util.GsonUtil
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import java.io.File
import javax.inject.Inject

@HiltViewModel
class ClipPictureViewModel @Inject constructor(private val userRepo: UserRepository) : ViewModel() {

    val success = MutableLiveData<Boolean>()
    val path = MutableLiveData<String>()
    /**
     * A rendezvous channel: send suspends until the receive in upload takes the value, which
     * carries the callback's result back into the waiting coroutine.
     */
    private val channel = Channel<Boolean>()

    fun upload(savePicPath: String) {
        //查看序列化保存的S3info
        val info = GsonUtil.gson.fromJson(
            DefaultMMKVManager.INSTANCE.getString(
                "key_aws_config", ""
            ), S3Info::class.java
        )
        //判断info是否为空
        if (null == info) {
            // No cached credentials: fail immediately, without any progress state.
            success.value = false
            return
        }
        progressRequest.requestWithProgress(success) {
            val file = File(savePicPath)
            val s = AWSStorage.generateUploadKey("calrovik/", userRepo.userId, savePicPath)
            AWSStorage.uploadFile(
                BaseApplication.instance, file, s, info.encryptedKey, info.encryptedSecret,
                    { isSuccess, url ->
                        // 上传完成后记录地址并通知等待方
                        if (isSuccess) {
                            path.postValue(url)
                        }
                        // The callback isn't a suspend context, so the send runs in a new
                        // coroutine. Failures are sent as well, so the waiting receive resumes
                        // whatever the outcome.
                        launch { channel.send(isSuccess) }
                    }, null)
            //等待上传逻辑完成
            success.postValue(channel.receive())
        }
    }
}
