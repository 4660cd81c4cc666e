/*
 * Dagger binding that creates and member-injects MissionDetailFragment. It hands all field
 * injection to the BaseMVPFragment members binding, which it fetches in attach. get and
 * newInstance build a new fragment and then inject it, while injectMembers injects an existing
 * fragment.
 */
package com.evsavel.app.ui.missions.detail

import com.evsavel.app.base.BaseMVPFragment

import dagger.internal.Linker

import dagger.internal.Binding

class `MissionDetailFragment$$InjectAdapter` : Binding<MissionDetailFragment>("com.evsavel.app.ui.missions.detail.MissionDetailFragment", "members/com.evsavel.app.ui.missions.detail.MissionDetailFragment", false, MissionDetailFragment::class.java) {

    private var superAdapter: Binding<BaseMVPFragment>? = null

    override fun get(): MissionDetailFragment {
        return newInstance()
    }

    override fun injectMembers(`object`: MissionDetailFragment) {
        injectFragment(`object`)
    }

    override fun attach(linker: Linker) {
        // Must run before injectMembers or newInstance. The linker answers null until the base binding
        // is linked, and then calls attach again.
        superAdapter = linker.requestBinding("members/com.evsavel.app.base.BaseMVPFragment", MissionDetailFragment::class.java, javaClass.classLoader, false, true) as Binding<BaseMVPFragment>?
    }

    override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
        // Listing the base members binding as a dependency lets the linker resolve it before
        // injection. The !! throws if attach has not yet supplied that binding.
        injectMembersBindings.add(superAdapter!!)
    }

    fun newInstance(): MissionDetailFragment {
        val result = MissionDetailFragment()
        injectFragment(result)
        return result
    }

    fun injectFragment(`object`: MissionDetailFragment) {
        superAdapter!!.injectMembers(`object`)
    }
}
