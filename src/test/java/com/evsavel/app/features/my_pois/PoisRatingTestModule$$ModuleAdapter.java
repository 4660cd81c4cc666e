package com.evsavel.app.features.my_pois;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;

/** The adapter Dagger 1 loads for PoisRatingTestModule (no code generation runs here). */
public final class PoisRatingTestModule$$ModuleAdapter extends ModuleAdapter<PoisRatingTestModule> {
    private static final String[] INJECTS = {
            "members/com.evsavel.app.features.my_pois.interactors.PublishPoiInteractorImpl",
            "members/com.evsavel.app.features.my_pois.detail.GetPoiCarouselExperienceImpl",
            "members/com.evsavel.app.features.my_pois.detail.RatingPoiImpl",
            "members/com.evsavel.app.features.accounts.UserAccountsRepository"};

    public PoisRatingTestModule$$ModuleAdapter() {
        super(PoisRatingTestModule.class, INJECTS, new Class<?>[0], false, new Class<?>[0], false, true);
    }

    @Override public PoisRatingTestModule newModule() {
        return new PoisRatingTestModule();
    }

    @Override public void getBindings(BindingsGroup bindings, PoisRatingTestModule module) {
    }
}
