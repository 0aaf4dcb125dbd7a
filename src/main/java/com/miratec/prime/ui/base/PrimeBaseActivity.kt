/*
 * Base activity for screens that report a membership status back to their caller. doOnContentView
 * registers a result launcher, and gotoPrimeStatusPage opens the routed status screen through it.
 * When that screen returns, this activity finishes with its current primeResult.
 * observerPrimeStatus lets a "primeSuccess" tag message raise that result to SubscribePrime first.
 */
package com.miratec.prime.ui.base

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.viewbinding.ViewBinding
import com.drake.channel.receiveTag
import com.miratec.common.ui.BaseActivity
import com.miratec.common.util.PrimeStatusType
import com.miratec.common.util.getARouterActivityClass

open class PrimeBaseActivity<T : ViewBinding> : BaseActivity<T>() {
    private lateinit var primeStatusLaunch: ActivityResultLauncher<Intent>
    //回传给上一页的会员状态
    private var primeResult = PrimeStatusType.NonPrime

    override fun doOnContentView() {
        super.doOnContentView()
        // AndroidX requires result launchers to be registered before the activity is started.
        // gotoPrimeStatusPage fails on the lateinit launcher if it is called before this runs. The
        // returned result and data are ignored, so any return from the status page also closes
        // this screen.
        primeStatusLaunch = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            callbackPrimeResult()
        }
    }

    fun observerPrimeStatus(){
        receiveTag("primeSuccess"){
            primeResult = PrimeStatusType.SubscribePrime
        }
    }

    open fun callbackPrimeResult(primeType: PrimeStatusType? = null) {
        if (primeType != null) {
            primeResult = primeType
        }
        setResult(Activity.RESULT_OK, Intent().apply {
            putExtra("primeResult", primeResult.value)
        })
        finish()
    }

    fun gotoPrimeStatusPage(productId: String, payId: String, source: Int, activityId: Int = 0,period:Int) {
        getARouterActivityClass("/prime/PrimeStatusActivity") {
            val intent = Intent(this, it.destination)
            intent.putExtra("productId", productId)
            intent.putExtra("payedId", payId)
            intent.putExtra("source", source)
            intent.putExtra("activityId", activityId)
            intent.putExtra("period", period)
            primeStatusLaunch.launch(intent)
        }
    }

}
