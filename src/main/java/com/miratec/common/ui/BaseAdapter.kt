/*
 * RecyclerView adapter base that places header views, then data items, then footer views in one
 * adapter position space. Adapter positions are shifted by the header count to reach data indexes.
 * getItemViewType maps headers and footers to negative types and leaves data rows to getViewType.
 * Subclasses create and bind data holders through toCreateViewHolder and toBindViewHolder, while
 * header and footer views are placed into shared frame holders at bind time. Item clicks report
 * the data index and item to the listener set by setOnItemClickListener.
 */
package com.miratec.common.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView

abstract class BaseAdapter<T>(val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val mList = mutableListOf<T>()
    private val mHeaderList = mutableListOf<View>()
    private val mFooterList = mutableListOf<View>()
    protected val layoutInflater: LayoutInflater = LayoutInflater.from(context)

    val data: List<T> get() = mList

    val dataSize: Int get() = mList.size

    val footerCount: Int get() = mFooterList.size

    protected var onClickListener: ((Int, T) -> Unit)? = null

    companion object {
        /**
         * Subclass view types must not use these values, or data rows would be sent down the
         * header or footer path.
         */
        const val TYPE_HEADER = -1
        const val TYPE_FOOTER = -2
    }

    open fun setData(data: List<T>) {
        mList.clear()
        mList.addAll(data)
        notifyDataSetChanged()
    }

    fun addData(data: List<T>?) {
        if (data.isNullOrEmpty()) return
        val count = mList.size
        mList.addAll(data)
        // The inserted range starts after the headers; with 2 headers and 5 items, insertion
        // begins at adapter position 7.
        notifyItemRangeInserted(count + mHeaderList.size, data.size)
    }

    fun addData(data: T?) {
        data?.let {
            val count = mList.size
            mList.add(it)
            notifyItemRangeInserted(count + mHeaderList.size, 1)
        }
    }

    fun deleteData(position: Int) {
        // position is a data index, and the adapter position adds the header count. The rows after
        // it are rebound so that their click listeners get the updated data indexes.
        val dataPosition = position + getHeaderCount()
        mList.removeAt(position)
        notifyItemRemoved(dataPosition)
        notifyItemRangeChanged(dataPosition, data.size - position)
    }

    fun updateData(position: Int) {
        notifyItemChanged(position + mHeaderList.size)
    }

    fun updateRangeData(startPosition: Int, endPosition: Int) {
        // Counts endPosition - startPosition rows, so endPosition is exclusive; 2 to 5 with one
        // header refreshes adapter positions 3, 4 and 5.
        notifyItemRangeChanged(mHeaderList.size + startPosition, endPosition - startPosition)
    }

    final override fun getItemViewType(position: Int): Int {
        return when {
            position < mHeaderList.size -> TYPE_HEADER
            // With 1 header and 3 items, position 0 is a header, positions 1 to 3 map to data 0 to
            // 2, and positions 4 onward are footers.
            position >= mHeaderList.size + mList.size -> TYPE_FOOTER
            else -> getViewType(position - mHeaderList.size)
        }
    }

    open fun getViewType(position: Int): Int {
        return 0
    }

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Header and footer holders are shared by type and may be made again (a change
            // animation) or reused at another position, so each is a frame that gets its
            // position's view at bind.
            TYPE_HEADER, TYPE_FOOTER -> {
                EmptyViewHolder(FrameLayout(parent.context).apply {
                    layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                })
            }
            else -> toCreateViewHolder(parent, viewType)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == TYPE_HEADER || getItemViewType(position) == TYPE_FOOTER) {
            // getOrNull picks a header when the position is below the header count. Otherwise the
            // footer index subtracts headers and data, so position 6 with 2 headers and 3 items is
            // footer 1. The view is detached from any old frame first, because a view can have
            // only one parent.
            val view = mHeaderList.getOrNull(position) ?: mFooterList[position - mHeaderList.size - mList.size]
            (view.parent as? ViewGroup)?.removeView(view)
            (holder.itemView as ViewGroup).run { removeAllViews(); addView(view) }
            return
        }

        val dataPosition = position - mHeaderList.size
        // The listener is read on each click, so a later setOnItemClickListener still applies;
        // dataPosition is fixed at bind time.
        holder.itemView.setOnClickListener {
            if (onClickListener != null) {
                onClickListener!!.invoke(dataPosition, mList[dataPosition])
            }
        }
        toBindViewHolder(holder, mList[dataPosition], dataPosition)
    }

    override fun getItemCount(): Int {
        return mList.size + mHeaderList.size + mFooterList.size
    }

    abstract fun toBindViewHolder(holder: RecyclerView.ViewHolder, item: T, position: Int)

    /**
     * 添加顶部View
     */
    fun addHeader(view: View) {
        mHeaderList.add(view)
        notifyDataSetChanged()
    }

    /**
     * 添加尾部View
     */
    fun addFooter(view: View) {
        mFooterList.add(view)
        notifyDataSetChanged()
    }

    /**
     * 移除顶部View
     */
    fun removeHeader(position: Int) {
        // Out-of-range indexes are ignored, and no change notification is sent.
        if (mHeaderList.size > position) {
            mHeaderList.removeAt(position)
        }
    }

    /**
     * 移除尾部View
     */
    fun removeFooter(position: Int) {
        if (mFooterList.size > position) {
            mFooterList.removeAt(position)
        }
    }

    fun getHeader(position: Int): View? {
        return if (mHeaderList.size > position) mHeaderList[position] else null
    }

    fun getFooter(position: Int): View? {
        return if (mFooterList.size > position) mFooterList[position] else null
    }

    fun getHeaderCount(): Int = mHeaderList.size

    fun setOnItemClickListener(listener: ((Int, T) -> Unit)) {
        this.onClickListener = listener
    }

    /**
     * 创建ViewHolder
     */
    abstract fun toCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder

    inner class EmptyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
