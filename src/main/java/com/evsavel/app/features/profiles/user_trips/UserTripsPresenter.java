/*
 * Presenter for a list of a user's trips: it loads pages through GetUserTrips and turns trip
 * actions such as pause, resume, delete, privacy, share and open into interactor or router calls.
 * Interactor results come back through callbacks that update the view, and pause and resume also
 * post a TripStateChangedEvent on the default EventBus.
 */
package com.evsavel.app.features.profiles.user_trips;

import com.evsavel.app.R;
import com.evsavel.app.base.BasePresenter;
import com.evsavel.app.base.repository.datasource.PollingMessageDataSource;
import com.evsavel.app.features.accounts.UserAccountsRepository;
import com.evsavel.app.model.viewmodel.AlbumTripItem;
import com.evsavel.app.navigation.Router;
import com.evsavel.app.utils.SharedPreferenceManager;

import dagger.Lazy;

import java.util.ArrayList;
import java.util.Collection;

import javax.inject.Inject;

import unnamed.AccountException;
import com.evsavel.app.features.albums.mytrips.interactors.DeleteTripInteractor;
import com.evsavel.app.features.profiles.user_trips.GetUserTrips;
import com.evsavel.app.utils.IntentUtils;
import com.evsavel.app.features.albums.mytrips.interactors.PauseTripInteractor;
import unnamed.RequestCallback;
import com.evsavel.app.features.albums.mytrips.interactors.ResumeTripInteractor;
import com.evsavel.app.service.ServiceControl;
import com.evsavel.app.features.albums.mytrips.interactors.ToggleTripPrivacyInteractor;
import unnamed.TripStateChangedEvent;
import unnamed.TripsCallback;
import com.evsavel.app.features.albums.mytrips.interactors.UpdateTripInteractor;
import de.greenrobot.event.EventBus;

public class UserTripsPresenter extends BasePresenter<UserTripsView> {

	@Inject Router router;
	@Inject Lazy<GetUserTrips> getUserTrip;
	@Inject ServiceControl serviceControl;
	@Inject UserAccountsRepository userAccountsRepository;
	@Inject SharedPreferenceManager preferenceManager;
	@Inject Lazy<UpdateTripInteractor> updateTripInteractor;
	@Inject Lazy<PauseTripInteractor> pauseTripInteractor;
	@Inject Lazy<ResumeTripInteractor> resumeTripInteractor;
	@Inject Lazy<DeleteTripInteractor> deleteTripInteractor;
	@Inject IntentUtils intentUtils;
	@Inject PollingMessageDataSource pollingMessageDataSource;
	@Inject ToggleTripPrivacyInteractor toggleTripPrivacyInteractor;

	public void loadTrips(int page, String userId) {

		// Defaults to OTHER_PROFILE; it becomes MY_PROFILE only when userId is non-null and equals
		// the stored user's id, and an AccountException from getStoredUser is printed and leaves
		// the default.
		GetUserTrips.ProfileType profileType = GetUserTrips.ProfileType.OTHER_PROFILE;
		try {
			if (userId != null && userId.equals(userAccountsRepository.getStoredUser().user.id)) {
				profileType = GetUserTrips.ProfileType.MY_PROFILE;
			}
		} catch (AccountException e) {
			e.printStackTrace();
		} finally {
			// Running the request in finally means it is still sent when getStoredUser throws
			// AccountException, so that page loads as OTHER_PROFILE.
			getUserTrip.get().getUserTrips(userId, profileType, page, new TripsCallback<AlbumTripItem>() {

				@Override
				public void onSuccess(Collection<AlbumTripItem> trips) {

					// Copies into an ArrayList because showTrips takes that type while the
					// callback hands over a Collection.
					getView().showTrips(new ArrayList<AlbumTripItem>(trips));
				}

				@Override
				public void onError(int error) {
					// Forwards the interactor's own numeric code, unlike the trip actions below,
					// which always show R.string.myTrips_networkError.
					getView().showError(error);
				}
			});

		}
	}

	public void openTrip(AlbumTripItem trip, boolean isEditMode) {
		if (!isEditMode) {
			router.openTripDetail(trip.id);
		} else {
			router.openTripEditor(trip.id, !trip.isMigrated);
		}
	}

	public void updateTripView(AlbumTripItem trip, int position) {
		getView().showTripAt(trip, position);
	}

	public void pauseTrip(final AlbumTripItem trip) {
		pauseTripInteractor.get().execute(trip, new RequestCallback<AlbumTripItem>() {

			@Override
			public void onSuccess(AlbumTripItem trip) {
				// The callback's trip parameter hides the outer one, so the state is set on the
				// item the interactor returned, and that item is redrawn.
				trip.tripState = AlbumTripItem.TripState.PAUSED;
				getView().showTrip(trip);
				// Posting on the default EventBus lets subscribers outside this presenter react to
				// the changed trip state.
				EventBus.getDefault().post(new TripStateChangedEvent());
			}

			@Override
			public void onError(int error) {
				getView().showError(R.string.myTrips_networkError);
			}
		});
	}

	public void resumeTrip(final AlbumTripItem trip) {
		resumeTripInteractor.get().execute(trip, new RequestCallback<AlbumTripItem>() {

			@Override
			public void onSuccess(AlbumTripItem trip) {
				trip.tripState = AlbumTripItem.TripState.UPLOADING;
				getView().showTrip(trip);
				EventBus.getDefault().post(new TripStateChangedEvent());
			}

			@Override
			public void onError(int error) {
				getView().showError(R.string.myTrips_networkError);
			}
		});
	}

	public void shareTrip(String title, AlbumTripItem albumTripItem) {
		intentUtils.share(title, albumTripItem.tripUrl);
	}

	public void deleteTrip(final AlbumTripItem trip) {
		deleteTripInteractor.get().execute(trip, new RequestCallback<AlbumTripItem>() {

			@Override
			public void onSuccess(AlbumTripItem deletedTrip) {
				// Removes the caller's trip object, not the deletedTrip returned by the
				// interactor.
				getView().removeTrip(trip);
			}

			@Override
			public void onError(int error) {
				getView().showError(R.string.myTrips_networkError);
			}
		});
	}

	public void openProfile(String userId) {
		router.openProfile(userId, true);
	}

	public void toggleTripPrivacy(final AlbumTripItem tripItem) {
		// Requests the opposite of the current isPrivate, so a private trip is asked to become
		// public and the reverse; unlike the other actions this interactor is not Lazy and is used
		// directly.
		toggleTripPrivacyInteractor.execute(tripItem, new RequestCallback<AlbumTripItem>() {

			@Override
			public void onSuccess(AlbumTripItem trip) {
				getView().showTrip(trip);
			}

			@Override
			public void onError(int error) {
				getView().showError(R.string.myTrips_networkError);
			}
		}, !tripItem.isPrivate, true);
	}
}
