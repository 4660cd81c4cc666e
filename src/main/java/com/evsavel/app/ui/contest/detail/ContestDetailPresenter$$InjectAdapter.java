package com.evsavel.app.ui.contest.detail;

import com.evsavel.app.base.BasePresenter;
import com.evsavel.app.core.tracking.events.contest.ContestClickTrack;
import com.evsavel.app.core.tracking.events.gamification.AddExperiencesToMissionButtonClickTrackEvent;
import com.evsavel.app.navigation.Router;

import dagger.internal.Linker;

import java.util.Set;

import dagger.internal.Binding;
import com.evsavel.app.domain.challenges.GetContestExperiences;
import com.evsavel.app.domain.contest.use_cases.GetContestInfo;

/**
 * A {@code Binding<ContestDetailPresenter>} implementation which
 * injects the ContestDetailPresenter constructor
 * {@code ContestDetailPresenter(GetContestInfo,GetContestExperiences,ContestClickTrack,AddExperiencesToMissionButtonClickTrackEvent,Router)}.
 */
public final class ContestDetailPresenter$$InjectAdapter extends Binding<ContestDetailPresenter> {
    /**
     * Each binding is null until attach runs, so get and injectMembers must only be called after
     * linking.
     */
    private Binding<GetContestInfo> getContestInfo;
    private Binding<GetContestExperiences> getContestExperiences;
    private Binding<ContestClickTrack> contestClickTrack;
    private Binding<AddExperiencesToMissionButtonClickTrackEvent> addExperiencesToMissionButtonClickTrackEvent;
    private Binding<Router> router;
    /**
     * This is the binding for the members of BasePresenter, through which the presenter's
     * inherited fields are injected.
     */
    private Binding<BasePresenter> supertype;

    public ContestDetailPresenter$$InjectAdapter() {
        // The first key names the provided type. The second key, with the members/ prefix, names
        // its members injection.
        super("com.evsavel.app.ui.contest.detail.ContestDetailPresenter", "members/com.evsavel.app.ui.contest.detail.ContestDetailPresenter", false, ContestDetailPresenter.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependencies.
     * 
     * @param linker the linker used to obtain the bindings/providers of
     * this binding's dependencies
     */
    @Override
    public void attach(Linker linker) {
        // Each key is a fully qualified class name, so renaming or moving one of these classes
        // means updating its string here.
        getContestInfo = (Binding<GetContestInfo>) linker.requestBinding("com.evsavel.app.domain.contest.use_cases.GetContestInfo", ContestDetailPresenter.class, getClass().getClassLoader());
        getContestExperiences = (Binding<GetContestExperiences>) linker.requestBinding("com.evsavel.app.domain.challenges.GetContestExperiences", ContestDetailPresenter.class, getClass().getClassLoader());
        contestClickTrack = (Binding<ContestClickTrack>) linker.requestBinding("com.evsavel.app.core.tracking.events.contest.ContestClickTrack", ContestDetailPresenter.class, getClass().getClassLoader());
        addExperiencesToMissionButtonClickTrackEvent = (Binding<AddExperiencesToMissionButtonClickTrackEvent>) linker.requestBinding("com.evsavel.app.core.tracking.events.gamification.AddExperiencesToMissionButtonClickTrackEvent", ContestDetailPresenter.class, getClass().getClassLoader());
        router = (Binding<Router>) linker.requestBinding("com.evsavel.app.navigation.Router", ContestDetailPresenter.class, getClass().getClassLoader());
        // The members/ key asks for BasePresenter's field injection rather than a provider of it.
        supertype = (Binding<BasePresenter>) linker.requestBinding("members/com.evsavel.app.base.BasePresenter", ContestDetailPresenter.class, getClass().getClassLoader(), false, true);
    }

    /**
     * Used internally to get dependencies of this binding/provider and
     * its members.
     * 
     * @param getBindings a sink for this binding's dependencies
     * @param injectMembersBindings a sink for the dependencies of
     * members injections for this binding's type
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // The five constructor arguments are reported as provision dependencies.
        getBindings.add(getContestInfo);
        getBindings.add(getContestExperiences);
        getBindings.add(contestClickTrack);
        getBindings.add(addExperiencesToMissionButtonClickTrackEvent);
        getBindings.add(router);
        // The supertype goes into the members sink because it only fills fields on an existing
        // instance.
        injectMembersBindings.add(supertype);
    }

    /**
     * Returns the fully provisioned instance satisfying the contract for
     * {@code Provider<com.evsavel.app.ui.contest.detail.ContestDetailPresenter>}.
     * 
     * @return The fully provisioned instance.
     */
    @Override
    public ContestDetailPresenter get() {
        // Arguments are fetched in constructor parameter order.
        ContestDetailPresenter result = new ContestDetailPresenter(getContestInfo.get(), getContestExperiences.get(), contestClickTrack.get(), addExperiencesToMissionButtonClickTrackEvent.get(), router.get());
        // Fields from BasePresenter are set only after the constructor returns, so the constructor
        // must not use them.
        injectMembers(result);
        return result;
    }

    /**
     * Injects the members of the given instance through its supertype binding.
     * 
     * @param object An instance of ContestDetailPresenter
     */
    @Override
    public void injectMembers(ContestDetailPresenter object) {
        supertype.injectMembers(object);
    }
}
