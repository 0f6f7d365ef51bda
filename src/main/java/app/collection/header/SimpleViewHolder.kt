/*
 * Minimal view holder that only wraps the given item view.
 */
package app.collection.header

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SimpleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
