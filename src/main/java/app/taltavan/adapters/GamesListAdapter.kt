/*
 * Feeds a RecyclerView from an internal list of AppGame items. Callers empty the list with clear
 * and append pages with addItems. Each bound row shows the game's name and logo, and a Play tap
 * hands that row's game to the ItemClickListener given at construction.
 */
package app.taltavan.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.taltavan.data.model.AppGame
import app.taltavan.databinding.GameItemLiBinding
import com.bumptech.glide.Glide

/** The games list: name, logo and a Play button per game. */
class GamesListAdapter(private val listener: ItemClickListener) :
    RecyclerView.Adapter<GamesListAdapter.Holder>() {
    interface ItemClickListener {
        fun onPlayButtonClick(game: AppGame)
    }

    class Holder(val binding: GameItemLiBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Owned by the adapter; only clear and addItems change it, and each follows its change with
     * the matching notify call.
     */
    private val items = ArrayList<AppGame>()

    @SuppressLint("NotifyDataSetChanged")
    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    fun addItems(list: List<AppGame>) {
        items.addAll(list)
        // The new items start where the old list ended: with 3 items and 2 added, size is 5, so
        // the range starts at position 3 and covers 2 items.
        notifyItemRangeInserted(items.size - list.size, list.size)
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(GameItemLiBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val game = items[position]
        holder.binding.run {
            gameName.text = game.name
            Glide.with(gameIcon).load(game.logo).into(gameIcon)
            // The lambda captures the game bound at this moment, so a recycled row reports
            // whichever game it was last bound to.
            playBtn.setOnClickListener { listener.onPlayButtonClick(game) }
        }
    }
}
