/*
 * Builds an AwardsViewModel from the API awards. The level text is passed through unchanged and
 * paired with the visited flag read from local storage, so the flag reflects the moment map is
 * called, not the moment the awards were fetched.
 */
package com.evsavel.app.domain.awards.mapper;
import kotlin.jvm.internal.Intrinsics;

import com.evsavel.app.data.awards.api.model.AwardsApiModel;
import com.evsavel.app.ui.awards.AwardsViewModel;

import javax.inject.Inject;
import com.evsavel.app.data.awards.local.AwardsLocalDatasource;
import com.evsavel.app.data.awards.MapperAwardApiModel;

public final class AwardsInfoMapper extends MapperAwardApiModel {
    private final AwardsLocalDatasource awardsLocalDatasource;

    @Inject
    public AwardsInfoMapper(AwardsLocalDatasource awardsLocalDatasource) {
        Intrinsics.checkParameterIsNotNull(awardsLocalDatasource, "awardsLocalDatasource");
        this.awardsLocalDatasource = awardsLocalDatasource;
    }

    @Override
    public Object map(AwardsApiModel awardsApiModel) {
        return createViewModel(awardsApiModel);
    }

    public AwardsViewModel createViewModel(AwardsApiModel awardsApiModel) {
        Intrinsics.checkParameterIsNotNull(awardsApiModel, "entryEntity");
        return new AwardsViewModel(awardsApiModel.getLevel(), this.awardsLocalDatasource.checkIfAwardsAreVisited());
    }
}
