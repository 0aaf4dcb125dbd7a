package com.miratec.jpush

import android.app.Application
import cn.jpush.android.api.JPushInterface
import com.miratec.base.push.IPushInterface
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
object PushModule {
    /**
     * Starts JPush; the registration id it gives reaches JPushReceiver.onRegister, which hands it on.
     */
    @Provides
    fun providePushInterface(): IPushInterface = object : IPushInterface {
        override fun init(application: Application) = JPushInterface.init(application)
    }
}
