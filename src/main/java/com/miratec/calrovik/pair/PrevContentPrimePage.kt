/*
 * Renders the activity's PageContent in its prime form with two sample users, each given a fixed
 * nickname and avatar address. The users are created anew on every composition, and userInfo is
 * passed before partner.
 */
package com.miratec.calrovik.pair

import androidx.compose.runtime.Composable
import cn.belvatix.be.model.User

internal class PrevContentPrimePage(private val activity:PairSuccessActivity) : @Composable () -> Unit {
    @Composable
    override fun invoke() {

        val userInfo = User()
        userInfo.nickname = "Master"
        userInfo.avatarAddress =
            "https://img0.baidu.com/it/u=53079408,1616173051&fm=253&fmt=auto&app=138&f=JPEG?w=500&h=500"
        val partner=User()
        partner.nickname= "Partner"
        partner.avatarAddress="https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fc-ssl.duitang.com%2Fuploads%2Fblog%2F202201%2F16%2F20220116204128_cd1b3.thumb.1000_0.jpg&refer=http%3A%2F%2Fc-ssl.duitang.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=auto?sec=1682237557&t=9171aa243d130f640c3909979223e55f"

        activity.PageContent(userInfo,partner,true)

    }
}
