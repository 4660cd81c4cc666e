package com.evsavel.app.data.awards;

import com.evsavel.app.data.awards.api.model.AwardsApiModel;

/**
 * Mapper that transforms an AwardsApiModel into another model
 */
public abstract class MapperAwardApiModel {

	/**
	 * Subclasses choose the result type, so callers must cast the returned Object themselves.
	 */
	public abstract Object map(AwardsApiModel entryEntity);
}
