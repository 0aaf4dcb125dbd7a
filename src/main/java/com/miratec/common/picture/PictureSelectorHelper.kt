/*
 * Opens the PictureSelector image gallery with a shared custom look and returns the picked images
 * through a callback. The style object is built on the first openGallery call and cached in this
 * object, so its strings, colours and sizes come from the context of that first call.
 * getPictureSelectModel applies the common settings: three columns, Glide loading, the custom
 * style and replacement layouts. Each openGallery overload then adds the camera option and single
 * or multiple selection, and starts the picker with forResult.
 */
package com.miratec.common.picture

import android.app.Activity
import android.content.Context

import androidx.core.content.ContextCompat

import com.miratec.common.R
import com.luck.picture.lib.basic.PictureSelectionModel
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.style.BottomNavBarStyle
import com.luck.picture.lib.style.PictureSelectorStyle
import com.luck.picture.lib.style.SelectMainStyle
import com.luck.picture.lib.style.TitleBarStyle
import com.luck.picture.lib.utils.DensityUtil

object PictureSelectorHelper {
    /**
     * Null until the first openGallery call; the null check there is the only thing that triggers
     * init.
     */
    private var selectorStyle: PictureSelectorStyle? = null

    private fun init(context: Context) {
        selectorStyle = PictureSelectorStyle()
        //主容器样式
        val selectMainStyle = SelectMainStyle()
        selectMainStyle.setSelectNumberStyle(false) //设置未选中样式
        selectMainStyle.setPreviewSelectNumberStyle(false) //设置预览未选中样式
        selectMainStyle.setPreviewDisplaySelectGallery(false) //设置预览样式
        // Label shown while nothing is selected: the done text followed by "(0)".
        selectMainStyle.selectNormalText = context.getString(R.string.ps_done) + "(0)" //设置未选中文字
        selectMainStyle.setSelectNormalTextColor(
            ContextCompat.getColor(
                context,
                R.color.white
            )
        ) //设置未选中字体颜色
        selectMainStyle.setSelectNormalBackgroundResources(R.drawable.bg_picture_select_done_disable)
        selectMainStyle.selectText = context.getString(R.string.ps_done_front_num) //设置选中文字
        selectMainStyle.selectTextColor = ContextCompat.getColor(context, R.color.white)
        selectMainStyle.selectBackgroundResources = R.drawable.bg_picture_select_done
        selectMainStyle.isCompleteSelectRelativeTop = false //完成按钮是否在同一行
        selectMainStyle.isPreviewSelectRelativeBottom = true //底部预览选中按钮是否在左边
        selectMainStyle.isAdapterItemIncludeEdge = true //图片列表项是否显示间距
        // Converts 5 dp to pixels for the current screen density, for example 10 px at density
        // 2.0.
        selectMainStyle.adapterItemSpacingSize = DensityUtil.dip2px(context, 5f) //相册列表每项间距

        //标题栏样式
        val titleBarStyle = TitleBarStyle()
        titleBarStyle.isHideCancelButton = true //是否隐藏取消按钮
        titleBarStyle.isAlbumTitleRelativeLeft = true //相册标题是否居左
        titleBarStyle.setTitleCancelText(context.getString(R.string.ps_cancel))

        //底部导航栏样式
        val bottomNavBarStyle = BottomNavBarStyle()
        bottomNavBarStyle.isCompleteCountTips = false

        // init has just assigned selectorStyle, so these non-null assertions cannot fail.
        selectorStyle!!.setTitleBarStyle(titleBarStyle)
        selectorStyle!!.setBottomBarStyle(bottomNavBarStyle)
        selectorStyle!!.setSelectMainStyle(selectMainStyle)
    }

    private fun getPictureSelectModel(context: Context): PictureSelectionModel {
        return PictureSelector.create(context)
            .openGallery(SelectMimeType.ofImage())
            .setImageSpanCount(3)
            .setSelectorUIStyle(selectorStyle)
            .isMaxSelectEnabledMask(true)
            .isDisplayTimeAxis(false)
            .setImageEngine(GlideEngine.createGlideEngine())
            .setInjectLayoutResourceListener { context, resourceSource ->
                //返回对应layout布局
               when (resourceSource) {
                    1 -> R.layout.ui_custom_ps_fragment_selector
                    3 -> R.layout.ui_custom_ps_item_grid_image
                    6 -> R.layout.ui_custom_ps_album_folder_item
                   else -> 0
                }
            }
    }

    /**
     * Single-image picker: selection ends as soon as one image is chosen, and that image goes
     * straight to the callback.
     */
    fun openGallery(
        context: Activity,
        displayCamera: Boolean = true,
        callback: OnResultCallbackListener<LocalMedia>
    ) {
        if (selectorStyle == null) {
            init(context)
        }
        getPictureSelectModel(context)
            .isDisplayCamera(displayCamera)
            .setSelectionMode(SelectModeConfig.SINGLE)
            .isDirectReturnSingle(true)
            .forResult(callback)
    }

    /**
     * maxCount picks the mode. A value of 1 gives the same single, direct-return picker as the
     * Activity overload. Any other value becomes the upper limit, so maxCount = 9 lets the user
     * pick up to nine images.
     */
    fun openGallery(
        context: Context,
        maxCount: Int,
        displayCamera: Boolean = true,
        callback: OnResultCallbackListener<LocalMedia>
    ) {
        if (selectorStyle == null) {
            init(context)
        }
        if (maxCount == 1) {
            getPictureSelectModel(context)
                .isDisplayCamera(displayCamera)
                .setSelectionMode(SelectModeConfig.SINGLE)
                .isDirectReturnSingle(true)
                .forResult(callback)
        } else {
            // No selection mode is set on this branch, so the library's default mode applies
            // together with setMaxSelectNum.
            getPictureSelectModel(context)
                .isDisplayCamera(displayCamera)
                .setMaxSelectNum(maxCount)
                .forResult(callback)
        }
    }

}
