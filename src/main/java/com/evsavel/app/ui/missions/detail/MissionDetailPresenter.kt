/*
 * Drives the mission detail screen: it loads a mission's experiences, then that mission's
 * progress, pushes both to the view and sends one page-view tracking event. It also routes taps to
 * a POI detail, a mission POI search or adding experiences. getMissionInfo fills the mission id,
 * experiences and progress that sendPageView later reads, so the event can only fire after both
 * loads succeed.
 */
package com.evsavel.app.ui.missions.detail

import com.evsavel.app.base.BasePresenter
import com.evsavel.app.core.tracking.events.gamification.AddExperiencesToMissionButtonClickTrackEvent
import com.evsavel.app.core.tracking.events.gamification.MissionDetailPageView
import com.evsavel.app.core.tracking.parameters.InitBy
import com.evsavel.app.core.tracking.parameters.Section
import com.evsavel.app.model.viewmodel.ProfileRiverExperienceViewModel
import com.evsavel.app.navigation.Router

import java.util.ArrayList
import java.util.HashMap

import javax.inject.Inject

import unnamed.ApiCallback
import unnamed.CollectionCallback
import unnamed.ContentTab
import com.evsavel.app.features.gamification.bundle_model.GamificationProgress
import com.evsavel.app.features.gamification.GetMission
import com.evsavel.app.features.gamification.GetMissionExperiences

class MissionDetailPresenter @Inject constructor(
        private val getMissionExperiences: GetMissionExperiences,
        private val getMission: GetMission,
        private val router: Router,
        private val missionDetailPageView: MissionDetailPageView,
        private val addExperiencesToMissionButtonClickTrackEvent: AddExperiencesToMissionButtonClickTrackEvent
) : BasePresenter<MissionDetailView>() {
    /**
     * Replaced on every experiences callback; used only for the page-view experience count.
     */
    private var missionExperiences: ArrayList<ProfileRiverExperienceViewModel>? = null
    private var missionId: String? = null
    private var gamificationProgress: GamificationProgress? = null

    fun openPoi(poi: ProfileRiverExperienceViewModel) {
        router.openPoiDetail(poi.id, poi.imageUrl, poi.name)
    }

    /**
     * The mission id goes to the content screen as its single "mission_id" extra.
     */
    fun onSearchClick(missionId: String) {
        val bundle = HashMap<String, Any>()
        with(bundle) { put("mission_id", missionId) }

        router.openContentWithExtras(1054, ContentTab.MISSION_POIS, bundle)
    }

    fun onAddClick(cityName: String, cityId: String,
                   totalExperiences: Int, level: Int) {
        // A city id of "-1" stands for the discoverer mission instead of a city mission
        addExperiencesToMissionButtonClickTrackEvent.setEventProperties(
                cityId, totalExperiences, level, Section.MISSION_DETAIL,
                if ("-1" == cityId) DISCOVERER else CITY
        ).send()
        // An empty city name opens the discover mission tab; otherwise the city id is appended to
        // URL_REVIEW, so city id 42 opens that prefix followed by 42.
        if (cityName.isEmpty())
            router.openContentWithInitBy(InitBy.MISSION_DETAIL.toString(), "", ContentTab.DISCOVER_MISSION)
        else
            router.openDeepLink(URL_REVIEW + cityId)
    }

    fun getMissionInfo(missionId: String) {
        this.missionId = missionId
        // Local to this call, so each getMissionInfo call sends at most one page view even when
        // the callbacks fire again.
        var pageViewSent = false
        getMissionExperiences.load(missionId, object : CollectionCallback<ProfileRiverExperienceViewModel> {
            override fun onSuccess(result: MutableCollection<ProfileRiverExperienceViewModel>?) {
                // The store tells its listener after each later change too, also once this page is
                // gone: then there is no view to show them.
                if (getView() == null) return
                // The cast expects an ArrayList; any other collection type would throw
                // ClassCastException.
                getView().setData(result as ArrayList<ProfileRiverExperienceViewModel>)
                missionExperiences = result

                // Progress is requested only after experiences arrive, and again after every later
                // experiences update.
                getMission.load(missionId, object : ApiCallback<GamificationProgress> {

                    override fun onSuccess(result: GamificationProgress) {
                        if (getView() == null) return
                        gamificationProgress = result
                        getView().setHeader(result)
                        // Stops repeat page views when progress is delivered again after a later
                        // update.
                        if (!pageViewSent) {
                            pageViewSent = true
                            sendPageView()
                        }
                    }

                })
            }

        })
    }

    /**
     * Level is sent 1-based: a level index of 0 reports level 1. The experience count
     * falls back to 0 if none were stored.
     */
    private fun sendPageView() {
        // gamificationProgress is non-null here because the only caller runs right after storing
        // it; the mission type follows the same "-1" rule as onAddClick.
        missionDetailPageView.setEventProperties(
                missionId,
                if ("-1" == missionId) DISCOVERER else CITY,
                missionExperiences?.size ?: 0,
                gamificationProgress!!.levelIndex + 1,
                Section.MISSION_DETAIL
        ).send()
    }

    private companion object {
        val DISCOVERER = "discoverer"
        val CITY = "city"
        /**
         * Review deep link prefix with the init source built in; onAddClick appends the city id.
         */
        val URL_REVIEW = "evsavel://review_poi_with_init_by/${InitBy.MISSION_DETAIL}/"
    }
}
