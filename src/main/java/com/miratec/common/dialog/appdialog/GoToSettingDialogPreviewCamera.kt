package com.miratec.common.dialog.appdialog

/**
 * No-op callback used by the camera preview.
 */
internal object GoToSettingDialogPreviewCamera : (Boolean) -> Unit {
    /**
     * Ignores the result, so the camera preview needs no real caller.
     */
    override fun invoke(it: Boolean) {}
}
