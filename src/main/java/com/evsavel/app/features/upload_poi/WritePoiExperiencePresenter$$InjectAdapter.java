/*
 * Member-injection binding for WritePoiExperiencePresenter under Dagger 1. attach resolves six
 * bindings by string key, getDependencies reports them all as member-injection dependencies, and
 * get or injectMembers copies their values into the presenter's package-visible fields. Two keys
 * ask for javax.inject.Provider wrappers rather than the tracking events themselves, so the
 * presenter holds providers and asks for an event only when it tracks. PublishPoiInteractor
 * resolves through the provides binding that WriteExperienceModule registers, which hands back the
 * implementation class.
 */
package com.evsavel.app.features.upload_poi;

import com.evsavel.app.base.BasePresenter;
import com.evsavel.app.core.tracking.events.experience.PublishExperienceTrack;
import com.evsavel.app.core.tracking.events.my_pois.UploadRatingPoiErrorTrackEvent;
import com.evsavel.app.navigation.Router;

import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import dagger.internal.Binding;
import com.evsavel.app.features.accounts.GetCurrentUserInteractor;
import com.evsavel.app.features.upload_poi.interactors.PublishPoiInteractor;

/**
 * A binding for members of {@link com.evsavel.app.features.upload_poi.WritePoiExperiencePresenter}. Note that this
 * implementation does not support injecting constructors, instead
 * only members are injected.
 */
public final class WritePoiExperiencePresenter$$InjectAdapter extends Binding<WritePoiExperiencePresenter> {
    private Binding<Router> routerBinding;
    private Binding<PublishPoiInteractor> publishPoiInteractorBinding;
    private Binding<GetCurrentUserInteractor> getCurrentUserInteractorBinding;
    private Binding<Provider<PublishExperienceTrack>> publishExperienceTrackProviderBinding;
    private Binding<Provider<UploadRatingPoiErrorTrackEvent>> uploadRatingPoiErrorTrackEventProviderBinding;
    private Binding<BasePresenter> supertypeBinding;

    public WritePoiExperiencePresenter$$InjectAdapter() {
        // Provide key and members/ key; false for singleton means each get builds a new presenter.
        super("com.evsavel.app.features.upload_poi.WritePoiExperiencePresenter", "members/com.evsavel.app.features.upload_poi.WritePoiExperiencePresenter", false, WritePoiExperiencePresenter.class);
    }

    /** {@inheritDoc} */
    @Override public void attach(Linker linker) {
      routerBinding = (Binding<Router>) linker.requestBinding("com.evsavel.app.navigation.Router", WritePoiExperiencePresenter.class, getClass().getClassLoader());
      publishPoiInteractorBinding = (Binding<PublishPoiInteractor>) linker.requestBinding("com.evsavel.app.features.upload_poi.interactors.PublishPoiInteractor", WritePoiExperiencePresenter.class, getClass().getClassLoader());
      getCurrentUserInteractorBinding = (Binding<GetCurrentUserInteractor>) linker.requestBinding("com.evsavel.app.features.accounts.GetCurrentUserInteractor", WritePoiExperiencePresenter.class, getClass().getClassLoader());
      // The key spells out the full generic type. The linker matches keys as strings, so this text
      // has to equal the key the Provider binding is registered under.
      publishExperienceTrackProviderBinding = (Binding<Provider<PublishExperienceTrack>>) linker.requestBinding("javax.inject.Provider<com.evsavel.app.core.tracking.events.experience.PublishExperienceTrack>", WritePoiExperiencePresenter.class, getClass().getClassLoader());
      // The two literals concatenate into one key of the same Provider form as the line above.
      uploadRatingPoiErrorTrackEventProviderBinding = (Binding<Provider<UploadRatingPoiErrorTrackEvent>>) linker.requestBinding("javax.inject.Provider<com.evsavel." +
          "app.core.tracking.events.my_pois.UploadRatingPoiErrorTrackEvent>", WritePoiExperiencePresenter.class, getClass().getClassLoader());
      // false allows BasePresenter to have no injected fields, and true marks the request as
      // library.
      supertypeBinding = (Binding<BasePresenter>) linker.requestBinding("members/com.evsavel.app.base.BasePresenter", WritePoiExperiencePresenter.class, getClass().getClassLoader(), false, true);
    }

    /** {@inheritDoc} */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      injectMembersBindings.add(routerBinding);
      injectMembersBindings.add(publishPoiInteractorBinding);
      injectMembersBindings.add(getCurrentUserInteractorBinding);
      injectMembersBindings.add(publishExperienceTrackProviderBinding);
      injectMembersBindings.add(uploadRatingPoiErrorTrackEventProviderBinding);
      injectMembersBindings.add(supertypeBinding);
    }

    /** {@inheritDoc} */
    @Override public WritePoiExperiencePresenter get() {
      WritePoiExperiencePresenter result = new WritePoiExperiencePresenter();
      injectMembers(result);
      return result;
    }

    /** {@inheritDoc} */
    @Override public void injectMembers(WritePoiExperiencePresenter object) {
      object.router = routerBinding.get();
      object.publishPoiInteractor = publishPoiInteractorBinding.get();
      object.getCurrentUserInteractor = getCurrentUserInteractorBinding.get();
      // The field named publishExperienceTrack receives the Provider, not an event; the presenter
      // calls get on it when tracking.
      object.publishExperienceTrack = publishExperienceTrackProviderBinding.get();
      object.uploadRatingPoiErrorTrackEventProvider = uploadRatingPoiErrorTrackEventProviderBinding.get();
      supertypeBinding.injectMembers(object);
    }
}
