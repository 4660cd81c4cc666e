package com.evsavel.app.requests;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.evsavel.app.R;
import com.evsavel.app.model.GetDestinationMultisearcher;
import com.evsavel.app.model.apiresults.GetDestinationsByInspiration;
import com.evsavel.app.model.apiresults.GetInspirationHome;
import com.evsavel.app.model.apiresults.GetMediaTicket;
import com.evsavel.app.model.apiresults.UploadResult;
import com.evsavel.app.requests.controller.PoisController;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import unnamed.ApiException;
import unnamed.FeedbackException;
import unnamed.SignUpException;

/**
 * Blocking requests to the v2 API: each posts its params as a form and reads the JSON answer.
 * Run them off the main thread.
 */
public final class ApiRequests {

    private static final Gson gson = new Gson();

    private ApiRequests() {
    }

    public static GetDestinationsByInspiration getDestinationsByInspiration(Context context, String type,
            String minValue, String maxValue, String latitude, String longitude, String value, String limit)
            throws ApiException {
        String[] params = {"type=" + type, "min_value=" + minValue, "max_value=" + maxValue,
                "latitude=" + latitude, "longitude=" + longitude, "value=" + value, "limit=" + limit};
        GetDestinationsByInspiration result =
                post(context, "destination/get_destinations_by_inspiration", params, GetDestinationsByInspiration.class);
        checkStatus(result.response.status);
        return result;
    }

    /**
     * A page of the destinations and places whose name holds query (within the destination
     * destinationId, when given); null when the request fails. The callback is not called here:
     * the answer is returned.
     */
    public static List<GetDestinationMultisearcher.DestinationMultisearcherResult> getDestinationMultisearcher(
            Context context, String query, int page, String destinationId, retrofit.Callback callback) {
        String[] params = {"input=" + query, "page=" + page, "destination_id=" + (destinationId == null ? "" : destinationId)};
        try {
            GetDestinationMultisearcher result =
                    post(context, "destination/multisearcher", params, GetDestinationMultisearcher.class);
            checkStatus(result.response.status);
            return result.response.data;
        } catch (ApiException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static GetInspirationHome getInspirationHome(Context context) throws ApiException {
        GetInspirationHome result = post(context, "mobile/get_inspirator_home", new String[0], GetInspirationHome.class);
        checkStatus(result.response.status);
        return result;
    }

    /**
     * Sends the picture at avatarPath as the avatar of the user with that key.
     */
    public static UploadResult uploadAvatar(Context context, String avatarPath, String userKey) throws SignUpException {
        try {
            RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("user_key", userKey)
                    .addFormDataPart("file", new File(avatarPath).getName(),
                            RequestBody.create(MediaType.parse("image/jpeg"), new File(avatarPath)))
                    .build();
            Request request = new Request.Builder()
                    .url(context.getString(R.string.api_base_url_v1) + "user/upload_avatar").post(body).build();
            Response response = new OkHttpClient().newCall(request).execute();
            try {
                UploadResult result = gson.fromJson(response.body().charStream(), UploadResult.class);
                if (result == null || result.response == null) {
                    throw new SignUpException("empty answer on user/upload_avatar");
                }
                return result;
            } finally {
                response.close();
            }
        } catch (IOException | JsonSyntaxException e) {
            throw new SignUpException(e.getMessage());
        }
    }

    /**
     * A ticket to upload one file (of that type) to the draft.
     */
    public static GetMediaTicket getMediaTicket(Context context, String draftId, String type) {
        return RetrofitUtils.createAdapterForApiV2(context, new String[]{"draft_id=" + draftId, "type=" + type})
                .create(PoisController.class).getMediaTicket();
    }

    /**
     * Sends a picture of the device to a ticket's upload address; true once it is stored.
     */
    public static boolean uploadLocalPoiPicture(Context context, RequestBody picture, String uploadUrl, String ticket) {
        return upload(new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("ticket", ticket)
                .addFormDataPart("Filedata", "picture.jpg", picture)
                .build(), uploadUrl);
    }

    /**
     * Sends the address of a picture already online to a ticket's upload address.
     */
    public static boolean uploadRemotePoiPicture(String pictureUrl, String uploadUrl, String ticket) {
        return upload(new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("ticket", ticket)
                .addFormDataPart("url", pictureUrl)
                .build(), uploadUrl);
    }

    private static boolean upload(RequestBody body, String uploadUrl) {
        try {
            Response response = new OkHttpClient().newCall(new Request.Builder().url(uploadUrl).post(body).build()).execute();
            try {
                return response.isSuccessful();
            } finally {
                response.close();
            }
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Sends the user's feedback; an answer other than "ok" is a FeedbackException.
     */
    public static void sendFeedBack(Context context, String userId, String email, String feedback) throws FeedbackException {
        String[] params = {"platform=android", "user_id=" + (userId == null ? "" : userId),
                "user_email=" + (email == null ? "" : email), "feedback=" + feedback};
        try {
            JsonObject result = post(context, "mobile/send_app_feedback", params, JsonObject.class);
            checkStatus(result.getAsJsonObject("response").get("status").getAsString());
        } catch (ApiException | RuntimeException e) {
            throw new FeedbackException(e.getMessage());
        }
    }

    private static void checkStatus(String status) throws ApiException {
        if (!"ok".equals(status)) {
            throw new ApiException("status " + status);
        }
    }

    private static <T> T post(Context context, String method, String[] params, Class<T> type) throws ApiException {
        HttpURLConnection connection = null;
        try {
            StringBuilder body = new StringBuilder();
            for (String param : params) {
                int equals = param.indexOf('=');
                if (body.length() > 0) {
                    body.append('&');
                }
                body.append(URLEncoder.encode(param.substring(0, equals), "UTF-8")).append('=')
                        .append(URLEncoder.encode(param.substring(equals + 1), "UTF-8"));
            }
            URL url = new URL(context.getString(R.string.api_base_url) + method);
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = connection.getOutputStream();
            out.write(body.toString().getBytes("UTF-8"));
            out.close();
            int status = connection.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                throw new ApiException("HTTP " + status + " on " + method);
            }
            InputStream in = connection.getInputStream();
            Reader reader = new InputStreamReader(in, "UTF-8");
            try {
                T result = gson.fromJson(reader, type);
                if (result == null) {
                    throw new ApiException("empty answer on " + method);
                }
                return result;
            } finally {
                reader.close();
            }
        } catch (IOException | JsonSyntaxException e) {
            throw new ApiException(e.getMessage());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
