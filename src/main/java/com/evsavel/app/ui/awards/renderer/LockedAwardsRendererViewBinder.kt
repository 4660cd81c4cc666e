/*
 * ButterKnife view binder for LockedAwardsRenderer. bind finds the six views in source by id and
 * assigns them to the matching fields, and unbind clears the same fields. findRequiredView fails,
 * naming the quoted field, when an id is not found in source. unbind reaches the fields by name
 * through reflection, so those names must match the property names.
 */
package com.evsavel.app.ui.awards.renderer

import com.evsavel.app.R
import butterknife.ButterKnife

open class `LockedAwardsRenderer$$ViewBinder`<T : LockedAwardsRenderer> : ButterKnife.ViewBinder<T> {

    override fun bind(finder: ButterKnife.Finder, target: T, source: Any) {
        target.lockedAwards = finder.findRequiredView(source, R.id.locked_awards,
                "field 'lockedAwards'")
        target.unlockedAwards = finder.findRequiredView(source, R.id.unlocked_awards,
                "field 'unlockedAwards'")
        target.progress = finder.findRequiredView(source, R.id.progress,
                "field 'progress'")
        // castView converts the found view to the TextView or RecyclerView type the field
        // declares. The three plain View fields take the found view as it is.
        target.awardsList = finder.castView(finder.findRequiredView(source, R.id.awards_list,
                "field 'awardsList'"), R.id.awards_list, "field 'awardsList'")
        target.title = finder.castView(finder.findRequiredView(source, R.id.locked_title,
                "field 'title'"), R.id.locked_title, "field 'title'")
        target.subtitle = finder.castView(finder.findRequiredView(source, R.id.locked_subtitle,
                "field 'subtitle'"), R.id.locked_subtitle, "field 'subtitle'")
    }

    override fun unbind(target: T) {
        // lateinit properties can't be set to null from Kotlin, so their public backing fields are cleared directly
        val type = LockedAwardsRenderer::class.java
        type.getField("lockedAwards").set(target, null)
        type.getField("unlockedAwards").set(target, null)
        type.getField("progress").set(target, null)
        type.getField("awardsList").set(target, null)
        type.getField("title").set(target, null)
        type.getField("subtitle").set(target, null)
    }
}
