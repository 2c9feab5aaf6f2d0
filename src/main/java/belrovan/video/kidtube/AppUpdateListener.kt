/*
 * Acts as the success callback for the Play update-info request. When an update is available and
 * an immediate update is allowed, it starts the full-screen update flow for result from the given
 * activity. Any exception is caught and dropped, so a failed check or launch leaves the app
 * running as it was.
 */
package belrovan.video.kidtube

import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability

class AppUpdateListener(private val updateManager: AppUpdateManager, private val activity: MainActivity): (AppUpdateInfo) -> Unit {
    override fun invoke(updateInfo: AppUpdateInfo) {
        try {
            val options = AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE)
            if (updateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && updateInfo.isUpdateTypeAllowed(options)) {
                // MainActivity.onActivityResult checks request code 321.
                updateManager.startUpdateFlowForResult(
                    updateInfo,
                    activity,
                    options,
                    321,
                )
            }
        } catch (_: Exception) {
        }
    }
}
