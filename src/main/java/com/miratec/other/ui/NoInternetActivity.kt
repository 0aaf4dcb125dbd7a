/*
 * Shows an offline screen whose reload button is visible only while the observed network state is
 * AVAILABLE. Tapping reload returns NO_INTERNET_RESULT_CODE to the caller and closes the screen.
 * System back and the toolbar arrow both go through processBack, which returns the same code when
 * the network is usable, and otherwise also finishes the activity that started this one.
 */
package com.miratec.other.ui

import android.os.Bundle
import androidx.activity.addCallback
import com.miratec.base.tools.network.NetworkLiveData
import com.miratec.base.tools.network.NetworkState
import com.miratec.common.const_.CommonConst
import com.miratec.common.ui.BaseActivity
import com.miratec.common.util.AppManager
import com.miratec.common.util.isNetSystemUsable
import com.miratec.other.databinding.ActivityNoInternetBinding
import com.miratec.util.view.click
import com.belvatix.android.tool.ToolView

class NoInternetActivity : BaseActivity<ActivityNoInternetBinding>() {

    override fun initData(savedInstanceState: Bundle?) {
        NetworkLiveData.getInstance().observe(this) {
            ToolView.setVisibility(it.state == NetworkState.AVAILABLE, binding.cvReload)
        }
    }

    override fun initListener(savedInstanceState: Bundle?) {
        onBackPressedDispatcher.addCallback {
            processBack()
        }

        binding.cvReload.click {
            setResult(CommonConst.NO_INTERNET_RESULT_CODE)
            finish()
        }

        binding.toolbarNoInternetBack.setNavigationOnClickListener {
            processBack()
        }
    }

    private fun processBack() {
        if (isNetSystemUsable(this@NoInternetActivity)) {
            setResult(CommonConst.NO_INTERNET_RESULT_CODE)
        } else {
            // callingActivity is set only when this screen was started for a result; that caller's
            // live instance is found by class name through AppManager and finished together with
            // this screen.
            callingActivity?.className?.let {
                AppManager.findActivity(Class.forName(it)).apply {
                    if (null != this) {
                        this.finish()
                    }
                }
            }
        }

        finish()
    }
}
