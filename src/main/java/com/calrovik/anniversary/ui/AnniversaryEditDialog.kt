package com.calrovik.anniversary.ui

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calrovik.anniversary.R
import com.drake.channel.sendEvent
import com.drake.channel.sendTag
import com.luck.picture.lib.utils.PictureFileUtils
import com.miratec.base.nonInteractClick
import com.miratec.base.theme.appColor
import com.miratec.base.theme.interSemiBold
import com.miratec.common.clip.FeoClipPictureActivity
import com.miratec.common.util.go
import com.miratec.util.ScopeStorage
import dagger.hilt.android.AndroidEntryPoint

/**
 * Bottom menu of the anniversary card: edit the date, change the picture or delete the date.
 */
@AndroidEntryPoint
class AnniversaryEditDialog : Hilt_AnniversaryEditDialog() {

    // The clip screen uploads the cropped picture and hands back its address.
    private val clipPictureLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        result.data?.getStringExtra("RESULT_DATA")?.let { sendEvent(ChooseAnniversaryPictureEvent(it)) }
        dismiss()
    }

    private val pickPictureLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val uri = result.data?.data ?: return@registerForActivityResult dismiss()
        val intent = Intent(requireContext(), FeoClipPictureActivity::class.java)
        intent.putExtra("clip_img_path", PictureFileUtils.getPath(requireContext(), uri))
        intent.putExtra("save_img_path", ScopeStorage.getTempImagePath(requireContext()))
        clipPictureLauncher.launch(intent)
    }

    @Composable
    override fun loadPageContent(arguments: Bundle?, callback: (Unit) -> Unit) {
        Column(modifier = Modifier.fillMaxSize()) {
            Spacer(modifier = Modifier.weight(1f).fillMaxWidth().nonInteractClick { dismiss() })
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(appColor.white, RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
                    .padding(vertical = 10.dp)
            ) {
                EditItem(R.string.anniversary_edit_date) {
                    go("/anniversary/SetAnniversaryActivity")
                    dismiss()
                }
                EditItem(R.string.anniversary_change_picture) {
                    pickPictureLauncher.launch(Intent(Intent.ACTION_PICK).setType("image/*"))
                }
                EditItem(R.string.anniversary_delete) {
                    sendTag("delete_anniversary")
                    dismiss()
                }
                EditItem(com.miratec.common.R.string.cancel_btn) { dismiss() }
            }
        }
    }

    @Composable
    private fun EditItem(textId: Int, onClick: () -> Unit) {
        Text(
            text = stringResource(id = textId),
            modifier = Modifier
                .fillMaxWidth()
                .nonInteractClick(onClick)
                .padding(16.dp),
            style = interSemiBold.copy(color = appColor.textMain, fontSize = 16.sp),
            textAlign = TextAlign.Center
        )
    }

    override fun setDialogLayoutParams(params: WindowManager.LayoutParams) {
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.gravity = Gravity.BOTTOM
    }
}
