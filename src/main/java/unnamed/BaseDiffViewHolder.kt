package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.reflect.KProperty0

/** A chat list holder whose bind redoes only the parts whose values changed since the last bind. */
abstract class BaseDiffViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val lastValues = HashMap<String, Any?>()

    abstract fun bind(builder: ItemBuilder)

    /** Binds [item]; the host's adapter calls this for each item it shows. */
    fun bindItem(item: Any) = bind(ItemBuilder(item, lastValues))

    /** The holder is about to show another item: every part is bound anew on the next bind. */
    open fun onViewRecycled() = lastValues.clear()
}

/** One bind of [source]. */
class ItemBuilder internal constructor(val source: Any, private val lastValues: MutableMap<String, Any?>) {
    /** Runs [block] on the holder's first bind, later only when the property's value changed. */
    fun onChanged(property: KProperty0<*>, block: () -> Unit) {
        val value = property.get()
        if (property.name in lastValues && lastValues[property.name] == value) return
        lastValues[property.name] = value
        block()
    }
}
