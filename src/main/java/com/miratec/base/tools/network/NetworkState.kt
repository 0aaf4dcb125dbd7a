package com.miratec.base.tools.network

/** Whether a network is there, as NetworkLiveData sends it. */
class NetworkState(val state: Int) {
    companion object {
        const val AVAILABLE = 1
        const val UNAVAILABLE = 0
    }
}
