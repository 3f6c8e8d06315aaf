package unnamed

import android.content.Context
import com.squareup.picasso.Picasso

/** The library's start: the host calls [init] once, before any chat view is shown. */
object ServiceDeskProvider {
    private lateinit var injector: Injector

    fun init(context: Context) {
        injector = Injector(Picasso.Builder(context.applicationContext).build())
    }

    fun injector(): Injector = injector

    /** What the library's views share. */
    class Injector(val picasso: Picasso)
}
