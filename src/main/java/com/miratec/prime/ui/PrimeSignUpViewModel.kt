/*
 * Drives the Prime sign-up screen by loading the sign-up plans into skuDetailsList, starting
 * purchases and publishing each outcome through payResult as a PayResultState. Call
 * getSkuDetailsList_2 before pay or checkPrimeStatus, since both look up the SKU in the loaded
 * list. pay posts nothing when the SKU is missing from that list. checkPrimeStatus builds a result
 * from a prime status found locally or fetched from the server. Clearing the model ends the
 * repository session.
 */
package com.miratec.prime.ui

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.progressRequest
import com.miratec.base.BaseApplication
import com.miratec.base.const_.PrimeSource
import com.miratec.base.user.UserBindingRepository
import com.miratec.base.user.UserRepository
import com.miratec.prime.repository.PrimeRepository
import com.miratec.primebase.entity.model.BillingResponse
import com.miratec.primebase.entity.model.SkuDetailsModel
import com.miratec.sensor.SensorsUtil
import com.miratec.sensor.suspendPropertyFastFetchABTest
import com.miratec.sensor.ToolABTest
import com.miratec.user.di.UserProviderHelper
import com.orhanobut.logger.Logger
import javax.inject.Inject

class PrimeSignUpViewModel @Inject constructor(
    private val primeRepository: PrimeRepository,
    private val userRepository: UserRepository,
    private val userBindingRepository: UserBindingRepository,
) : ViewModel() {
    private val _skuDetailsList = MutableLiveData<List<SkuDetailsModel>>()
    val skuDetailsList: LiveData<List<SkuDetailsModel>>
        get() = _skuDetailsList
    val payResult = MutableLiveData<PayResultState>()

    /**
     * The A/B value is fetched and stored in the binding repository before the plans are
     * requested. An empty plan list leaves the previous value in place.
     */
    fun getSkuDetailsList_2() {
        with(progressRequest) {
            requestWithProgress(_skuDetailsList) {
                //首先获取AB
                val commonProperties: Map<String, Any> = ToolABTest.getCommonProperties(BaseApplication.instance, UserProviderHelper.userRepo)
                val tab = suspendPropertyFastFetchABTest("primelimitab", "Outsize", commonProperties)
                userBindingRepository.saveState("primelimitab", tab)
                //再获商品列表
                val data = primeRepository.getSignUpPlan(userRepository.userId)
                if (data.isNotEmpty()) {
                    _skuDetailsList.value = data
                }
            }
        }
    }

    fun pay(activity: FragmentActivity, sku: String, source: PrimeSource) {
        Logger.i("PrimeSignUp pay sku:$sku")
        with(progressRequest) {
            requestWithNoProgress(payResult) {
                // The repository returns an error code and a message. On success, that message is
                // used as the purchase token.
                val (errorCode, msg) = primeRepository.pay(activity, sku, source)
                // Only SKUs in the loaded list produce a result. A purchase of an unlisted SKU, or
                // one made before the list loaded, leaves payResult unchanged.
                _skuDetailsList.value?.find { it.sku == sku }?.let {
                    payResult.value = if (errorCode == BillingResponse.OK) {
                        PayResultState.PaySuccess(msg, sku, it)
                    } else {
                        PayResultState.PayError(errorCode, msg)
                    }
                }
            }
        }
    }

    /**
     * True only when the user still qualifies for a trial and the plan offers at least one trial
     * day. A plan with zero trial days gives false.
     */
    fun hasFreeTrail(skuDetailsModel: SkuDetailsModel): Boolean {
        return primeRepository.hasFreeTrialQualifications() && skuDetailsModel.plan.freeTrialDays > 0
    }

    fun hasFreeTrialQualifications(): Boolean {
        return primeRepository.hasFreeTrialQualifications()
    }

    fun checkPrimeStatus(primeSource: PrimeSource, activityId: Int) {
        with(progressRequest) {
            // Any() is passed because this block posts no data of its own. Results go out through
            // payResult instead.
            requestWithProgress(Any()) {
                primeRepository.checkMissoutPurchase(primeSource, activityId)
                // Builds the result from the stored status and does nothing unless isPrime()
                // holds. sku stays null if the product is not in the loaded list.
                val action = {
                    if (userRepository.isPrime()) {
                        val subStatus = userRepository.getPrimeStatus()
                        val sku = _skuDetailsList.value?.find { s -> s.sku == subStatus.productId }
                        // A non-empty token marks a store purchase. A null or empty token is
                        // treated as a partner auto subscription.
                        val payResultState = if (!subStatus.transactionToken.isNullOrEmpty()) {
                            //有token
                            PayResultState.PaySuccess(subStatus.transactionToken, subStatus.productId, sku)
                        } else {//Partner 自动订阅，没token
                            PayResultState.PartnerPayAuto(sku)
                        }
                        payResult.value = payResultState
                    }
                }
                // A local prime flag is trusted as is, and the server call is skipped.
                if (userRepository.isPrime()) {
                    action()
                    return@requestWithProgress
                }
                // Not prime locally: refresh the status from the server first
                userRepository.getPrimeStatusFromServer(userRepository.userId)?.let {
                    userRepository.savePrimeStatus(it)
                    action()
                }
            }
        }
    }

    fun reportAdjustIdSensor() {
        // A missing app info or adjust id is reported as an empty string.
        SensorsUtil.traceEvent("AdjustPrimeSignUp", "adjustId" to (userRepository.userAppInfo?.adjustId ?: ""))
    }

    override fun onCleared() {
        super.onCleared()
        primeRepository.finishSession()
    }

    fun syncUserInfo() {
        with(progressRequest) {
            requestWithProgress(Any()) {
                // Refreshes user details from the service, then writes back the current app info,
                // if there is any, under the same user id.
                userRepository.getUserDetailInfoFromService(userRepository.userId)
                userRepository.userAppInfo?.let {
                    userRepository.updateUserAppInfo(userRepository.userId, it)
                }
            }
        }
    }
}
