/*
 * Handles taps on the player screen's rate button, two season info dialogs and the fullscreen
 * toggle, picking the branch from the integer action given at construction. Action 0 logs an
 * event, animates the tapped view and opens the app's store page. Actions 1 and 2 show a dialog
 * with one entry of MyApp.SEASONS. Any other value switches between fullscreen and windowed
 * layout. The toggle edits views through the static PlayerFragment.binding and flips
 * fragment.isFullScreen, so the binding must be set and the flag must match the layout on screen
 * before a tap.
 */
package app.player.actions

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import androidx.core.text.TextUtilsCompat
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.util.Locale
import belrovan.tube.blue_lock_v1.R
import belrovan.video.kidtube.fragment.PlayerFragment
import belrovan.video.kidtube.utils.MyApp

/**
 * The fullscreen flag lives on the fragment, not here, so several listeners built on the same
 * fragment all see and change one shared state.
 */
class RateAndFullscreenClickListener (val fragment: PlayerFragment, val action:Int) : View.OnClickListener {

    override fun onClick(view: View) {

        when (action) {

            0 -> {

                // The event is logged before the store is opened, so it is counted even when
                // neither store intent resolves.
                MyApp.tracker.trackEvent("btn_rate")
                view.startAnimation(
                    AnimationUtils.loadAnimation(
                        fragment.requireContext(),
                        R.anim.image_click
                    )
                )

                try {
                    fragment.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + fragment.requireActivity().packageName)
                        )
                    )
                } catch (anfe: ActivityNotFoundException) {
                    fragment.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + fragment.requireActivity().packageName)
                        )
                    )
                }

            }


            1 -> {

                // Action 1 shows the description at index 1 of SEASONS. Its positive button is
                // given a listener built with the argument 1.
                val builder: MaterialAlertDialogBuilder = MaterialAlertDialogBuilder(fragment.requireContext())
                builder.setTitle(fragment.getString(R.string.dialog_season_info))
                // Throws unless SEASONS is non-null and holds at least two entries.
                builder.setMessage(MyApp.SEASONS!![1].description)
                builder.setPositiveButton(
                    fragment.getString(R.string.dialog_copyright_button),

                    NoOpClickListener( 1)
                )
                builder.show()

            }

            2 -> {

                // Works like action 1, but shows index 5 and gives the button an
                // EmptyDialogClickListener.
                val builder: MaterialAlertDialogBuilder = MaterialAlertDialogBuilder(fragment.requireContext())
                builder.setTitle(fragment.getString(R.string.dialog_season_info))
                // Needs SEASONS non-null with at least six entries, or this throws.
                builder.setMessage(MyApp.SEASONS!![5].description)
                builder.setPositiveButton(
                    fragment.getString(R.string.dialog_copyright_button),

                    EmptyDialogClickListener( 1)
                )
                builder.show()

            }

            else -> {
                // toggle fullscreen with animation
                if (!fragment.isFullScreen) {
                    // Entering fullscreen starts the slide-out animation on the side panel and
                    // sets it GONE in the same step. The video then switches to FILL, which
                    // stretches it over the freed space without keeping its aspect ratio.
                    val animation = AnimationUtils.loadAnimation(
                        fragment.requireContext(),
                        R.anim.anim_slide_out_right
                    )
                    PlayerFragment.binding!!.sidePanel.startAnimation(animation)
                    PlayerFragment.binding!!.sidePanel.visibility = View.GONE
                    PlayerFragment.binding!!.playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FILL

                    // Margins are cleared only when the card's layout params support margins.
                    // requestLayout is needed because editing the params object in place does not
                    // start a layout pass.
                    val cardView = PlayerFragment.binding!!.cardPlayer
                    if (cardView.layoutParams is ViewGroup.MarginLayoutParams) {
                        val marginLayoutParams = cardView.layoutParams as ViewGroup.MarginLayoutParams
                        marginLayoutParams.setMargins(
                            0, 0, 0,
                            0
                        )
                        cardView.requestLayout()
                    }
                    // A zero corner radius and zero padding on playerLayout let the card reach the
                    // screen edges.
                    PlayerFragment.binding!!.cardPlayer.radius = 0f


                    PlayerFragment.binding!!.playerLayout.setPadding(
                        0,
                        0,
                        0,
                        0
                    )

                    // In fullscreen the secondary buttons are shown and the icon changes to the
                    // exit glyph. The windowed branch sets them INVISIBLE, so they still take up
                    // space.
                    fragment.setSecondaryButtonsVisibility(View.VISIBLE)
                    fragment.imageViewFullScreen.setImageDrawable(
                        ContextCompat.getDrawable(fragment.requireContext(), R.drawable.ic_baseline_fullscreen_exit)
                    )

                } else {
                    // Leaving fullscreen brings back the side panel and FIT mode, which
                    // letterboxes the video to keep its aspect ratio.
                    val animation = AnimationUtils.loadAnimation(
                        fragment.requireContext(),
                        R.anim.anim_slide_in_left
                    )
                    PlayerFragment.binding!!.sidePanel.startAnimation(animation)
                    PlayerFragment.binding!!.sidePanel.visibility = View.VISIBLE
                    PlayerFragment.binding!!.playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
                    // The dp_40 gap goes on the left margin for right-to-left locales and on the
                    // right margin otherwise. The direction is read from the default Locale, not
                    // from the view's own layout direction.
                    if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
                        val cardView = PlayerFragment.binding!!.cardPlayer
                        val p =

                            fragment.resources.getDimensionPixelSize(
                                R.dimen.dp_40
                            )

                        if (cardView.layoutParams is ViewGroup.MarginLayoutParams) {
                            val marginLayoutParams =
                                cardView.layoutParams as ViewGroup.MarginLayoutParams
                            marginLayoutParams.setMargins(
                                p, 0, 0,
                                0
                            )
                            cardView.requestLayout()
                        }
                    } else {
                        val cardView = PlayerFragment.binding!!.cardPlayer
                        val p =
                            fragment.resources.getDimensionPixelSize(
                                R.dimen.dp_40
                            )
                        if (cardView.layoutParams is ViewGroup.MarginLayoutParams) {
                            val marginLayoutParams =
                                cardView.layoutParams as ViewGroup.MarginLayoutParams
                            marginLayoutParams.setMargins(
                                0, 0, p,
                                0
                            )
                            cardView.requestLayout()
                        }
                    }

                    // The card radius comes back from the eight dimen, and each side of
                    // playerLayout is padded by dp_40. Both are read as pixel sizes from
                    // resources, so they scale with screen density.
                    val f =
                        fragment.resources.getDimensionPixelSize(R.dimen.eight).toFloat()

                    PlayerFragment.binding!!.cardPlayer.radius = f

                    PlayerFragment.binding!!.playerLayout.setPadding(
                        fragment.resources.getDimensionPixelSize(
                            R.dimen.dp_40
                        ),
                        fragment.resources.getDimensionPixelSize(
                            R.dimen.dp_40
                        ),
                        fragment.resources.getDimensionPixelSize(
                            R.dimen.dp_40
                        ),
                        fragment.resources.getDimensionPixelSize(
                            R.dimen.dp_40
                        )
                    )
                    fragment.setSecondaryButtonsVisibility(View.INVISIBLE)
                    fragment.imageViewFullScreen.setImageDrawable(
                        ContextCompat.getDrawable(fragment.requireContext(), R.drawable.ic_baseline_fullscreen)
                    )

                }
                // The flag flips only after the layout has changed, so each branch reads the state
                // it is leaving. If an earlier step throws, the flag stays as it was.
                fragment.isFullScreen = !fragment.isFullScreen
            }
        }
    }

}
