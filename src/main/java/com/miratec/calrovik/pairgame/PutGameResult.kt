/*
 * Serializes the progress with Gson into the bundle under the key "content".
 */
package com.miratec.calrovik.pairgame

import android.os.Bundle
import cn.belvatix.be.model.paired.PairedCardProgress
import com.miratec.util.GsonUtil

fun putGameResult(bundle: Bundle, gameResult: PairedCardProgress) {
    bundle.putString("content", GsonUtil.gson.toJson(gameResult))
}
