/*
 * Loads a single trip list and its related lists, choosing between the remote API and the device's
 * stored copies. When a connection is available, both methods call ApiRequestsV2 and convert the
 * response with ListMapper. Offline, they read from ListsDataSource instead. getList returns null
 * when the API call fails, while getRelatedList returns an empty list in the same case. The
 * current user's id, with "-1" as the fallback, is sent along with list requests.
 */
package com.evsavel.app.features.lists;

import android.util.Log;

import com.evsavel.app.base.repository.BaseRepository;
import com.evsavel.app.base.repository.datasource.ListsDataSource;
import com.evsavel.app.features.accounts.UserAccountsRepository;
import com.evsavel.app.model.apiresults.GetListResponse;
import com.evsavel.app.model.apiresults.GetRelatedListResponse;
import com.evsavel.app.model.mappers.ListMapper;
import com.evsavel.app.model.viewmodel.ListTripItem;
import com.evsavel.app.model.viewmodel.RelatedListItem;
import com.evsavel.app.requests.ApiRequestsV2;

import java.util.ArrayList;

import javax.inject.Inject;

import unnamed.AccountException;
import unnamed.ApiException;

public class ListRepository extends BaseRepository {

    @Inject ListsDataSource listsDataSource;
    @Inject UserAccountsRepository userAccountsRepository;

    @Inject
    public ListRepository() {
        super();
    }

    public ListTripItem getList(String listId,  Boolean isForEdit){
        ListTripItem list= new ListTripItem();
        // When isForEdit is true, the stored copy is always used, even with a connection.
        if( haveInternetConnection() && !isForEdit) {
            try {
                // currentUserId runs twice on this path, once for the request and once for the
                // mapper, reading the stored user each time.
                GetListResponse getListResponse = ApiRequestsV2.getList(context,String.valueOf(listId),currentUserId());
                Log.i("TRIP",getListResponse.toString());
                list = ListMapper.convert(context,getListResponse,currentUserId());
            } catch (ApiException e) {
                // On ApiException null is returned, which the interactors report as an error.
                e.printStackTrace();
                list = null;
            }
        }else{
            // On the offline or edit path, the stored list is returned with both status flags
            // forced to true.
            list = listsDataSource.getStoredList(listId);
            //De momento las guardadas son las que tenemos en el device
            list.listStatus.isSaved=true;
            list.listStatus.isDownloaded=true;
        }
        return list;
    }

    public ArrayList<RelatedListItem> getRelatedList(String listId){

        ArrayList<RelatedListItem> relatedLists = new ArrayList<>();

        // Unlike getList, an API failure here leaves the empty list created above, so callers get
        // an empty result instead of null.
        if( haveInternetConnection() ) {
            try {
                GetRelatedListResponse getRelatedListResponse = ApiRequestsV2.getRelatedList(context,String.valueOf(listId));
                Log.i("TRIP",getRelatedListResponse.toString());
                relatedLists = ListMapper.convertRelatedList(getRelatedListResponse);
            } catch (ApiException e) {
                e.printStackTrace();
            }
        }else{
            relatedLists = listsDataSource.getStoredRelatedLists(listId);
        }
        return relatedLists;
    }

    private String currentUserId(){
        String userId = null;
        try {
            userId = userAccountsRepository.getStoredUser().user.id;
        } catch (AccountException e) {
            e.printStackTrace();
            // When reading the stored user throws AccountException, "-1" is used so the API call
            // still receives a user id argument.
            userId="-1";
        }
        return userId;

    }
    public boolean isListSaved(String listId){
        return listsDataSource.isListSaved(listId);
    }
}
