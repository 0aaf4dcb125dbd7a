// Stands in for TUIKit TUIContact's ContactProvider (not served): looks up and creates groups of
// the logged-in user on the IM stand-in (ImService).
package com.tencent.qcloud.tuikit.tuicontact.model

import com.tencent.imsdk.v2.ImService
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.qcloud.tuicore.component.interfaces.IUIKitCallback
import com.tencent.qcloud.tuikit.tuicontact.bean.GroupInfo
import com.tencent.qcloud.tuikit.tuicontact.util.ContactUtils

class ContactProvider {
    /** The groups, when they all exist and the user is in each. */
    fun getGroupInfo(groupIds: List<String>, callback: IUIKitCallback<List<GroupInfo>>) = call(callback) {
        val user = V2TIMManager.getInstance().user()
        groupIds.map { id ->
            ImService.group(user, id).let { GroupInfo().apply { this.id = it.id; groupType = it.type; groupName = it.name; notice = it.notice; faceUrl = it.faceUrl } }
        }
    }

    /** Creates the group with the user and the members named; gives its id. */
    fun createGroupChat(groupInfo: GroupInfo, callback: IUIKitCallback<String>) = call(callback) {
        groupInfo.run {
            ImService.createGroup(V2TIMManager.getInstance().user(), id, groupType, groupName, notice, faceUrl, memberDetails.map { it.account }).id
        }
    }

    private fun <T> call(callback: IUIKitCallback<T>, block: () -> T) {
        val result = try {
            block()
        } catch (e: ImService.Failure) {
            return ContactUtils.callbackOnError(callback, e.code, e.message ?: "")
        }
        ContactUtils.callbackOnSuccess(callback, result)
    }
}
