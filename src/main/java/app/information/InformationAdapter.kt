/*
 * Renders a mixed list of information rows in a RecyclerView, using each InfoData's type field
 * directly as the view type. onCreateViewHolder inflates one of three bindings by that type.
 * onBindViewHolder casts the holder back by the same type, and the holder builds a fresh small
 * view model for its binding. Clicks are routed by row title: four titles open an external page
 * through an ACTION_VIEW intent, and the license title is forwarded to licenseClickListener.
 * Diffing treats rows with equal titles as the same row.
 */
package app.information

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.game.model.InfoData
import app.ui.binding.TextItemBaseBinding
import app.ui.binding.ItemInformationHeaderViewBinding
import app.ui.binding.ItemInformationViewBinding
import com.dralatix.moing.R

class InformationAdapter :
    ListAdapter<InfoData, RecyclerView.ViewHolder>(InformationDiffCallback) {

    /**
     * Implemented by the host to react to the license row; the adapter does nothing for that row
     * while no listener is set.
     */
    interface LicenseClickListener {
        fun onLicenseClick(view: View)
    }

    var licenseClickListener: LicenseClickListener? = null

    /**
     * Types 1 and 2 share the item layout; for example, type 2 inflates ItemInformationViewBinding
     * just as type 1 does.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder

        // 0: header, 3: copyright, any other type: information item
        when (viewType) {
            0 -> {
                val binding = ItemInformationHeaderViewBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                holder = HeaderViewHolder(binding)
            }
            3 -> {
                val binding = TextItemBaseBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                holder = CopyrightViewHolder(binding)
            }
            else -> {
                val binding = ItemInformationViewBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                holder = ItemViewHolder(binding)
            }
        }

        return holder
    }

    /**
     * Passing the raw type through keeps creation and binding in step, since both branch on the
     * same numbers; a new type needs a case in each of them.
     */
    override fun getItemViewType(position: Int): Int {
        return currentList[position].type
    }

    /**
     * The casts rely on onCreateViewHolder having built the holder for this same type. A type
     * outside 0 to 3 gets an item holder there but has no case here, so it stays unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (currentList[position].type) {
            0 -> (holder as HeaderViewHolder).bindItem(position)
            1, 2 -> (holder as ItemViewHolder).bindItem(position)
            3 -> (holder as CopyrightViewHolder).bindItem(position)
        }
    }

    inner class ItemViewHolder(val mBinding: ItemInformationViewBinding) :
        RecyclerView.ViewHolder(mBinding.root) {

        lateinit var informationItemViewModel: InformationItemViewModel

        /**
         * A new view model on each bind keeps a recycled holder from showing the previous row's
         * values. isLinkType is true only for type 2 rows.
         */
        fun bindItem(position: Int) {
            val item = getItem(position)

            informationItemViewModel = InformationItemViewModel()
            with(informationItemViewModel) {
                isLinkType.set(item.type == 2)
                isChecked.set(item.isArrow)
                title.set(item.title)
            }

            mBinding.setViewModel(informationItemViewModel)
            mBinding.executePendingBindings()
        }
    }

    inner class CopyrightViewHolder(val mBinding: TextItemBaseBinding) :
        RecyclerView.ViewHolder(mBinding.root) {

        lateinit var informationItemViewModel: InformationItemViewModel

        fun bindItem(position: Int) {
            val item = getItem(position)

            informationItemViewModel = InformationItemViewModel()
            with(informationItemViewModel) {
                isLinkType.set(item.type == 2)
                title.set(item.title)
                // The version text is a fixed literal rather than a value read from the item.
                version.set("1.2.4")
                isChecked.set(item.isArrow)
            }

            mBinding.setItem(informationItemViewModel)
            mBinding.executePendingBindings()
        }
    }

    inner class HeaderViewHolder(val mBinding: ItemInformationHeaderViewBinding) :
        RecyclerView.ViewHolder(mBinding.root) {

        lateinit var informationHeaderItemViewModel: HeaderItemViewModel

        fun bindItem(position: Int) {
            val item = getItem(position)

            informationHeaderItemViewModel = HeaderItemViewModel()
            with(informationHeaderItemViewModel) {
                title.set(item.title)
            }

            mBinding.setViewModel(informationHeaderItemViewModel)
            mBinding.executePendingBindings()
        }
    }

    inner class HeaderItemViewModel {
        val title = ObservableField("")
    }

    /**
     * Declared inner so that onClick can reach the adapter's licenseClickListener.
     */
    inner class InformationItemViewModel {
        @JvmField
        val title = ObservableField("")
        @JvmField
        val version = ObservableField("")
        val isChecked = ObservableBoolean()
        @JvmField
        val isLinkType = ObservableBoolean()

        /**
         * Compares title with localized strings resolved from the clicked view's context at click
         * time, so matching follows the current locale. A title that matches none of them does
         * nothing. The first four branches start an ACTION_VIEW activity, which needs an installed
         * app that can handle the link.
         */
        fun onClick(view: View) {
            val context = view.context

            when (title.get()) {
                context.getString(R.string.fragment_information_faq_text) -> {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://service.example/faq"))
                    view.context.startActivity(intent)
                }
                context.getString(R.string.fragment_information_use_text) -> {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://service.example"))
                    view.context.startActivity(intent)
                }
                context.getString(R.string.fragment_information_terms_of_service_text) -> {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://service.example/tos"))
                    view.context.startActivity(intent)
                }
                context.getString(R.string.fragment_information_privacy_policy_text) -> {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://service.example/privacy"))
                    view.context.startActivity(intent)
                }
                context.getString(R.string.fragment_information_open_source_license_text) -> {
                    licenseClickListener?.onLicenseClick(view)
                }
            }
        }
    }

    /**
     * Rows are identified by title alone, so two rows with the same title count as one item when
     * diffing. Content changes are detected through InfoData's equals.
     */
    object InformationDiffCallback : DiffUtil.ItemCallback<InfoData>() {
        override fun areItemsTheSame(oldItem: InfoData, newItem: InfoData): Boolean {
            return oldItem.title == newItem.title
        }

        override fun areContentsTheSame(oldItem: InfoData, newItem: InfoData): Boolean {
            return oldItem == newItem
        }
    }
}
