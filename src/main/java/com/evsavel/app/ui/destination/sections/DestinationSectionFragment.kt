/*
 * Displays one section of a destination and relays user actions to a DestinationSectionPresenter.
 * onViewCreated sets up the toolbar, asks the presenter for content using the fragment arguments,
 * and prepares the injected header and body renderers. The presenter then calls back view methods
 * such as showInfo, renderBricks, showPictures and setCategoriesInfo, which hand data to the
 * renderers together with listeners that route clicks back to the presenter. showInfo stores the
 * destination name, level and id that later callbacks and click handlers read, so those paths
 * depend on it having run. A RESULT_OK activity result repeats the renderer setup and the content
 * request.
 */
package com.evsavel.app.ui.destination.sections

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.CoordinatorLayout
import android.support.design.widget.Snackbar
import android.support.v4.widget.NestedScrollView
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import com.azoft.carousellayoutmanager.CarouselLayoutManager
import com.evsavel.app.R
import com.evsavel.app.base.BaseActivity
import com.evsavel.app.base.BaseMVPFragment
import com.evsavel.app.base.BaseView
import com.evsavel.app.core.tracking.parameters.InitBy
import com.evsavel.app.ui.base.MiniViewModel
import com.evsavel.app.ui.base.RiverMiniViewModel
import com.evsavel.app.ui.destination.model.BlockType
import com.evsavel.app.ui.destination.model.DestinationContent
import com.evsavel.app.ui.destination.model.DestinationMini
import com.evsavel.app.ui.destination.model.PictureViewModel
import com.evsavel.app.ui.destination.model.Type
import com.evsavel.app.ui.destination.renderers.DestinationContentItemListener
import com.evsavel.app.ui.destination.renderers.DestinationSectionBodyRenderer
import com.evsavel.app.ui.destination.renderers.DestinationSectionHeaderRenderer
import com.evsavel.app.ui.destination.sections.renderers.GalleryRenderer
import com.evsavel.app.ui.downloadSaveAndShare.ButtonPresenter
import com.evsavel.app.ui.poi.model.PoiMini
import com.evsavel.app.ui.tours.TourClickListener
import com.evsavel.app.ui.tours.model.BrickViewModel
import com.evsavel.app.ui.tours.model.DestinationCategoryViewModel
import com.evsavel.app.ui.tours.model.TourMiniViewModel
import com.evsavel.app.ui.tours.renderers.BricksRenderer

import java.util.ArrayList
import java.util.HashMap

import javax.inject.Inject

import unnamed.BricksCarouselListener
import com.evsavel.app.ui.downloadSaveAndShare.DownloadButtonPresenter
import com.evsavel.app.ui.downloadSaveAndShare.DownloadState
import unnamed.PoiCategory
import com.evsavel.app.ui.poi.renderers.SavePoiSnackBar
import com.evsavel.app.ui.poi.renderers.SavePoiSnackBarListener
import unnamed.hide

