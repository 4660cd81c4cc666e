/*
 * Turns an awards API response into the locked-awards view info. Each award in the response's
 * inactive gratifications section becomes an AwardViewModel stamped with the response level. The
 * section's title and subtitle and the parsed level wrap that list, and map simply delegates to
 * buildLockedInfo.
 */
package com.evsavel.app.domain.awards.mapper;

import com.evsavel.app.data.awards.MapperAwardApiModel;
import com.evsavel.app.data.awards.api.model.Award;
import com.evsavel.app.data.awards.api.model.AwardsApiModel;
import com.evsavel.app.ui.awards.model.AwardViewModel;
import com.evsavel.app.ui.awards.model.AwardsLockedInfo;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public final class AwardsLockedMapper extends MapperAwardApiModel {
    
    @Inject
	public AwardsLockedMapper() {}
	
	@Override
    public Object map(final AwardsApiModel awardsApiModel) {
        return buildLockedInfo(awardsApiModel);
	}

	public AwardsLockedInfo buildLockedInfo(final AwardsApiModel entryEntity) {
        List<AwardViewModel> awardsViewModelList = new ArrayList<>();
        for (Award award : entryEntity.getNoActiveGratifications().getAwards()) {
            awardsViewModelList.add(this.mapAwardViewModel(award, entryEntity.getLevel()));
        }
        // The level stays a string inside each award view model but is parsed to an int here, so
        // "3" becomes 3, while a non-numeric level makes Integer.parseInt throw
        // NumberFormatException.
        return new AwardsLockedInfo(entryEntity.getNoActiveGratifications().getTitle(), entryEntity.getNoActiveGratifications().getSubtitle(), Integer.parseInt(entryEntity.getLevel()), awardsViewModelList);
	}

    private AwardViewModel mapAwardViewModel(Award award, String level) {
        return new AwardViewModel(level, award.getImage(), award.getSponsorImage(), award.getText(), award.getButtonText(), award.getOfferTitle());
    }
}
