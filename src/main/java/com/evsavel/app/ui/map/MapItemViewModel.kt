/*
 * Pairs a map item type with its view model; both fields are private.
 */
package com.evsavel.app.ui.map

import com.evsavel.app.ui.base.MiniViewModel
import com.evsavel.app.ui.destination.map.model.MapItemType

data class MapItemViewModel<out T : MiniViewModel>(
    private val type: MapItemType,
    private val item: T
)
