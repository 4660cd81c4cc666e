/*
 * Builds and field-injects DestinationSectionFragment for a Dagger 1 style object graph. The
 * linker first calls attach, which resolves one binding per injected field plus a members binding
 * for the BaseMVPFragment superclass, all looked up by fully qualified key strings.
 * getDependencies then reports those bindings so the graph can validate and link them. get and
 * injectMembers run only after attach, because every stored binding is dereferenced with !! and
 * would throw while still null.
 */
package com.evsavel.app.ui.destination.sections

import com.evsavel.app.base.BaseMVPFragment
import com.evsavel.app.ui.destination.renderers.DestinationSectionBodyRenderer
import com.evsavel.app.ui.destination.renderers.DestinationSectionHeaderRenderer
import com.evsavel.app.ui.destination.sections.renderers.GalleryRenderer

import dagger.internal.Linker

import dagger.internal.Binding
import com.evsavel.app.ui.downloadSaveAndShare.DownloadButtonPresenter
import com.evsavel.app.ui.poi.renderers.SavePoiSnackBar

/**
 * The first key asks for a provided instance and the "members/" key asks for field injection into
 * an existing instance; both name the same fragment class.
 */
class `DestinationSectionFragment$$InjectAdapter` : Binding<DestinationSectionFragment>("com.evsavel.app.ui.destination.sections.DestinationSectionFragment", "members/com.evsavel.app.ui.destination.sections.DestinationSectionFragment", false, DestinationSectionFragment::class.java) {

    private var destinationSectionHeaderRenderer: Binding<DestinationSectionHeaderRenderer>? = null
    private var destinationSectionBodyRenderer: Binding<DestinationSectionBodyRenderer>? = null
    private var galleryRenderer: Binding<GalleryRenderer>? = null
    private var savePoiSnackBar: Binding<SavePoiSnackBar>? = null
    private var downloadPresenter: Binding<DownloadButtonPresenter>? = null
    private var supertype: Binding<BaseMVPFragment>? = null

    /**
     * Each request is tagged with the fragment class as the requester. The types must match these
     * key strings exactly, or the unchecked casts fail later when get() is called.
     */
    override fun attach(linker: Linker) {
        destinationSectionHeaderRenderer = linker.requestBinding("com.evsavel.app.ui.destination.renderers.DestinationSectionHeaderRenderer", DestinationSectionFragment::class.java, javaClass.classLoader) as Binding<DestinationSectionHeaderRenderer>?
        destinationSectionBodyRenderer = linker.requestBinding("com.evsavel.app.ui.destination.renderers.DestinationSectionBodyRenderer", DestinationSectionFragment::class.java, javaClass.classLoader) as Binding<DestinationSectionBodyRenderer>?
        galleryRenderer = linker.requestBinding("com.evsavel.app.ui.destination.sections.renderers.GalleryRenderer", DestinationSectionFragment::class.java, javaClass.classLoader) as Binding<GalleryRenderer>?
        savePoiSnackBar = linker.requestBinding("com.evsavel.app.ui.poi.renderers.SavePoiSnackBar", DestinationSectionFragment::class.java, javaClass.classLoader) as Binding<SavePoiSnackBar>?
        downloadPresenter = linker.requestBinding("com.evsavel.app.ui.downloadSaveAndShare.DownloadButtonPresenter", DestinationSectionFragment::class.java, javaClass.classLoader) as Binding<DownloadButtonPresenter>?
        supertype = linker.requestBinding("members/com.evsavel.app.base.BaseMVPFragment", DestinationSectionFragment::class.java, javaClass.classLoader, false, true) as Binding<BaseMVPFragment>?
    }

    /**
     * Adds all six bindings to injectedBindings and leaves the bindings set untouched; the !!
     * throws if the graph passes null.
     */
    override fun getDependencies(bindings: MutableSet<Binding<*>?>?, injectedBindings: MutableSet<Binding<*>?>?) {
        injectedBindings!!.add(destinationSectionHeaderRenderer)
        injectedBindings.add(destinationSectionBodyRenderer)
        injectedBindings.add(galleryRenderer)
        injectedBindings.add(savePoiSnackBar)
        injectedBindings.add(downloadPresenter)
        injectedBindings.add(supertype)
    }

    /**
     * Creates the fragment with its no-argument constructor, then fills it through injectMembers,
     * so fields are populated before the instance is returned.
     */
    override fun get(): DestinationSectionFragment {
        val result = DestinationSectionFragment()
        injectMembers(result)
        return result
    }

    /**
     * Fills this class's five fields first and the superclass fields last; each get() asks its
     * binding for an instance.
     */
    override fun injectMembers(`object`: DestinationSectionFragment?) {
        `object`!!.destinationSectionHeaderRenderer = destinationSectionHeaderRenderer!!.get()
        `object`.destinationSectionBodyRenderer = destinationSectionBodyRenderer!!.get()
        `object`.galleryRenderer = galleryRenderer!!.get()
        `object`.savePoiSnackBar = savePoiSnackBar!!.get()
        `object`.downloadPresenter = downloadPresenter!!.get()
        supertype!!.injectMembers(`object`)
    }
}
