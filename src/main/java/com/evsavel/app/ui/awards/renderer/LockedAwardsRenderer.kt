/*
 * Drives the locked-awards part of a screen. inflate must run first, with a view that contains the
 * bound ids. It binds the @Bind fields through ButterKnife, builds an empty award list whose rows
 * are drawn by AwardRenderer, and hides the unlocked section. render then shows the locked
 * section, fills the title and subtitle, passes the awards to the list adapter, and hides the
 * progress view.
 */
package com.evsavel.app.ui.awards.renderer

import com.evsavel.app.R
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import butterknife.Bind
import butterknife.ButterKnife
import com.google.common.collect.Lists
import com.evsavel.app.ui.awards.adapter.AwardActionListener
import com.evsavel.app.ui.awards.adapter.AwardRenderer
import com.evsavel.app.ui.awards.model.AwardViewModel
import com.evsavel.app.ui.awards.model.AwardsLockedInfo
import com.pedrogomez.renderers.RVRendererAdapter
import javax.inject.Inject
import unnamed.DisplayUtils
import com.pedrogomez.renderers.RendererBuilder
import unnamed.SpacingItemDecoration
import com.pedrogomez.renderers.ListAdapteeCollection
import unnamed.ViewUtils

class LockedAwardsRenderer @Inject constructor() {

    @Bind(R.id.awards_list) lateinit var awardsList: RecyclerView

    @Bind(R.id.progress) lateinit var progress: View

    @Bind(R.id.locked_awards) lateinit var lockedAwards: View
    @Bind(R.id.unlocked_awards) lateinit var unlockedAwards: View

    @Bind(R.id.locked_title) lateinit var title: TextView
    @Bind(R.id.locked_subtitle) lateinit var subtitle: TextView


    fun inflate(view: View, awardActionListener: AwardActionListener) {
        // This must come before initRecycler, which reads awardsList. Calling render without
        // inflate fails on the unset lateinit fields.
        ButterKnife.bind(this, view)
        initRecycler(awardActionListener)
        ViewUtils.hide(unlockedAwards)
    }

    private fun initRecycler(listener: AwardActionListener) {
        awardsList.layoutManager = LinearLayoutManager(awardsList.context, LinearLayoutManager.VERTICAL, false)
        // The 16 dp gap is converted to pixels before it is given to the row spacing decoration.
        val spacing = DisplayUtils.dpToPx(awardsList.context, 16)
        awardsList.addItemDecoration(SpacingItemDecoration(spacing))
        // With nested scrolling off, the list does not pass nested scroll events to a scrolling
        // parent.
        awardsList.isNestedScrollingEnabled = false
        // Every row shares this one listener. The adapter starts with an empty list until render
        // supplies awards.
        awardsList.adapter = RVRendererAdapter(RendererBuilder(AwardRenderer(listener)), ListAdapteeCollection(Lists.newArrayList()))
        awardsList.isNestedScrollingEnabled = false
        awardsList.setHasFixedSize(true)
    }

    fun render(awardsInfo: AwardsLockedInfo) {
        ViewUtils.show(lockedAwards)
        title.text = awardsInfo.title
        subtitle.text = awardsInfo.subtitle
        // This unchecked cast holds only because initRecycler installed this adapter type.
        val list = awardsList.adapter as RVRendererAdapter<AwardViewModel>
        list.diffUpdate(awardsInfo.awards)
        ViewUtils.hide(progress)
    }

}
