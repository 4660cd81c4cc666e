/*
 * Builds an AwardsUnlockedInfo from the active gratifications of an AwardsApiModel alone, and
 * exposes that result through the generic map method inherited from MapperAwardApiModel.
 */
package com.evsavel.app.domain.awards.mapper;

import com.evsavel.app.data.awards.MapperAwardApiModel;
import com.evsavel.app.data.awards.api.model.AwardsApiModel;
import com.evsavel.app.ui.awards.model.AwardsUnlockedInfo;

import javax.inject.Inject;

public final class AwardsUnlockedMapper extends MapperAwardApiModel {

    @Inject
	public AwardsUnlockedMapper() {}
	
	@Override
    public Object map(final AwardsApiModel awardsApiModel) {
        // The declared return type is Object, so a caller that needs AwardsUnlockedInfo has to
        // cast, or call buildUnlockedInfo directly.
        return buildUnlockedInfo(awardsApiModel);
	}
	
    /**
     * Reads only the active gratifications; title, subtitle, button and url are passed through
     * unchanged.
     */
    public AwardsUnlockedInfo buildUnlockedInfo(final AwardsApiModel entryEntity) {
        // A null active gratifications object throws NullPointerException on the first getter
        // call.
        return new AwardsUnlockedInfo(entryEntity.getActiveGratifications().getTitle(), entryEntity.getActiveGratifications().getSubtitle(), entryEntity.getActiveGratifications().getButton(), entryEntity.getActiveGratifications().getUrl());
    }
}
