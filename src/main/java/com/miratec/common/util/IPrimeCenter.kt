/*
 * Declares the subscription-page entry points as an ARouter provider and offers static wrappers
 * that find its implementation. Callers use the companion functions, which resolve the provider by
 * route on every call and pass their arguments straight through. They return false when no
 * provider is found.
 */
package com.miratec.common.util

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.facade.template.IProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.miratec.base.const_.PrimeSource

interface IPrimeCenter : IProvider {
  /**
   * Subscription page is invoked.
   *
   * @param source click source position
   * @param extraParma jump transparent transmission parameters
   */
  suspend fun goToPrimePage(source: PrimeSource, extraParma: Bundle? = null): Boolean

  /**
   * These overloads differ only in the host that receives subscribeCallback, an activity or a
   * fragment.
   */
  suspend fun goToPrimeWithCallback(
    source: PrimeSource,
    extraParma: Bundle? = null,
    hostActivity: FragmentActivity,
    subscribeCallback: (PrimeStatusType) -> Unit,
  ): Boolean

  suspend fun goToPrimeWithCallback(
    source: PrimeSource,
    extraParma: Bundle? = null,
    hostFragment: Fragment,
    subscribeCallback: (PrimeStatusType) -> Unit,
  ): Boolean

  companion object {
    /**
     * Returns null when nothing is registered at this path or the registered object is not an
     * IPrimeCenter.
     */
    private fun getPrimeCenterProvider(): IPrimeCenter? {
      return ARouter.getInstance()
        .build("/prime/provider/PrimeCenter")
        .navigation() as? IPrimeCenter
    }

    suspend fun goToPrimePage(source: PrimeSource, extraParma: Bundle? = null): Boolean {
      return getPrimeCenterProvider()?.goToPrimePage(source, extraParma) ?: false
    }

    /**
     * Takes the host before extraParma, unlike the interface method. When extraParma is left out,
     * the host can therefore be passed by position.
     */
    suspend fun goToPrimeWithCallback(
      source: PrimeSource,
      hostActivity: FragmentActivity,
      extraParma: Bundle? = null,
      subscribeCallback: (PrimeStatusType) -> Unit,
    ): Boolean {
      return getPrimeCenterProvider()?.goToPrimeWithCallback(
        source,
        extraParma,
        hostActivity,
        subscribeCallback
      ) ?: false
    }

    suspend fun goToPrimeWithCallback(
      source: PrimeSource,
      hostFragment: Fragment,
      extraParma: Bundle? = null,
      subscribeCallback: (PrimeStatusType) -> Unit,
    ): Boolean {
      return getPrimeCenterProvider()?.goToPrimeWithCallback(
        source,
        extraParma,
        hostFragment,
        subscribeCallback
      ) ?: false
    }
  }
}
