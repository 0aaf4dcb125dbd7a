/*
 * Lets the user crop an image, then returns the uploaded picture's URL to the caller. initArgument
 * reads the source path, save path, frame ratio, forced height, tip text and scale mode from
 * intent extras and sets up ClipPicture on the image view. Pressing save writes the cropped bitmap
 * to the save path and hands it to ClipPictureViewModel for upload, while a loading dialog follows
 * the request. When success arrives, the activity sets RESULT_OK with the URL if one was received,
 * toasts on failure, and finishes either way.
 */
package com.miratec.common.clip

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.progressRequest
import com.miratec.common.R
import com.miratec.common.databinding.ActivityClipBinding
import com.miratec.common.tools.ToolImmersionBar
import com.miratec.util.BitmapUtil
import com.miratec.util.toast
import com.miratec.widgets.request.DialogLoadingHelper
import dagger.hilt.android.AndroidEntryPoint

/**
 * 图片裁剪，裁剪后保存到本地并上传
 */
@AndroidEntryPoint
class FeoClipPictureActivity : Hilt_FeoClipPictureActivity() {

    //裁剪操作类
    private val clipPicture = ClipPicture()
    //需要存储裁剪完成之后的图片
    private var savePicPath: String? = null
    //上传之后的图片地址
    private var path: String? = null
    //裁剪之后上传图片
    private val viewModel: ClipPictureViewModel by viewModels()

    override fun showTitleBar(savedInstanceState: Bundle?) {
        ToolImmersionBar.setStatusBarLightMode(this, R.color.white)
    }

    override fun initArgument(intent: Intent?) {
        //需要保存裁剪之后的图片路径
        savePicPath = intent?.getStringExtra(SAVE_PATH)
        //裁剪框的高度比例
        val heightPer = intent?.getFloatExtra(HEIGHT_PER, 1f) ?: 1f
        //设置裁剪的高度
        val heightForce = intent?.getIntExtra(HEIGHT_FORCE, 0) ?: 0
        //裁剪框的提示文本
        clipPicture.clipTip = intent?.getStringExtra(CLIP_TIP)
        //需要裁剪的图片路径
        val imgPath = intent?.getStringExtra(PATH)
        //是否强制按比例缩放
        val forceScale = intent?.getBooleanExtra(FORCE_SCALE, true) ?: true
        //初始化裁剪类
        clipPicture.init(
            this,
            binding.clipImg,
            imgPath,
            heightPer,
            forceScale,
            heightForce
        )
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Shows and hides a loading dialog as the view model's progressRequest, used by upload,
        // changes state.
        DialogLoadingHelper.observeRequest(viewModel.progressRequest, this)
    }

    override fun initListener(savedInstanceState: Bundle?) {
        binding.ivBack.setOnClickListener { finish() }
        binding.save.setOnClickListener { delayShow() }
    }

    override fun registerObserver(savedInstanceState: Bundle?) {
        // The URL is cached in a field because the view model posts it before success, so it is
        // already set when the success observer reads it.
        viewModel.path.observe(this) {
            path = it
        }
        viewModel.success.observe(this) {
            if (it) {
                // A success without a URL finishes without setting a result, so the caller
                // receives RESULT_CANCELED.
                if (null != path) {
                    val intent = Intent().apply {
                        putExtra(RESULT_DATA, path)
                    }
                    setResult(android.app.Activity.RESULT_OK, intent)
                }
            } else {
                toast(R.string.remind_network_not_connected)
            }
            finish()
        }
    }

    private fun delayShow() {
        //获取裁剪之后的bitmap图片
        val bitmap = clipPicture.bitmap
        // Nothing to crop or nowhere to save it: close without a result.
        if (null == bitmap || savePicPath.isNullOrEmpty()) {
            finish()
        } else {
            savePicPath?.let {
                //将新的图片写入这个路径中
                BitmapUtil.savePic(bitmap, it)
                // The cropper is released once its bitmap is on disk, before the upload starts.
                clipPicture.destroy()
                //这边进行上传操作
                viewModel.upload(it)
            }
        }
    }

    /**
     * Intent extra keys for callers building the launch intent; RESULT_DATA is the key under which
     * the uploaded URL is returned.
     */
    companion object {
        const val PATH = "clip_img_path"
        const val RESULT_DATA = "RESULT_DATA"
        const val SAVE_PATH = "save_img_path"
        const val HEIGHT_PER = "height_per"
        const val CLIP_TIP = "clip_tip"
        const val FORCE_SCALE = "force_scale"
        const val HEIGHT_FORCE = "height_force"
    }
}
