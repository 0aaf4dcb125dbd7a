// Stands in for TUIKit TUIContact's beans (not served): a group with its members, and a contact
// entry, as the app fills them in.
package com.tencent.qcloud.tuikit.tuicontact.bean

class GroupInfo {
    var id = ""
    var groupType = ""
    var groupName = ""
    var notice = ""
    var faceUrl = ""
    var memberDetails: List<GroupMemberInfo> = emptyList()
}

class GroupMemberInfo {
    var account = ""
}

class ContactItemBean {
    var id = ""
    var nickName = ""
    var avatarUrl = ""
}
