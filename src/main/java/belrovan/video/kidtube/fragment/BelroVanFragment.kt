/*
 * Shows a shuffled list of other apps from MyApp.APP_LIST_TEMP, split across five category tabs:
 * cartoon, anime, series, films and playlist. The string resource tube_type picks the starting tab
 * and hides some tabs or the whole tab bar. A tab listener rebuilds the list on each selection.
 * HideMoreAppsMenuListener is added to the activity when the view is created, and
 * ShowMoreAppsMenuListener is added when the view is destroyed.
 */
package belrovan.video.kidtube.fragment

import app.list.AppListAdapter

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import databinding.FragmentTapStoreBinding

import app.player.actions.HideMoreAppsMenuListener
import app.player.actions.ShowMoreAppsMenuListener

import com.google.android.material.tabs.TabLayout

import config.AdConfig

import model.AppInfo

import java.util.ArrayList
import java.util.Locale

import belrovan.tube.blue_lock_v1.R
import belrovan.video.kidtube.utils.MyApp

class BelroVanFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; any binding!! use outside that window
     * throws.
     */
    private var binding: FragmentTapStoreBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentTapStoreBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        requireActivity().addMenuProvider(ShowMoreAppsMenuListener())
        binding = null
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireActivity().addMenuProvider(HideMoreAppsMenuListener())

        // A new listener object is made on every view creation, so the tab layout's contains check
        // matches by identity and does not stop a second listener from being added.
        val listener = object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                selectTab(tab.position)
            }
            override fun onTabReselected(tab: TabLayout.Tab) {
            }
            override fun onTabUnselected(tab: TabLayout.Tab) {
            }
        }
        binding!!.tabLayout.addOnTabSelectedListener(listener)

        // A tube_type outside these five leaves the tabs as laid out and loads no list until the
        // user picks a tab.
        when (getString(R.string.tube_type)) {
            "cartoon" -> {
                selectTab(0)
                // The anime and series tabs are hidden but stay in the layout, so positions 0 to 4
                // keep their meaning.
                binding!!.tabLayout.getTabAt(1)!!.view.visibility = View.GONE
                binding!!.tabLayout.getTabAt(2)!!.view.visibility = View.GONE
            }
            "anime" -> {
                selectTab(1)
            }
            "series" -> {
                selectTab(2)
            }
            "films" -> {
                selectTab(3)
                binding!!.tabLayout.getTabAt(1)!!.view.visibility = View.GONE
                binding!!.tabLayout.getTabAt(2)!!.view.visibility = View.GONE
            }
            "playlist" -> {
                selectTab(4)
                // With the tab bar hidden, the playlist list is the only one the user can reach.
                binding!!.tabLayout.visibility = View.GONE
            }
        }
    }

    private fun selectTab(tabId: Int) {
        // When this changes the selection, TabLayout calls the listener, which calls back into
        // this method. In that nested call the tab is already selected, so TabLayout reports only
        // a reselection and the recursion stops.
        binding!!.tabLayout.selectTab(binding!!.tabLayout.getTabAt(tabId))
        // All five branches apply the same rules and differ only in category: the entry is not
        // this app's own id, enabled is exactly true, and language is "all", the device language
        // or app_lang. With device language "de" and app_lang "en", entries tagged "all", "de" or
        // "en" pass and "fr" does not. An id outside 0 to 4 returns before the list is touched.
        val temp = when (tabId) {
            1 -> {
                MyApp.APP_LIST_TEMP?.filter {
                    it.appId != AdConfig.toAppId(requireActivity().getPackageName())
                            && it.enabled == true
                            && it.category == "anime"
                            && (it.language == "all"
                            || it.language == Locale.getDefault().language
                            || it.language == getString(R.string.app_lang))
                }
            }
            2 -> {
                MyApp.APP_LIST_TEMP?.filter {
                    it.appId != AdConfig.toAppId(requireActivity().getPackageName())
                            && it.enabled == true
                            && it.category == "series"
                            && (it.language == "all"
                            || it.language == Locale.getDefault().language
                            || it.language == getString(R.string.app_lang))
                }
            }
            3 -> {
                MyApp.APP_LIST_TEMP?.filter {
                    it.appId != AdConfig.toAppId(requireActivity().getPackageName())
                            && it.enabled == true
                            && it.category == "films"
                            && (it.language == "all"
                            || it.language == Locale.getDefault().language
                            || it.language == getString(R.string.app_lang))
                }
            }
            4 -> {
                MyApp.APP_LIST_TEMP?.filter {
                    it.appId != AdConfig.toAppId(requireActivity().getPackageName())
                            && it.enabled == true
                            && it.category == "playlist"
                            && (it.language == "all"
                            || it.language == Locale.getDefault().language
                            || it.language == getString(R.string.app_lang))
                }
            }
            0 -> {
                MyApp.APP_LIST_TEMP?.filter {
                    it.appId != AdConfig.toAppId(requireActivity().getPackageName())
                            && it.enabled == true
                            && it.category == "cartoon"
                            && (it.language == "all"
                            || it.language == Locale.getDefault().language
                            || it.language == getString(R.string.app_lang))
                }
            }
            else -> return
        }
        // Kotlin's filter returns an ArrayList, so the cast holds; a null APP_LIST_TEMP makes the
        // cast throw.
        loadItems(temp as ArrayList<AppInfo>)
    }

    /**
     * Shuffles a copy, so each load shows a new order and the filtered list keeps its own order. A
     * new adapter replaces the old one each time.
     */
    private fun loadItems(temp: ArrayList<AppInfo>) {
        val adapter = AppListAdapter(
            requireActivity(),
            temp.toMutableList().shuffled(),
        )
        binding!!.recyclerView.adapter = adapter
    }
}
