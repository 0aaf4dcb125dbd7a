// Stands in for TUIKit TUIChat's FaceManager (not served): the text of a message for a one-line
// preview. The stand-in's input has no emoji panel, so texts hold no emoji codes to turn into words.
package com.tencent.qcloud.tuikit.tuichat.component.face

object FaceManager {
    @JvmStatic
    fun emojiJudge(text: String) = text
}
