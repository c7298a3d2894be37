/*
 * Fire-and-forget playback: each playSound call creates its own MediaPlayer, so sounds can
 * overlap.
 */
package app.taltavan.common.utils.helper_functions

import android.content.Context
import android.media.MediaPlayer

/** Plays short raw sounds, one player per sound, released when it ends. */
class SoundManager(private val context: Context) {
    fun playSound(rawId: Int) {
        // A raw resource that cannot be played gives null, and then nothing happens.
        val player = MediaPlayer.create(context, rawId) ?: return
        player.setOnCompletionListener { it.release() }
        player.start()
    }
}