class DestinationSectionFragment : BaseMVPFragment(), DestinationSectionView,
    TourClickListener {

    /**
     * SECTION_TAG values compared in onPrepareOptionsMenu, plus the keys read from the fragment
     * arguments.
     */
    companion object {
        const val TOSEE = "tosee"
        const val EAT = "eat"
        const val TITLE = "title"
        const val TODO = "todo"
        const val SLEEP = "sleep"
        const val SLEEP_ALL = "sleep_all"
        const val DESTINATION_NAME = "destination_name"

        const val INIT_BY = "init_by"
        const val DESTINATION_ID = "destination_id"
        const val SECTION_ID = "section_id"
        const val ALL = "all"
        const val SECTION_TAG = "section_tag"
        const val ACTIVITY_CATEGORY = "activity_category"
        const val LEVEL = "level"
    }

    @Inject lateinit var destinationSectionBodyRenderer: DestinationSectionBodyRenderer
    @Inject lateinit var destinationSectionHeaderRenderer: DestinationSectionHeaderRenderer
    @Inject lateinit var galleryRenderer: GalleryRenderer
    @Inject lateinit var savePoiSnackBar: SavePoiSnackBar
    @Inject lateinit var downloadPresenter: DownloadButtonPresenter

    /**
     * Casts the base class presenter on each access; the cast holds because createPresenter
     * returns a DestinationSectionPresenter.
     */
    private val presenter: DestinationSectionPresenter
        get() = super.presenter as DestinationSectionPresenter

    /**
     * These three lateinit fields are set only in showInfo; reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var destinationName: String
    private lateinit var destinationLevel: String
    private lateinit var destinationId: String
    /**
     * Stays null until setCategoriesInfo runs; while it is null, the filter menu item does
     * nothing.
     */
    private var categories: HashMap<DestinationCategoryViewModel, List<DestinationCategoryViewModel>>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Inflating with a null root means the container's layout parameters are not applied to
        // the returned view.
        return inflater.inflate(R.layout.fragment_destination_section, null, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        getContent()
        setupRenderers(view)
        setHasOptionsMenu(true)
    }

    private fun setupRenderers(view: View) {
        destinationSectionHeaderRenderer.setUp(view)
        destinationSectionBodyRenderer.setUp(view)
    }

    /**
     * Missing arguments fall back to "" for the deep link, "deeplink" for INIT_BY, 0 for
     * SECTION_ID and false for the booleans, while DESTINATION_ID, SECTION_TAG and LEVEL may be
     * null.
     */
    private fun getContent() {
        presenter.getContent(
            arguments!!.getString("deep_link_uri", ""),
            arguments!!.getString(INIT_BY, "deeplink"),
            arguments!!.getString(DESTINATION_ID),
            arguments!!.getString(SECTION_TAG),
            arguments!!.getString(LEVEL),
            arguments!!.getInt(SECTION_ID),
            false,
            -1,
            arguments!!.getBoolean("url_deeplink", false),
            false,
            arguments!!.getBoolean("is_region")
        )
    }

    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_gallery, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        val menuItem = menu.findItem(R.id.location)

        val type = arguments!!.getString(SECTION_TAG)
        menuItem!!.isVisible = !listOf(
            TODO, SLEEP, SLEEP_ALL, ACTIVITY_CATEGORY
        ).contains(type)
        super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> activity?.finish()
            // Inside run, this refers to the categories map, which is passed to openFilters.
            // Without a destination id argument, an error snackbar is shown instead.
            R.id.filter ->
                categories?.run {
                    if (arguments!!.getString(DESTINATION_ID) != null) {
                        val type = arguments!!.getString(SECTION_TAG)
                        val destinationId = arguments!!.getString(DESTINATION_ID)
                        val level = arguments!!.getString(LEVEL)

                        presenter.openFilters(type, destinationId, destinationName, level, this)
                    } else {
                        showErrorMessage()
                    }
                }
            // Keeps only blocks whose contentType maps to Type.POI and whose first item is not a
            // hotel; the && stops content[0] from being read on non-POI blocks. For example, POI
            // restaurants, POI hotels and a tour block yield only the restaurants. Each kept block
            // becomes a RiverMiniViewModel named by the block, or "" when the name is null.
            R.id.location -> {
                val contentMap = destinationSectionBodyRenderer.getContent()
                val mapDestinationBlocks = contentMap.filter {
                    // An empty POI block would throw here, and so would a first item that is not a
                    // PoiMini.
                    Type.POI == Type.fromValue(it.contentType) && (it.content[0] as PoiMini).category != PoiCategory.HOTEL
                }
                var blockList = ArrayList<RiverMiniViewModel>()
                mapDestinationBlocks.forEach { blockList.add(RiverMiniViewModel(it.name.orEmpty(), ArrayList<MiniViewModel>(it.content as List<MiniViewModel>))) }
                val title = getString(R.string.map_of)

                presenter.openMap(blockList, title)
            }
        }
        return false
    }

    private fun setupToolbar() {
        // Throws ClassCastException if the host activity is not a BaseActivity. The search text
        // comes from the activity intent extras rather than the fragment arguments.
        with(activity as BaseActivity) {
            setSupportActionBar(activity!!.findViewById(R.id.toolbar))
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            val searcherView = activity!!.findViewById<TextView>(R.id.searcherText)
            searcherView!!.text = this.intent.extras!!.getString(DESTINATION_NAME, "")
            activity!!.findViewById<RelativeLayout>(R.id.searcher)!!.setOnClickListener { presenter.openSearch() }
        }
    }

    /**
     * Tile clicks pass the destinationId field, so they require showInfo to have run first.
     */
    override fun renderTiles(bricks: List<BrickViewModel>) {
        destinationSectionHeaderRenderer.renderTiles(bricks,
            object : BricksRenderer.OnBrickClick {
                override fun onClick(riverTitle: String, categoryType: String) {
                    openBrickSection(riverTitle, categoryType, destinationId)
                }
            })
    }

    override fun renderBricks(bricks: List<BrickViewModel>) {
        destinationSectionHeaderRenderer.renderBricks(bricks,
            object : BricksRenderer.OnBrickClick {
                override fun onClick(riverTitle: String, categoryType: String) {
                    openBrickSection(riverTitle, categoryType, destinationId)
                }
            }, object : BricksCarouselListener.OnBrickScroll {
            // Maps the child's layout position to an index into bricks, which assumes the carousel
            // shows the list in order and in full.
            override fun onScroll(rv: RecyclerView, layoutManager: CarouselLayoutManager, v: View) {
                val pos = rv.getChildLayoutPosition(v)
                val brick = bricks[pos]
                presenter.onSectionClick(
                    InitBy.BRICK,
                    arguments!!.getString(DESTINATION_ID, destinationId),
                    destinationName,
                    arguments!!.getString(LEVEL, destinationLevel),
                    brick.categoryType,
                    brick.categoryId,
                    brick.name,
                    arrayListOf()
                )
            }
        })
    }

    /**
     * Adds destinationName to the header, so this must be called after showInfo.
     */
    override fun renderHeader(title: String, subtitulo: String, contactColor: Int) {
        destinationSectionHeaderRenderer.renderHeader(
            title,
            subtitulo,
            contactColor,
            destinationName
        )
    }

    override fun setCategoriesInfo(categories: HashMap<DestinationCategoryViewModel, List<DestinationCategoryViewModel>>) {
        this.categories = categories
    }

    /**
     * Stores the destination fields first, because the listeners created below and later callbacks
     * such as showDescription and showPictures read them.
     */
    override fun showInfo(destination: DestinationContent, isLogged: Boolean) {
        destinationName = destination.destinationName
        destinationLevel = destination.level
        destinationId = destination.id
        // first throws NoSuchElementException when the content has no DOWNLOAD block.
        val downloadContentBlock = destination.content.first { BlockType.DOWNLOAD.toString() == it.blockType }

        // Prefers the block's sectionId, then the id argument, then destination.id. For example,
        // with a null sectionId, no argument and an id of "d1", the result is "d1".
        val downloadId =  downloadContentBlock.sectionId ?: arguments!!.getString(DESTINATION_ID, destination.id)
        val downloadName = arguments!!.getString(DESTINATION_NAME, destinationName)
        val downloadLevel = arguments!!.getString(LEVEL, destination.level)
        val sectionTag = arguments!!.getString(SECTION_TAG, destination.section)
        // The state is built from whether the block has its own sectionId and from its downloaded
        // flag.
        val downloadState = DownloadState.create(downloadContentBlock.sectionId != null, downloadContentBlock.downloaded)

        downloadPresenter.setup(downloadId, downloadName, downloadLevel, sectionTag, downloadState)
        with(destinationSectionBodyRenderer) {
            // An unchecked cast lets the renderer drive the same presenter that was configured
            // just above.
            setDownloadPresenter(this@DestinationSectionFragment.downloadPresenter as ButtonPresenter<BaseView>)
            renderContent(ArrayList(destination.content), isLogged,
            object : DestinationContentItemListener {

                // Level is read without a fallback, so it can be null here, unlike in the brick
                // handlers.
                override fun onMoreClick(blockName: String, blockType: String, blockSubType: String?, content: List<Any>) {
                    presenter.onSectionClick(
                        InitBy.RIVER,
                        arguments!!.getString(DESTINATION_ID, destination.id),
                        destinationName,
                        arguments!!.getString(LEVEL), blockType,
                        blockSubType,
                        blockName, content
                    )
                }

                override fun onTourClick(tour: TourMiniViewModel) {
                    presenter.onTourClick(tour.id, tour.name, tour.providerName, tour.status)
                }

                override fun onDestinationItemClick(content: DestinationMini) {
                    presenter.onDestinationClick(content.id, content.title, content.level)
                }

                override fun onPoiItemClick(contentId: String, name: String, type: String, isSavePoiInfo: Boolean) {
                    presenter.onPoiClick(contentId, name, type, isSavePoiInfo)
                }

                override fun savePoi(contentId: String, name: String) {
                    presenter.savePoi(contentId, name)
                }

                override fun onListItemClick(contentId: String, name: String, type: String) {
                    presenter.onListClick(contentId, name, type)
                }
            }
        ) }

        // Hides the loading overlay only after content is rendered; the view!! throws if the view
        // was already destroyed.
        val progressLayer = view!!.findViewById<View>(R.id.progressLayer)
        progressLayer!!.hide()
    }

    override fun showDescription(description: String) {
        val someInteresting = getString(R.string.about_destination, destinationName)
        destinationSectionBodyRenderer.renderDescription(description, someInteresting)
    }

    /**
     * The click position indexes into the pictures list, and openGallery receives that position
     * with the id falling back to destinationId.
     */
    override fun showPictures(pictures: ArrayList<PictureViewModel>) {
        val view = view!!.findViewById<View>(R.id.gallery)
        this.galleryRenderer.render(pictures, view, destinationName, object : GalleryRenderer.OnImageClick {
            override fun onImageClick(position: Int) {
                presenter.openGallery(arguments!!.getString(DESTINATION_ID, destinationId),
                    destinationName,
                    arguments!!.getString(SECTION_TAG),
                    arguments!!.getString(LEVEL), position)
            }
        })
    }

    /**
     * Finishes the activity on any dismissal, whether it times out or is swiped away; nothing is
     * shown if mainContent is not in the layout.
     */
    override fun showError() {
        val mainContent = view!!.findViewById<CoordinatorLayout>(R.id.mainContent)
        mainContent?.run {
            Snackbar.make(mainContent, R.string.general_error, Snackbar.LENGTH_SHORT)
                .addCallback(object : Snackbar.Callback() {
                    override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                        super.onDismissed(transientBottomBar, event)
                        activity?.finish()
                    }
                }).show()
        }
    }

    /**
     * Shows the same message as showError but leaves the activity open; the filter path uses it.
     */
    override fun showErrorMessage() {
        val mainContent = view!!.findViewById<CoordinatorLayout>(R.id.mainContent)
        mainContent?.run {
            Snackbar.make(mainContent, R.string.general_error, Snackbar.LENGTH_SHORT)
                .show()
        }
    }

    /**
     * Handles TourClickListener clicks with only id and name, while tours in the body renderer go
     * through presenter.onTourClick with provider and status too.
     */
    override fun onTourClick(tour: TourMiniViewModel) {
        presenter.openTour(tour.id, tour.name)
    }

    /**
     * Passes "0" as the category id and omits the content list. The destinationId parameter
     * shadows the field of the same name.
     */
    private fun openBrickSection(brickCategory: String, categoryType: String, destinationId: String) {
        presenter.onSectionClick(
            InitBy.BRICK,
            arguments!!.getString(DESTINATION_ID, destinationId),
            destinationName,
            arguments!!.getString(LEVEL),
            categoryType,
            "0",
            brickCategory
        )
    }

    /**
     * Fetches the presenter from the host activity's object graph, so the context must be a
     * BaseActivity.
     */
    override fun createPresenter(): DestinationSectionPresenter {
        return (context as BaseActivity)
            .activityObjectGraph.get(DestinationSectionPresenter::class.java)
    }

    /**
     * An empty list means this fragment adds no modules of its own to the graph.
     */
    override fun getModules(): MutableList<Any> {
        return ArrayList()
    }

    override fun onNewListCreated(listName: String) {
        presenter.openListDialog(listName)
    }

    /**
     * Anchors the snackbar to the content scroll view; tapping its card opens the profile.
     */
    override fun onPoiSaved(contentId: String) {
        with(view!!) {
            val scrollView = findViewById<NestedScrollView>(R.id.contentScrollView)
            scrollView.run {
                savePoiSnackBar.show(scrollView, contentId, object : SavePoiSnackBarListener {
                    override fun onCardClick() {
                        presenter.openProfile()
                    }
                })
            }
        }
    }

    /**
     * On RESULT_OK, sets the renderers up again and reloads the content; other result codes are
     * ignored whatever the request code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            setupRenderers(view!!)
            getContent()
        }
    }

    /**
     * Releases both renderers before the base class tears down the view; they are set up again in
     * onViewCreated or after an OK result.
     */
    override fun onDestroyView() {
        destinationSectionBodyRenderer.onDestroy()
        destinationSectionHeaderRenderer.onDestroy()
        super.onDestroyView()
    }
}
