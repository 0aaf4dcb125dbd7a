package com.miratec.common.dialog.appdialog

/**
 * No-op callback used by the album preview.
 */
internal object GoToSettingDialogPreviewAlbum : (Boolean) -> Unit {
    /**
     * Ignores the result, so the album preview needs no real caller.
     */
    override fun invoke(it: Boolean) {}
}
