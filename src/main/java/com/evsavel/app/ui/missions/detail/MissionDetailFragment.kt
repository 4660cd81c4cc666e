/*
 * Shows one mission's detail screen: a toolbar, a level header, a progress bar and a grid of saved
 * experiences. onCreateView reads the mission id and binds the views. onActivityCreated then
 * builds the toolbar and the grid adapter before asking the presenter for data. The presenter
 * answers through setData, which fills the grid, and setHeader, which derives the level from the
 * grid's item count. Clicks on the grid, the add button and the menu all go back to the presenter.
 * A mission id of "-1" switches the layout and text handling to a favorites variant.
 */
package com.evsavel.app.ui.missions.detail

import android.os.Bundle
import android.support.v4.widget.NestedScrollView
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import butterknife.Bind
import butterknife.ButterKnife
import butterknife.OnClick

import com.google.common.collect.Lists
import com.evsavel.app.R
import com.evsavel.app.base.BaseActivity
import com.evsavel.app.base.BaseMVPFragment
import com.evsavel.app.components.LevelView
import com.evsavel.app.components.ProfileExperiencesRiver
import com.evsavel.app.components.ProgressStepBar
import com.evsavel.app.model.viewmodel.ProfileRiverExperienceViewModel
import com.evsavel.app.ui.poi.renderers.ProfileRiverExperienceRenderer

import java.util.ArrayList

import javax.inject.Inject

import com.evsavel.app.features.gamification.bundle_model.GamificationProgress
import com.pedrogomez.renderers.RendererBuilder
import com.pedrogomez.renderers.RVRendererAdapter
import unnamed.SpacingItemDecoration
import unnamed.StaggeredFadeItemAnimator
import com.pedrogomez.renderers.ListAdapteeCollection

class MissionDetailFragment @Inject constructor() : BaseMVPFragment(), MissionDetailView {

    /**
     * Taken from the "mission_id" argument, with "" when the argument is absent. "-1" selects the
     * favorites layout, skips the city substitution in setHeader and makes addExperienceClick send
     * an empty name.
     */
    private lateinit var missionId: String

    private var missionName: String? = null

    /**
     * Written only by setHeader and sent to the presenter on add clicks, so it stays 0 until a
     * header has been shown.
     */
    private var missionLevel: Int = 0

    @Bind(R.id.pegi) lateinit var levelView: LevelView
    @Bind(R.id.descripcion) lateinit var description: TextView
    @Bind(R.id.mission_list) lateinit var recyclerView: RecyclerView
    @Bind(R.id.start_level) lateinit var startLevel: TextView
    @Bind(R.id.end_level) lateinit var endLevel: TextView
    @Bind(R.id.progress_bar) lateinit var progressStepBar: ProgressStepBar
    @Bind(R.id.toolbar) lateinit var toolbar: Toolbar
    @Bind(R.id.rootView) lateinit var rootView: RelativeLayout
    @Bind(R.id.nested_scrollview) lateinit var nestedScrollView: NestedScrollView
    @Bind(R.id.challenge_title) lateinit var challengeTitle: TextView

    override fun createPresenter(): MissionDetailPresenter {
        return scopedPresenter()
    }

    /**
     * Works only after setupRecyclerView has installed the RVRendererAdapter; before that the cast
     * fails.
     */
    private fun getRendererAdapter(): RVRendererAdapter<Any> {
        return recyclerView.adapter as RVRendererAdapter<Any>
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        missionId = arguments!!.getString("mission_id", "")
        val layoutResId = if ("-1" == missionId) R.layout.fragment_missions_detail_favorites else R.layout.fragment_missions_detail
        // Inflated with no parent, so the container's layout params are not applied to the root
        // view.
        val view = inflater.inflate(layoutResId, null, false)
        ButterKnife.bind(this, view)
        setHasOptionsMenu(true)
        return view
    }

