// Stands in for Tencent Cloud IM, the service behind com.tencent.imsdk, which can't be had here: one
// service in memory for the process, shared by every user id that talks to it (the app's login
// through V2TIMManager, and a test playing the partner). It keeps the groups, their text messages,
// what each member has read and the nicknames, and takes only the user signatures it made.
package com.tencent.imsdk.v2

import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlin.random.Random

object ImService {
    /** A refused call, with the IM SDK's error code. */
    class Failure(val code: Int, message: String) : Exception(message)

    class Group(val id: String, val type: String, val name: String, val notice: String, val faceUrl: String, val members: Set<String>)
    class Message(val id: String, val groupId: String, val sender: String, val text: String, val timestamp: Long)

    private val key = SecretKeySpec(Random.nextBytes(32), "HmacSHA256")
    val groups = mutableMapOf<String, Group>()
    val messages = mutableListOf<Message>()
    val nicknames = mutableMapOf<String, String>()
    /** How many of a group's messages a member has read, by "user/group". */
    private val read = mutableMapOf<String, Int>()

    /** The signature [userId] logs in with, as the app's backend makes it with the IM application's key. */
    fun userSig(userId: String): String =
        Mac.getInstance("HmacSHA256").apply { init(key) }.doFinal(userId.toByteArray()).joinToString("") { "%02x".format(it) }

    @Synchronized
    fun createGroup(owner: String, id: String, type: String, name: String, notice: String, faceUrl: String, members: Collection<String>): Group {
        if (id in groups) throw Failure(10021, "Group id $id is in use")
        return Group(id, type, name, notice, faceUrl, members.toSet() + owner).also { groups[id] = it }
    }

    /** The group, when [user] is one of its members. */
    @Synchronized
    fun group(user: String, groupId: String): Group {
        val group = groups[groupId] ?: throw Failure(10010, "No group $groupId")
        return group.takeIf { user in it.members } ?: throw Failure(10007, "$user is not in group $groupId")
    }

    /** The group's messages, oldest first. */
    @Synchronized
    fun history(user: String, groupId: String): List<Message> = group(user, groupId).let { messages.filter { it.groupId == groupId } }

    /** Sends a text to the group as [sender], and hands it to the app's login when that is another member. */
    fun send(sender: String, groupId: String, text: String): Message {
        val message = synchronized(this) {
            group(sender, groupId)
            Message("${groupId}-${messages.size + 1}", groupId, sender, text, System.currentTimeMillis() / 1000).also { messages += it }
        }
        V2TIMMessageManager.received(message)
        return message
    }

    @Synchronized
    fun markRead(user: String, groupId: String) {
        read["$user/$groupId"] = history(user, groupId).size
    }

    @Synchronized
    fun isRead(user: String, message: Message) =
        message.sender == user || history(user, message.groupId).indexOf(message) < (read["$user/${message.groupId}"] ?: 0)

    @Synchronized
    fun unread(user: String, groupId: String) = history(user, groupId).count { !isRead(user, it) }

    /** Forgets every group, message, reading and nickname, and the app's login, as for a new service. */
    @Synchronized
    fun clear() {
        V2TIMManager.getInstance().logout(null)
        groups.clear()
        messages.clear()
        nicknames.clear()
        read.clear()
    }
}
