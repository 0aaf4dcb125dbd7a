package com.belvatix.android.common_network.vm

import java.io.IOException

/**
 * A failed request: the server's error code and message, or the HTTP status when the reply has
 * none. An IOException, so OkHttp hands it to the caller of the call.
 */
class NetWorkException(val errorCode: Int, val errorMsg: String) : IOException(errorMsg)
