package com.miratec.other

import android.content.Context
import android.os.Process
import com.miratec.calrovik.R
import com.miratec.other.api.OtherRepository
import com.miratec.util.toast
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Uploads this process's log (logcat) to the backend for the user.
 */
class UploadLogManager private constructor() {

    companion object {
        private val INSTANCE = UploadLogManager()

        fun getInstance() = INSTANCE
    }

    /**
     * [callback] gets 1 once the log is on the server, else 0 and the error; [showToast] also tells
     * the user.
     */
    fun uploadLog(context: Context, userId: Int, callback: (Int, String?) -> Unit, showToast: Boolean) {
        GlobalScope.launch(Dispatchers.IO) {
            val result = runCatching {
                val log = File(context.cacheDir, "log_$userId.txt")
                ProcessBuilder("logcat", "-d", "--pid=${Process.myPid()}").redirectOutput(log).start().waitFor()
                OtherRepository(context.applicationContext).uploadLog(userId, log)
            }
            withContext(Dispatchers.Main) {
                if (showToast) {
                    context.toast(if (result.isSuccess) R.string.other_upload_log_success else R.string.other_upload_log_failed)
                }
                callback(if (result.isSuccess) 1 else 0, result.exceptionOrNull()?.message)
            }
        }
    }
}
