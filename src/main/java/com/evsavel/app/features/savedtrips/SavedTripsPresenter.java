/*
 * Drives the saved-trips list screen. It loads trips in pages through the interactor and pushes
 * results, errors and loading state to the SavedTripsView. Navigation goes through the Router, and
 * a tracking event is sent after each successful delete, merge or create-list click.
 * loadIfLoggedIn gates loading on login: it either resets the view to its empty state or turns
 * loading on and fetches the first page. Results arrive through callbacks that call getView
 * directly, so the view must stay attached until they fire.
 */
package com.evsavel.app.features.savedtrips;

import android.support.v4.app.Fragment;

import com.evsavel.app.R;
import com.evsavel.app.base.BasePresenter;
import com.evsavel.app.core.tracking.events.lists.DeleteDownloadedListTrack;
import com.evsavel.app.core.tracking.events.lists.MergeListsTrack;
import com.evsavel.app.core.tracking.events.save.ClickSaveListButtonTrack;
import com.evsavel.app.core.tracking.events.save.DeleteSavedListTrack;
import com.evsavel.app.core.tracking.parameters.InitBy;
import com.evsavel.app.core.tracking.parameters.Section;
import com.evsavel.app.features.accounts.UserAccountsRepository;
import com.evsavel.app.model.WorldLocation;
import com.evsavel.app.model.viewmodel.ListTripItem;
import com.evsavel.app.navigation.Router;

import java.util.Collection;

import javax.inject.Inject;

import com.evsavel.app.features.savedtrips.interactors.DeleteDownloadedListInteractor;
import com.evsavel.app.features.savedtrips.interactors.GetSavedTripsInteractor;
import com.evsavel.app.features.savedtrips.interactors.MergeListsInteractor;
import com.evsavel.app.features.savedtrips.interactors.RemoveSavedTripInteractor;
import unnamed.RequestCallback;
import unnamed.SearchDestination;

public class SavedTripsPresenter extends BasePresenter<SavedTripsView> {

	@Inject
	GetSavedTripsInteractor getSavedTripsInteractor;
	@Inject
	RemoveSavedTripInteractor removeSavedTripInteractor;
	@Inject
	UserAccountsRepository userAccountsRepository;
	@Inject
	DeleteDownloadedListInteractor deleteDownloadedListInteractor;
	@Inject
	MergeListsInteractor mergeListsInteractor;
	@Inject
	ClickSaveListButtonTrack clickSaveListButtonTrack;
	@Inject
	Router router;

	public void loadSavedTrips() {
		// Page 1 is the first page; later pages come from loadSavedTripsPage, which appends via
		// addTrips instead of replacing the list.
		getSavedTripsInteractor.getSavedTrips(1, new RequestCallback<Collection<ListTripItem>>() {
			@Override
			public void onSuccess(Collection<ListTripItem> listTripItems) {
				if (listTripItems.isEmpty()) {
					getView().clearTrips();
					getView().setEmptyStateVisible(false);
				} else {
					getView().showTrips(listTripItems);
				}
				// hideLoading runs on the empty and non-empty paths and on error, so the indicator
				// switched on by loadIfLoggedIn is cleared whichever callback fires.
				getView().hideLoading();
			}

			@Override
			public void onError(int errorMessage) {
				getView().showError(R.string.savedlists_error_no_content);
				getView().hideLoading();
			}
		}, false);
	}

	public void showTripMenu(ListTripItem trip) {
		getView().showTripOptions(trip);
	}

	public void openTrip(ListTripItem trip) {
		router.openSavedList(trip.id, trip.title, trip.picturePath, true);
	}

	public void deleteSavedTrip(final ListTripItem trip) {
		removeSavedTripInteractor.execute(trip, new RequestCallback<ListTripItem>() {

			@Override
			public void onSuccess(ListTripItem listTripItem) {
				// The view receives the item returned by the interactor, not the argument,
				// together with the current login state; the tracking event uses the original
				// trip's id.
				getView().updateTrip(listTripItem, userAccountsRepository.isLoggedIn());
				new DeleteSavedListTrack(trip.id).send();
			}

			@Override
			public void onError(int errorMessage) {
				getView().showError(R.string.savedlists_error_no_deleting);
			}
		});
	}

	public void loadSavedTripsPage(int page) {
		// Errors here show a message but leave the trips already shown in place and do not touch
		// the loading indicator.
		getSavedTripsInteractor.getSavedTrips(page, new RequestCallback<Collection<ListTripItem>>() {

			@Override
			public void onSuccess(Collection<ListTripItem> listTripItems) {
				getView().addTrips(listTripItems);
			}

			@Override
			public void onError(int errorMessage) {
				getView().showError(R.string.savedlists_error_no_content);
			}
		}, false);
	}

	public void openListScreen(int screenStock, InitBy initBy, Section section, int titleRes) {
		router.openForResult(screenStock, titleRes, R.drawable.ic_saved_trips_search, initBy, section);
	}

	public void loadIfLoggedIn() {
		if (!userAccountsRepository.isLoggedIn()) {
			getView().clearTrips();
			getView().setEmptyStateVisible(true);
			getView().setLoading(false);
		} else {
			getView().setLoading(true);
			loadSavedTrips();
		}
	}

	public void openTripFromFragment(Fragment fragment, ListTripItem trip) {
		router.openListFromFragment(fragment, trip.id, trip.title);
	}

	public void deleteDownloadedList(final ListTripItem trip) {
		// Only onDeleted is handled here: the tracking event is sent, then the view drops the item
		// and refreshes.
		deleteDownloadedListInteractor.execute(trip, new DeleteDownloadedListInteractor.Callback() {

			@Override
			public void onDeleted(ListTripItem trip) {
				new DeleteDownloadedListTrack(trip.id).send();
				getView().removeTrip(trip);
				getView().refreshList();
			}
		});
	}

	public void openTripDetails(Fragment fragment, ListTripItem trip) {
		router.openListDetails(fragment, trip);
	}

	public void mergeLists(final String sourceListId, final String targetListId) {
		mergeListsInteractor.execute(sourceListId, targetListId, new MergeListsInteractor.Callback() {
			@Override
			public void onSuccess() {
				// The ids are final parameters so the success callback can pass both to the
				// tracking event.
				new MergeListsTrack(sourceListId, targetListId).send();
				getView().onMergeCompleted();
			}

			@Override
			public void onError() {
				getView().showError(R.string.merge_lists_error);
			}
		});
	}

	public void onCreateListClicked() {
		if (userAccountsRepository.isLoggedIn()) {
			// The event carries a new WorldLocation and an empty string, and it is sent before the
			// search screen opens.
			clickSaveListButtonTrack.setParameters(new WorldLocation(), Section.SAVED_TRIPS, "")
					.send();
			// Logged-in users go straight to a search for the new list's destination; others get
			// the list screen through openListScreen, which opens it for a result.
			router.openSearchForResult(1036, SearchDestination.CREATE_LIST_FROM_DESTINATION, null);
		} else {
			openListScreen(1041, InitBy.VIEW_CREATE_LIST,
					Section.CREATE_LIST,
					R.string.action_create_list);
		}
	}
}
