/*
 * Sends a publish request for a point of interest to /pois/publish through the inherited post call
 * and turns the JSON reply into one Poi. getData builds the URL from api_domain, posts the params,
 * checks response.status, then copies the nested Poi, City, Zone, Country, Comments, Pictures,
 * Picture, Thumbnail and Geocode objects into flat fields of that Poi. The stored context is
 * passed to post and to Comment.setOnDatabase and is set to null at the end of getData, so a
 * second call on the same instance passes null as the context.
 */
package com.evsavel.app.api;

import android.content.Context;

import com.evsavel.app.entities.Comment;
import com.evsavel.app.entities.Picture;
import com.evsavel.app.entities.Poi;
import com.evsavel.app.model.EvsavelEvent;
import com.evsavel.app.utilities.Utilities;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiPoisPublish extends WsProxy {

	/**
	 * Cleared at the end of getData, so it only holds a usable context until the first call
	 * returns.
	 */
	private Context mContext;

	public ApiPoisPublish(Context context) {
		super(context);
		mContext = context;
	}

	/**
	 * Returns a blank Poi when the reply is empty, the status is not "ok", or parsing fails before
	 * any field is set; from_cache is passed to post and also decides whether event data is read.
	 */
	public Poi getData(String[] params, Boolean from_cache) {

		Poi poi = new Poi();

		String request = api_domain + "/pois/publish";
		
		String out = post(mContext, request, params ,from_cache);

		// An empty reply skips all parsing, and the blank Poi created above is returned.
		if (!out.equals("")) {

			try {

				JSONObject jObject = new JSONObject(out);
				// A missing "response" or "status" key throws JSONException, which the catch below
				// absorbs, so the caller still gets a Poi instead of an exception.
				JSONObject responseObject = jObject.getJSONObject("response");

				if (responseObject.getString("status").equals("ok")) {

					poi = new Poi();

					JSONObject p = responseObject.getJSONObject("data");

					// Event data is parsed only from a live reply, so a cached reply always leaves
					// evsavel_event unset.
					if(p.has("evsavel_event") && !from_cache) {
						poi.evsavel_event = new EvsavelEvent();
						poi.evsavel_event.parseFromStringJson(p, mContext);
					}

					// Only this branch fills the Poi fields; if "Poi" is absent, the result holds
					// at most the event data.
					if (p.has("Poi")) {

						poi.id = Utilities.getJsonValue(p.getJSONObject("Poi"), "id");
						poi.Poi_name = Utilities.getJsonValue(p.getJSONObject("Poi"),
								"name");
						poi.Poi_city_id = Utilities.getJsonValue(p.getJSONObject("Poi"),
								"city_id");
						poi.Poi_address = Utilities.getJsonValue(p.getJSONObject("Poi"),
								"address");
						poi.Poi_category_id = Utilities.getJsonValue(p.getJSONObject("Poi"),
								"category_id");
						poi.Poi_subcategory_id = Utilities.getJsonValue(p.getJSONObject("Poi"),
								"subcategory_id");
						poi.Poi_category_group = Utilities.getJsonValue(
								p.getJSONObject("Poi"), "category_group");
						poi.Poi_extracategory_id = Utilities.getJsonValue(
								p.getJSONObject("Poi"), "extracategory_id");
						poi.Poi_base_uri = Utilities.getJsonValue(p.getJSONObject("Poi"),
								"base_uri");
						poi.Poi_experiences_count = Utilities.getJsonValue(
								p.getJSONObject("Poi"), "experiences_count");
						poi.Poi_total_score = Utilities.getJsonValue(p.getJSONObject("Poi"),
								"total_score");
						poi.Poi_quality_programme = Utilities.getJsonValue(
								p.getJSONObject("Poi"), "quality_programme");
						poi.Poi_selection = Utilities.getJsonValue(p.getJSONObject("Poi"),
								"selection");
						poi.Poi_starred = Utilities.getJsonValue(p.getJSONObject("Poi"),
								"starred");
						poi.Poi_special_score = Utilities.getJsonValue(
								p.getJSONObject("Poi"), "special_score");
						poi.Poi_telephone = Utilities.getJsonValue(
								p.getJSONObject("Poi"), "telephone");
						poi.Poi_website = Utilities.getJsonValue(
								p.getJSONObject("Poi"), "website");
						poi.Poi_view_map_zoom = Utilities.getJsonValue(
								p.getJSONObject("Poi"), "view_map_zoom");

						if (p.has("City")) {
							poi.City_name = Utilities.getJsonValue(p.getJSONObject("City"),
									"name");
						}

						if (p.has("Zone")) {
							poi.Zone_name = Utilities.getJsonValue(p.getJSONObject("Zone"),
									"name");
						}

						if (p.has("Country")) {
							poi.Country_name = Utilities.getJsonValue(
									p.getJSONObject("Country"), "name");
						}

						// Comments come as an object wrapping an array of the same name, each
						// entry pairing a Comment object with a User object.
						if (p.has("Comments")) {

							for (int j = 0; j < p.getJSONObject("Comments")
									.getJSONArray("Comments").length(); j++) {
								JSONObject co = p.getJSONObject("Comments")
										.getJSONArray("Comments").getJSONObject(j);
								// Entries with no Comment object or with empty content are
								// skipped, so they never reach the list or the summary fields.
								if (co.has("Comment")) {
									if (!Utilities.getJsonValue(co.getJSONObject("Comment"),
											"content").equals("")) {
										Comment com = new Comment();
										com.id = Utilities.getJsonValue(
												co.getJSONObject("Comment"), "id");
										com.poi_id = poi.id;
										// A kept comment must carry a User object; if it does not,
										// getJSONObject throws, and parsing of the rest of the
										// reply stops.
										com.user_id = Utilities.getJsonValue(
												co.getJSONObject("User"), "id");
										com.total_score = Utilities.getJsonValue(
												co.getJSONObject("Comment"),
												"total_score");
										com.title = Utilities.getJsonValue(
												co.getJSONObject("Comment"), "title");
										com.content = Utilities.getJsonValue(
												co.getJSONObject("Comment"), "content");
										// Runs before the empty-title fallback and before
										// post_time and the User fields are filled, so it sees the
										// comment as it is at this point.
										com.setOnDatabase(mContext);
										// An empty title is replaced by the content; for example,
										// title "" with content "Great view" gives title "Great
										// view".
										if (com.title.equals(""))
											com.title = com.content;
										com.post_time = Utilities.getJsonValue(
												co.getJSONObject("Comment"),
												"post_time");

										com.User.id = Utilities.getJsonValue(
												co.getJSONObject("User"), "id");
										com.User.name = Utilities.getJsonValue(
												co.getJSONObject("User"), "name");
										com.User.username = Utilities.getJsonValue(
												co.getJSONObject("User"), "username");
										com.User.avatar = Utilities.getJsonValue(
												co.getJSONObject("User"), "avatar");

										// The list is created lazily, so Comments stays null when
										// no entry is kept.
										if (poi.Comments == null) {
											poi.Comments = new ArrayList<Comment>();
										}

										poi.Comments.add(com);

										// The summary fields come only from array index 0; if
										// entry 0 is skipped and entry 1 is kept, Comment_id and
										// the other summary fields stay unset.
										if (j == 0) {
											poi.Comment_id = com.id;
											poi.Comment_avatar = com.User.avatar;
											poi.Comment_content = com.content;
											poi.Comment_user = com.User.name;
										}
									}
								}
							}

						}

						if (p.has("Pictures")) {

							// The list is created whenever the key exists, so an empty array
							// yields an empty list, while a missing key leaves Pictures null.
							poi.Pictures = new ArrayList<Picture>();

							for (int j = 0; j < p.getJSONObject("Pictures")
									.getJSONArray("Pictures").length(); j++) {
								JSONObject co = p.getJSONObject("Pictures")
										.getJSONArray("Pictures").getJSONObject(j);
								// Entries without a Picture object are skipped silently.
								if (co.has("Picture")) {
									Picture pic = new Picture();
									pic.id = Utilities.getJsonValue(
											co.getJSONObject("Picture"), "id");
									pic.poi_id = Utilities.getJsonValue(
											co.getJSONObject("Picture"), "poi_id");
									pic.url = Utilities.getJsonValue(
											co.getJSONObject("Picture"), "url");
									pic.url_thumbnail = Utilities.getJsonValue(
											co.getJSONObject("Picture"),
											"url_thumbnail");
									pic.deeplink = Utilities.getJsonValue(
											co.getJSONObject("Picture"), "deeplink");
									pic.comments_count = Utilities.getJsonValue(
											co.getJSONObject("Picture"),
											"comments_count");
									pic.description = Utilities.getJsonValue(
											co.getJSONObject("Picture"),
											"description");

									poi.Pictures.add(pic);
								}
							}

						}

						if (p.has("Picture")) {
							poi.Picture_hashcode = Utilities.getJsonValue(
									p.getJSONObject("Picture"), "hashcode");
						}

						if (p.has("Thumbnail")) {
							poi.Picture_70_70 = Utilities.getJsonValue(
									p.getJSONObject("Thumbnail"), "70x70");
							poi.Picture_184_92 = Utilities.getJsonValue(
									p.getJSONObject("Thumbnail"), "308x204");
							poi.Picture_240_240 = Utilities.getJsonValue(
									p.getJSONObject("Thumbnail"), "240x240");
							poi.Picture_308_204 = Utilities.getJsonValue(
									p.getJSONObject("Thumbnail"), "308x204");
							poi.Picture_500_500 = Utilities.getJsonValue(
									p.getJSONObject("Thumbnail"), "500x500");
							poi.Picture_624_424 = Utilities.getJsonValue(
									p.getJSONObject("Thumbnail"), "624x424");
							poi.Picture_980_880 = Utilities.getJsonValue(
									p.getJSONObject("Thumbnail"), "980x880");
							poi.Picture_1024_1024 = Utilities.getJsonValue(
									p.getJSONObject("Thumbnail"), "1024x1024");
						}

						// Coordinates and distance are kept as the strings getJsonValue returns,
						// with no numeric conversion.
						if (p.has("Geocode")) {
							poi.Geocode_id = Utilities.getJsonValue(
									p.getJSONObject("Geocode"), "id");
							poi.Geocode_latitude = Utilities.getJsonValue(
									p.getJSONObject("Geocode"), "latitude");
							poi.Geocode_longitude = Utilities.getJsonValue(
									p.getJSONObject("Geocode"), "longitude");
							poi.Geocode_distance = Utilities.getJsonValue(
									p.getJSONObject("Geocode"), "distance");
						}

					}

				}

			} catch (JSONException e) {
				// Fields set before the failure stay set, so a reply that breaks partway returns a
				// partly filled Poi.
				e.printStackTrace();
			}

		}

		mContext = null;

		return poi;

	}

}
