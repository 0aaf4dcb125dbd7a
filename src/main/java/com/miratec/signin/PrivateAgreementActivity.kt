/*
 * Shows two agreement checkboxes whose joint state gates the next button, then starts registration
 * through QuickStartViewModel. initView fills both term texts, checks both boxes and syncs the
 * buttons, and every later box change also goes through checkBtnNextEnable. registerObserver
 * reacts to the view model: an existing account shows a toast, while a non-null user records a
 * tracking property, opens the info-input route and asks AppManager to finish activities except
 * that route's destination.
 */
package com.miratec.signin

import android.os.Bundle
import android.widget.CheckBox
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.launcher.ARouter
import com.miratec.common.exceptionhandler.registerProgressErrorHandler
import com.miratec.common.util.AppManager
import com.miratec.common.util.ToolBmStyle
import com.miratec.common.util.getARouterActivityClass
import com.miratec.sensor.SensorsDataManager
import com.miratec.signin.databinding.ActivityPrivacyAgreementBinding
import com.miratec.signin.viewmodels.QuickStartViewModel
import com.miratec.util.toast
import com.miratec.util.view.click
import com.miratec.widgets.request.registerDialogProgress
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PrivateAgreementActivity :
    Hilt_PrivateAgreementActivity<ActivityPrivacyAgreementBinding>() {

    /**
     * checkBox1 is the service-terms box and checkBox2 the privacy box, matching the text rows
     * that toggle them.
     */
    private lateinit var checkBox1: CheckBox
    private lateinit var checkBox2: CheckBox

    private val viewModel by viewModels<QuickStartViewModel>()

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        checkBox1 = binding.checkbox
        checkBox2 = binding.checkbox1

        registerDialogProgress(this, viewModel)
        registerProgressErrorHandler(this, viewModel, Observer { })
        ToolBmStyle.setSpanText(
            binding.tvTitle,
            String.format(
                getString(R.string.sign_service_terms),
                getString(R.string.terms_of_service_link)
            ),
            true
        )
        ToolBmStyle.setSpanText(
            binding.tvTitle1,
            String.format(getString(R.string.sign_privacy), getString(R.string.pravicy_policy_link)),
            true
        )
        // Setting isChecked in code does not refresh the buttons, so the sync call below is
        // required.
        checkBox1.isChecked = true
        checkBox2.isChecked = true
        checkBtnNextEnable()
    }

    override fun initListener(savedInstanceState: Bundle?) {
        super.initListener(savedInstanceState)
        // Tapping a text row flips its box, then the buttons are refreshed.
        binding.tvCheckBoxServiceRange.click {
            checkBox1.isChecked = !checkBox1.isChecked
            checkBtnNextEnable()
        }
        binding.tvCheckBoxPrivacyRange.click {
            checkBox2.isChecked = !checkBox2.isChecked
            checkBtnNextEnable()
        }
        binding.ivClose.click {
            finish()
        }
        binding.btnAcceptAll.click {
            checkBox1.isChecked = true
            checkBox2.isChecked = true
            checkBtnNextEnable()
        }
        binding.btnNext.click {
            viewModel.register()
        }
    }

    override fun registerObserver(savedInstanceState: Bundle?) {
        viewModel.alreadyRegister.observe(this) {
            toast(R.string.ToastQuickStartAccountExist)

        }
        viewModel.userLiveData.observe(this) {
            it?.let {
                SensorsDataManager.getInstance()
                    .traceUserProperty("nickname", "AnonymousBU")
                ARouter.getInstance()
                    .build("/signin/signin_register_input_info")
                    .navigation()
                // Resolves the class behind the route so that destination is kept while others
                // finish.
                getARouterActivityClass("/signin/signin_register_input_info") {
                    AppManager.finishAllActivityExcept(it.destination)
                }
            }
        }
    }

    /**
     * Example: service checked and privacy unchecked gives enable false, so next gets the disabled
     * background and stops responding, while accept-all becomes usable.
     */
    private fun checkBtnNextEnable() {
        val enable = checkBox1.isChecked && checkBox2.isChecked
        if (enable) {
            binding.btnNext.setBackgroundResource(R.drawable.bg_next_enable)
        } else {
            binding.btnNext.setBackgroundResource(R.drawable.bg_next_disable)
        }
        binding.btnNext.isEnabled = enable
        binding.btnAcceptAll.isEnabled = !enable
    }
}
