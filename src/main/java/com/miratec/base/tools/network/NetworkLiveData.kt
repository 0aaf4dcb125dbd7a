/*
 * Publishes whether a default network exists as LiveData, through one shared instance. Nothing is
 * sent until init is called with a Context. init posts the current state first, then one state for
 * each gain or loss that ConnectivityManager reports.
 */
package com.miratec.base.tools.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import androidx.lifecycle.LiveData

/** Sends the NetworkState whenever the default network comes or goes, from [init] on. */
class NetworkLiveData private constructor() : LiveData<NetworkState>() {

    fun init(context: Context) {
        val manager = context.getSystemService(ConnectivityManager::class.java)!!
        // postValue hands the value to the main thread, so observers may get this first state
        // after init has returned.
        postValue(NetworkState(if (manager.activeNetwork != null) NetworkState.AVAILABLE else NetworkState.UNAVAILABLE))
        manager.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) = postValue(NetworkState(NetworkState.AVAILABLE))

            override fun onLost(network: Network) = postValue(NetworkState(NetworkState.UNAVAILABLE))
        })
    }

    companion object {
        @JvmField
        val instance = NetworkLiveData()

        fun getInstance() = instance
    }
}
