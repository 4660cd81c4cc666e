/*
 * Dagger binding that builds MissionDetailPresenter by hand. attach resolves one binding per
 * constructor argument plus a members binding for BasePresenter, and getDependencies reports them
 * to the graph. get constructs the presenter and then fills in the inherited members. The linker
 * must call attach before get or injectMembers, since the lateinit bindings stay unset until then.
 */
package com.evsavel.app.ui.missions.detail

import com.evsavel.app.base.BasePresenter
import com.evsavel.app.core.tracking.events.gamification.AddExperiencesToMissionButtonClickTrackEvent
import com.evsavel.app.core.tracking.events.gamification.MissionDetailPageView
import com.evsavel.app.navigation.Router

import dagger.internal.Linker

import dagger.internal.Binding
import com.evsavel.app.features.gamification.GetMission
import com.evsavel.app.features.gamification.GetMissionExperiences

/**
 * Registered under both the provide key and the members key; false marks it as not a singleton, so
 * each get builds a new presenter.
 */
class `MissionDetailPresenter$$InjectAdapter` : Binding<MissionDetailPresenter>(
        "com.evsavel.app.ui.missions.detail.MissionDetailPresenter",
        "members/com.evsavel.app.ui.missions.detail.MissionDetailPresenter",
        false,
        MissionDetailPresenter::class.java) {
    override fun get(): MissionDetailPresenter {
        return createPresenter()
    }

    /**
     * Only the BasePresenter members are injected here; the constructor arguments come through
     * get.
     */
    override fun injectMembers(o: MissionDetailPresenter) {
        injectPresenter(o)
    }

    private lateinit var getMissionExperiencesBinding: Binding<GetMissionExperiences>
    private lateinit var getMissionBinding: Binding<GetMission>
    private lateinit var routerBinding: Binding<Router>
    private lateinit var missionDetailPageViewBinding: Binding<MissionDetailPageView>
    private lateinit var addExperiencesBinding: Binding<AddExperiencesToMissionButtonClickTrackEvent>
    private lateinit var basePresenterBinding: Binding<BasePresenter<*>>

    /**
     * Each dependency is looked up by its class-name key, with MissionDetailPresenter as the class
     * that requires it.
     */
    override fun attach(linker: Linker) {
        getMissionExperiencesBinding = linker.requestBinding("com.evsavel.app.features.gamification.GetMissionExperiences", MissionDetailPresenter::class.java, javaClass.classLoader) as Binding<GetMissionExperiences>
        getMissionBinding = linker.requestBinding("com.evsavel.app.features.gamification.GetMission", MissionDetailPresenter::class.java, javaClass.classLoader) as Binding<GetMission>
        routerBinding = linker.requestBinding("com.evsavel.app.navigation.Router", MissionDetailPresenter::class.java, javaClass.classLoader) as Binding<Router>
        missionDetailPageViewBinding = linker.requestBinding("com.evsavel.app.core.tracking.events.gamification.MissionDetailPageView", MissionDetailPresenter::class.java, javaClass.classLoader) as Binding<MissionDetailPageView>
        addExperiencesBinding = linker.requestBinding("com.evsavel.app.core.tracking.events.gamification.AddExperiencesToMissionButtonClickTrackEvent", MissionDetailPresenter::class.java, javaClass.classLoader) as Binding<AddExperiencesToMissionButtonClickTrackEvent>
        // Unlike the others, this asks for the members key of BasePresenter, with the last two
        // flags false and true, so the base class need not declare injected fields itself.
        basePresenterBinding = linker.requestBinding("members/com.evsavel.app.base.BasePresenter", MissionDetailPresenter::class.java, javaClass.classLoader, false, true) as Binding<BasePresenter<*>>
    }

    /**
     * The first set holds what get needs to construct the presenter; the second holds what
     * injectMembers alone needs.
     */
    override fun getDependencies(set: MutableSet<Binding<*>>, set2: MutableSet<Binding<*>>) {
        set.add(getMissionExperiencesBinding)
        set.add(getMissionBinding)
        set.add(routerBinding)
        set.add(missionDetailPageViewBinding)
        set.add(addExperiencesBinding)
        set2.add(basePresenterBinding)
    }

    /**
     * Arguments are passed in the order of the presenter's constructor parameters; base members
     * are injected after construction, so the presenter is returned fully set up.
     */
    fun createPresenter(): MissionDetailPresenter {
        val result = MissionDetailPresenter(getMissionExperiencesBinding.get(), getMissionBinding.get(), routerBinding.get(), missionDetailPageViewBinding.get(), addExperiencesBinding.get())
        injectPresenter(result)
        return result
    }

    fun injectPresenter(presenter: MissionDetailPresenter) {
        basePresenterBinding.injectMembers(presenter)
    }
}
