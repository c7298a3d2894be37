/*
 * Bottom sheet that reads every country from LocalDB's country table and lists each with its name,
 * dialing code and flag. A caller creates it with newInstance(), registers a listener with
 * setListener() and shows it. A tapped row hands its CountryModel to that listener and closes the
 * sheet. The rows are whatever SplashActivity last wrote through the same countryDao, so the list
 * holds nothing until that write has happened.
 */
package app.taltavan.ui.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.taltavan.R
import app.taltavan.data.model.CountryModel
import app.taltavan.db.LocalDB
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import javax.inject.Inject

/** Lists the countries from LocalDB; a pick tells the listener and dismisses. */
@AndroidEntryPoint(BottomSheetDialogFragment::class)
class CountrySelectionBottomSheet : Hilt_CountrySelectionBottomSheet() {
    interface BottomSheetDialogListener {
        fun onBottomSheetDismissed(countryListModel: CountryModel)
    }

    @Inject
    lateinit var localDB: LocalDB

    /**
     * Null until setListener() is called; with no listener, a tap only dismisses.
     */
    private var pickListener: BottomSheetDialogListener? = null

    fun setListener(l: BottomSheetDialogListener) {
        pickListener = l
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.country_selection_bottom_sheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val rv = view.findViewById<RecyclerView>(R.id.country_list_rv)
        rv.layoutManager = LinearLayoutManager(requireContext())
        // The adapter is attached only after the query returns, so the list stays blank until
        // then. The view's lifecycle scope stops the query if the view is destroyed first.
        viewLifecycleOwner.lifecycleScope.launch { rv.adapter = CountryAdapter(localDB.countryDao().allCountry()) }
    }

    private inner class CountryAdapter(val list: List<CountryModel>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = list.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.country_item_li, parent, false)
        ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val c = list[position]
            val v = holder.itemView
            v.findViewById<TextView>(R.id.country_name).text = c.name
            v.findViewById<TextView>(R.id.country_dialing_code).text = c.dialingCode
            // into() on the same ImageView replaces its earlier request, so a recycled row does
            // not keep the previous country's flag.
            Glide.with(v).load(c.flagUrl).into(v.findViewById<ImageView>(R.id.country_flag))
            v.setOnClickListener {
                // The listener runs before dismiss(), while the sheet is still attached.
                pickListener?.onBottomSheetDismissed(c)
                dismiss()
            }
        }
    }

    companion object {
        fun newInstance() = CountrySelectionBottomSheet()
    }
}
