package com.miratec.common.dialog.appdialog

// No-op boolean callback used by the preview dialog.
private object CommonMessageDialogPreviewCallback : (Boolean) -> Unit {
    /**
     * Ignores the value, so calls have no effect whatever is passed.
     */
    override fun invoke(value: Boolean) {
    }
}
