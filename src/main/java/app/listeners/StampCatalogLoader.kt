/*
 * Runs StampLoader with the given context on Dispatchers.IO and suspends the caller until it
 * returns, which keeps asset loading off the main thread.
 */
package app.listeners

import android.content.Context
import app.stamps.StampBitmaps
import app.stamps.StampLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StampCatalogLoader(
    private val context: Context
) {
    suspend fun load() {
        StampBitmaps.stampsData.also {
            withContext(Dispatchers.IO) {
                StampLoader(context, null).invoke(this, null)
            }
        }
    }
}
