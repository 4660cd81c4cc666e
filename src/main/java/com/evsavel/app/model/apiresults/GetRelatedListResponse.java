package com.evsavel.app.model.apiresults;

import java.util.List;

/**
 * The lists related to a list (lists that share its places).
 */
public class GetRelatedListResponse {
    public List<GetListResponse> lists;

    @Override public String toString() {
        return "GetRelatedListResponse{" + (lists == null ? 0 : lists.size()) + " lists}";
    }
}
