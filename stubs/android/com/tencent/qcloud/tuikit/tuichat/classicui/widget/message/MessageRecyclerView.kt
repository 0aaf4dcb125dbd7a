// Stands in for TUIKit TUIChat's MessageRecyclerView (not served): the chat's text messages, oldest
// at the top, the user's own on the right.
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.imsdk.v2.V2TIMMessage

class MessageRecyclerView(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs) {
    val messages = mutableListOf<V2TIMMessage>()

    init {
        layoutManager = LinearLayoutManager(context)
        adapter = object : Adapter<ViewHolder>() {
            override fun getItemCount() = messages.size

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : ViewHolder(TextView(context).apply {
                layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                setPadding(40, 20, 40, 20)
            }) {}

            override fun onBindViewHolder(holder: ViewHolder, position: Int) {
                (holder.itemView as TextView).apply {
                    text = messages[position].textElem?.text
                    gravity = if (messages[position].isSelf) Gravity.END else Gravity.START
                }
            }
        }
    }

    /** Adds messages below the others and scrolls to the last. */
    fun addMessages(list: List<V2TIMMessage>) {
        messages += list
        adapter!!.notifyItemRangeInserted(messages.size - list.size, list.size)
        scrollToPosition(messages.size - 1)
    }
}
