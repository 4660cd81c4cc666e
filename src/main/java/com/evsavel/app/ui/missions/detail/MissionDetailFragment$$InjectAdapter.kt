package com.evsavel.app.ui.missions.detail

import com.evsavel.app.base.BaseMVPFragment

import dagger.internal.Linker

import dagger.internal.Binding

/**
 * The fragment declares no injected fields of its own, so member injection goes entirely to
 * BaseMVPFragment's members binding.
 */
class `MissionDetailFragment$$InjectAdapter` : Binding<MissionDetailFragment>("com.evsavel.app.ui.missions.detail.MissionDetailFragment", "members/com.evsavel.app.ui.missions.detail.MissionDetailFragment", false, MissionDetailFragment::class.java) {

    private lateinit var superAdapter: Binding<BaseMVPFragment<*, *>>

    override fun get(): MissionDetailFragment {
        return newInstance()
    }

    override fun injectMembers(`object`: MissionDetailFragment) {
        injectFragment(`object`)
    }

    override fun attach(linker: Linker) {
        // Must run before injectMembers or newInstance, since superAdapter is lateinit.
        superAdapter = linker.requestBinding("members/com.evsavel.app.base.BaseMVPFragment", MissionDetailFragment::class.java, javaClass.classLoader, false, true) as Binding<BaseMVPFragment<*, *>>
    }

    override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
        // Registered as a members-injection dependency so the linker attaches the base binding
        // too.
        injectMembersBindings.add(superAdapter)
    }

    fun newInstance(): MissionDetailFragment {
        val result = MissionDetailFragment()
        injectFragment(result)
        return result
    }

    fun injectFragment(`object`: MissionDetailFragment) {
        superAdapter.injectMembers(`object`)
    }
}
