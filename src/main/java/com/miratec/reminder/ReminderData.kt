package com.miratec.reminder

/**
 * Stored as Gson JSON under the key "reminderData_" plus `id`.
 */
data class ReminderData(
    var id:Int,//使用固定值
    var active:Int,//使用ReminderActive
    var reminderContent: String, //主动联系内容
    var note: String, //文字备注
    var timestampList: String,//Json串,表示提醒时间
    var customized: String,//Json,自定义提醒时间
    var type: Int, //提醒类型,使用ReminderType
)