    /**
     * The toolbar and adapter must exist before loadMission, because setData and setHeader read
     * the adapter.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupToolbar()
        setupRecyclerView()
        loadMission()
    }

    private fun loadMission() {
        (presenter as MissionDetailPresenter).getMissionInfo(missionId)
    }

    private fun setupToolbar() {
        missionName = arguments!!.getString("mission_name", "")
        toolbar.title = getString(R.string.mission_detail_title, missionName)
        val hostActivity: BaseActivity = activity as BaseActivity
        hostActivity.setSupportActionBar(toolbar)
        val actionBar = hostActivity.supportActionBar!!
        actionBar.setHomeAsUpIndicator(R.drawable.ic_back_normal)
        hostActivity.supportActionBar!!.setDisplayHomeAsUpEnabled(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_map_menu, menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // The search item is shown only while the grid has items.
        menu.findItem(R.id.search).isVisible = (recyclerView.adapter?.itemCount!! or 0) > 0
    }

    /**
     * Any item other than search, including the home/up arrow, finishes the host activity. Both
     * branches report the event as handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId != R.id.search) {
            activity!!.finish()
        } else {
            (presenter as MissionDetailPresenter).onSearchClick(missionId)
        }
        return true
    }

    override fun getModules(): List<Any> = listOf(MissionDetailModule())

    fun scopedPresenter(): MissionDetailPresenter =
            objectGraph.get(MissionDetailPresenter::class.java)

    override fun setData(pois: ArrayList<ProfileRiverExperienceViewModel>) {
        // The menu is re-prepared when the new or the previous list has items.
        if (pois.size > 0 || getRendererAdapter().itemCount > 0) {
            activity!!.supportInvalidateOptionsMenu()
        }

        // The whole list is replaced and the view scrolled back to the top, so a later setHeader
        // counts exactly this list.
        val adapter: RVRendererAdapter<Any> = getRendererAdapter()
        adapter.clear()
        adapter.addAll(pois)
        adapter.notifyDataSetChanged()
        nestedScrollView.scrollTo(0,0)
    }

    /**
     * The level comes from the adapter's item count, so it reflects the list last passed to
     * setData. For example, 12 items give progress 2, missionLevel 3, an end label of level 4 and
     * a marker value of 5 - 2 = 3.
     */
    override fun setHeader(missionData: GamificationProgress) {
        // Every five experiences make up one level
        val progress = getRendererAdapter().itemCount % 5
        val total = getRendererAdapter().itemCount
        missionLevel = total / 5 + 1
        val countLevel = missionLevel + 1
        progressStepBar.reset()
        progressStepBar.addSegments(5, progress)
        progressStepBar.height = 15

        // An empty grid shows level 0 instead of 1, while the labels still read levels 1 and 2.
        if(missionLevel == 1 && total == 0) {
            levelView.setLevel(0)
        }else{
            levelView.setLevel(missionLevel)
        }

        if ("-1" == missionId) {
            description.text = missionData.descriptionText
        } else {
            // The _CITY_ token is replaced with the mission name from the arguments. Favorites
            // keep the text unchanged.
            description.text = missionData.descriptionText.replace("_CITY_", missionName!!, false)
        }
        startLevel.text = getString(R.string.level_info, missionLevel)
        endLevel.text = getString(R.string.level_info, countLevel)
        challengeTitle.text = missionName
        progressStepBar.setInfoMarker(5, 5 - progress,missionLevel)
    }

    private fun setupRecyclerView() {
        val listener: ProfileExperiencesRiver.ProfileRiverListener = object : ProfileExperiencesRiver.ProfileRiverListener {
            override fun onPoiClick(poi: ProfileRiverExperienceViewModel) {
                (presenter as MissionDetailPresenter).openPoi(poi)
            }
        }
        val renderer = ProfileRiverExperienceRenderer(R.layout.view_poi_saved_tile, listener)

        val rendererBuilder = RendererBuilder(renderer)
        // The list starts empty; setData fills it later.
        val viewModelList = ListAdapteeCollection<Any>(Lists.newArrayList())
        val rendererAdapter = RVRendererAdapter<Any>(rendererBuilder, viewModelList)

        val spanCount = recyclerView.resources.getInteger(R.integer.saved_grid_columns)
        recyclerView.layoutManager = GridLayoutManager(recyclerView.context, spanCount)
        recyclerView.addItemDecoration(SpacingItemDecoration(recyclerView.context.resources.getDimension(R.dimen.saved_shapes).toInt()))
        recyclerView.adapter = rendererAdapter
        recyclerView.setHasFixedSize(true)
        // Nested scrolling is off, so the grid scrolls with the surrounding NestedScrollView
        // rather than by itself.
        recyclerView.isNestedScrollingEnabled = false

        val itemAnimator = StaggeredFadeItemAnimator()
        itemAnimator.setAnimationListener(RecyclerAnimationListener(recyclerView))
        recyclerView.itemAnimator = itemAnimator
    }

    @OnClick(R.id.add_button)
    fun addExperienceClick() {
        var name = challengeTitle.text.toString()

        if ("-1" == missionId) {
            name = ""
        }
        // The count falls back to 0 when no adapter is set. It goes to the presenter together with
        // the name, the id and the level that setHeader last computed.
        val countItems = recyclerView.adapter?.itemCount ?: 0
        (presenter as MissionDetailPresenter).onAddClick(name,missionId, countItems, missionLevel)
    }
}
