/*
 * Looks up a destination from a web URL on a background thread and reports the result on the main
 * thread. execute stores the URI and callback and queues the object on the thread executor. run
 * turns the URL path into map parameters, picks a locale code from the host, builds an API
 * controller and asks the repository. A null result is reported as error code 0. The stored fields
 * hold one request, so a second execute before run reads them replaces the first.
 */
package com.evsavel.app.features.destination.interactors;

import android.content.Context;
import android.net.Uri;

import com.evsavel.app.features.destination.DestinationRepository;
import com.evsavel.app.model.apiresults.GetDestinationByText;
import com.evsavel.app.requests.RepositoryRequest;
import com.evsavel.app.requests.RetrofitUtils;
import com.evsavel.app.requests.controller.MobileController;

import javax.inject.Inject;
import javax.inject.Named;

import com.evsavel.app.base.interactors.Interactor;
import com.evsavel.app.base.executor.MainThread;
import com.evsavel.app.base.executor.ThreadExecutor;

public class GetDestinationByTextImpl implements Interactor,  GetDestinationByTextInteractor {

	private Uri uri;
	private GetDestinationByTextInteractor.Callback callback;

	@Inject
	@Named ("ApplicationContext")
	Context context;

	@Inject
	ThreadExecutor executor;

	@Inject
	MainThread mainThread;

	@Inject
	DestinationRepository repository;

	@Inject
	public GetDestinationByTextImpl() {
	}

	@Override
	public void execute(final Uri uri, GetDestinationByTextInteractor.Callback destinationCallback) {
		this.uri = uri;
		this.callback = destinationCallback;
		executor.execute(this);
	}

	@Override
	public void run() {
		String[] splits = parseUrlSegments(uri.getEncodedSchemeSpecificPart());
		MobileController mobileController = RetrofitUtils.createAdapterForApiV1(context, splits
			, localeFor(uri), false).create(MobileController.class);
		// joinSegments concatenates the five parameters with no separator, e.g.
		// "section_key=mapis_region=falsecity=centrozone=madridcountry=spain".
		RepositoryRequest request = new RepositoryRequest<>(0L, "get_destination", joinSegments(splits), mobileController);

		GetDestinationByText destination = repository.fetchDestinationByText(request);

		if(destination != null) {
			notifySuccess(destination);
		} 
		else {
			notifyError(0);
		}
	}

	private String joinSegments(String[] splits) {
		StringBuilder segmentedUrl = new StringBuilder();

		for (String segment : splits) {
			segmentedUrl.append(segment);
		}

		return segmentedUrl.toString();
	}

	/**
	 * Builds the map request parameters from the path segments of the URL.
	 */
	private String[] parseUrlSegments(String path) {

		// The encoded scheme-specific part starts with "//", so "//host/es/spain" yields "" and
		// "host/es/spain"; input without "//" leaves one element and index 1 throws.
		String[] tokensWithOutHttp = path.split("//");

		// Drops any query string, then gives {"host","es","spain","madrid","centro"}; at least
		// three tokens are required, while zone and city default to empty.
		String[] tokens = tokensWithOutHttp[1].split("\\?")[0].split("\\/");

		String locale = tokens[1];
		String country = tokens[2];
		// With only three tokens, such as host/es/spain, zone and city stay empty and the
		// parameters end with "city=", "zone=" and "country=spain".
		String zone = tokens.length > 3 ? tokens[3] : "";
		String city = tokens.length > 4 ? tokens[4] : "";

		// Strips any query string from city.
		city = city.split("\\?")[0];

		return new String[]{
			"section_key=map"
			, "is_region=false"
			, "city=" + city
			, "zone=" + zone
			, "country=" + country
		};
	}

	private String localeFor(Uri uri) {
		// Unlisted hosts fall back to "es", and two different hosts both map to "pt".
		return uri.getHost().equals("www.site-fr.example") ? "fr" : (uri.getHost().equals("www.site-us.example") ? "us" : (uri.getHost().equals("www.site-uk.example") ? "en" : (uri.getHost().equals("www.site-it.example") ? "it" : (uri.getHost().equals("www.site-pt.example") ? "pt" : (uri.getHost().equals("www.site-br.example") ? "pt" : "es")))));
	}

	private void notifySuccess(final GetDestinationByText destination) {
		mainThread.post(new Runnable() {
			@Override
			public void run() {
				// The callback runs inside the Runnable posted to mainThread, not on the executor
				// thread that ran the lookup.
				callback.onSuccess(destination);
			}
		});
	}

	private void notifyError(final int code) {
		mainThread.post(new Runnable() {
			@Override
			public void run() {
				callback.onError(code);
			}
		});
	}
}
