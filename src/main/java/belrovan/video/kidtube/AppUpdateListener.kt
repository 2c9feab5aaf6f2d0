package belrovan.video.kidtube

import m7.a_2
import m7.b_2
import m7.c_2

/**
 * Receives the update-info result and starts an update flow through updateManager when its
 * condition holds.
 */
class AppUpdateListener(private val updateManager: b_2, private val activity: MainActivity): (a_2) -> Unit {
    override fun invoke(updateInfo: a_2) {
        try {
            // Both checks must pass before the update flow is started; any exception leaves the
            // app running without an update.
            if (updateInfo.a == 2 && updateInfo.a(c_2.c()) != null) {
                updateManager.a(
                    updateInfo,
                    activity,
                )
            }
        } catch (_: Exception) {
        }
    }
}
