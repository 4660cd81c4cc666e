/*
 * Represents one media file attached to a NewPoiItem: it can be queued in pictures_queue, and it
 * is uploaded as a multipart POST to the upload URL of a ticket the parent obtained. uploadAsync
 * gets the ticket and uploads on a new thread, while upload reports percent progress to an
 * optional UploadListener and sets the uploaded flag from the server reply. The uploading flag
 * stops a second upload of the same item from starting while the first has it set.
 */
package com.evsavel.app.entities;

import android.content.Context;

import com.evsavel.app.core.Database;
import com.evsavel.app.service.PublishService;
import com.evsavel.app.utilities.CustomMultiPartEntity;
import com.evsavel.app.utilities.Utilities;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;

public class NewPoiMediaItem {
	
	/**
	 * Stored in the internal_id column of pictures_queue, while database_id is that table's own
	 * row id.
	 */
	public int id = 0;
	
	public String poi_id = "";
	public String type = "";
	public String path = "";
	public String latitude = "0";
	public String longitude = "0";
	public int rotation = 0;
	public Boolean uploaded = false;
	public Boolean uploading = false;
	public Boolean error_uploading = false;
	
	public int total_uploaded = 0;
	/**
	 * Byte length of the whole multipart body, captured before the request so the progress
	 * callback can compute a percentage.
	 */
	private double totalSize;
	
	private UploadListener listener;
	
	/**
	 * Empty until setOnDatabase stores the item; deleteFromDatabase does nothing while it is
	 * empty.
	 */
	public String database_id = "";
	private Database db;
	
	
	
	public void deleteFromDatabase(Context mContext){
		
		if (!database_id.equals("")){
			Utilities.log("Borrando foto de la base de datos");
			db = Database.getInstance(mContext);
			db.execSQL("DELETE FROM pictures_queue WHERE id='" + this.database_id + "'");
		}
		
	}
	
	public void log(){
		
		String s = "{\n";
		s += "  id: " + id + "\n";
		s += "  type: " + type + "\n";
		s += "  path: " + path + "\n";
		s += "  latitude: " + latitude + "\n";
		s += "  longitude: " + longitude + "\n";
		s += "  rotation: " + rotation + "\n";
		s += "  uploaded: " + uploaded + "\n";
		s += "}";
		
		Utilities.log(s);
		
	}
	
	public void setOnDatabase(Context mContext, String internal_poi_id){
		
		Utilities.log("Pictures queue for internal_poi " + internal_poi_id);
		
		db = Database.getInstance(mContext);
		
		// INSERT OR IGNORE means a conflicting row is skipped instead of raising an error;
		// rotation is stored as text.
		db.execSQL("INSERT OR IGNORE INTO pictures_queue(internal_id,internal_poi_id,poi_id,type,path,latitude,longitude,rotation) VALUES (" 
				+ this.id + ","
				+ Database.escape(internal_poi_id) + ","
				+ Database.escape(this.poi_id) + ","
				+ Database.escape(this.type) + ","
				+ Database.escape(this.path) + ","
				+ Database.escape(this.latitude) + ","
				+ Database.escape(this.longitude) + ","
				+ Database.escape("" + this.rotation) + ")");
		
		this.database_id = "" + db.getLastInsertId("pictures_queue");
		
	}
	
	public void setOnUploadListener(UploadListener listener){
		this.listener = listener;
	}
	
	/**
	 * Returns the current uploaded flag without a request if the item is already uploaded or
	 * uploading, or if the ticket has no id.
	 */
	public Boolean upload(final Context mContext, MediaTicket params){
		
		if (!uploaded && !uploading && !params.id.equals("")){
			
			params.log();
			uploading = true;
			
			HttpRequestRetryHandler myRetryHandler = new HttpRequestRetryHandler() {
				 
				@Override
			    public boolean retryRequest(IOException exception, int executionCount, HttpContext context) {
			        // Do not retry if over max retry count
			        Boolean output = true;
			        // Failed executions are retried while the count is below 10, so the request
			        // runs at most 10 times.
			        if (executionCount >= 10){
			            output = false;
			        } else {
			            Utilities.log("retryRequest " + executionCount);
			        } 
			        return output;
			    }
			 
			};
			
			HttpParams httpParameters = new BasicHttpParams();
            // Connecting or waiting for data gives up after 30 s.
            HttpConnectionParams.setConnectionTimeout(httpParameters, 30000);
            HttpConnectionParams.setSoTimeout(httpParameters, 30000);
            DefaultHttpClient httpClient = new DefaultHttpClient(httpParameters);
            httpClient.setHttpRequestRetryHandler(myRetryHandler);
            
            HttpContext httpContext = new BasicHttpContext();
            HttpPost httpPost = new HttpPost(params.upload_url);
            CustomMultiPartEntity multipartContent = new CustomMultiPartEntity(new CustomMultiPartEntity.ProgressListener() {

                @Override
                public void transferred(long num) {
                   // Converts bytes sent into a percentage, for example 512000 of 1024000 bytes
                   // gives 50.
                   total_uploaded = (int) ((float) num / (float) totalSize * 100);
                   if (listener != null) listener.uploaded(total_uploaded);
                }
            });
            
            try {
				multipartContent.addPart("ticket", new StringBody(params.id));
				File f;
				try {
					// Scales the image to fit within 1024 by 1024; on an exception or an empty
					// result the original path is kept, and a successful result replaces path so
					// later uploads reuse the scaled file.
					String finalPath = PublishService.getScaledImage(mContext, this.path, 1024, 1024, 0, "");
					if (finalPath.length() > 0) this.path = finalPath;
				} catch (Exception e) {}
				
				f = new File(this.path);
				

				FileBody fb = new FileBody(f);
				multipartContent.addPart("Filedata", fb);
				// Read after both parts are added, so the percentage covers the ticket field as
				// well as the file.
				totalSize = multipartContent.getContentLength();
				httpPost.setEntity(multipartContent);
				
		            // Making server call
		        try {
					
		        	HttpResponse httpResponse = httpClient.execute(httpPost, httpContext);
		            HttpEntity httpEntity = httpResponse.getEntity();
		            String final_response = EntityUtils.toString(httpEntity);
		            
		            Utilities.log("Response " + final_response);
					// Success means a valid JSON reply; a reply mentioning "toosmall" also counts
					// as uploaded, so that file is not tried again.
					uploaded = Utilities.isJsonOK(final_response);
					if (final_response.contains("toosmall")) this.uploaded = true;
					
				} catch (FileNotFoundException e) {e.printStackTrace(); uploaded = true;
				} catch (Exception e) { e.printStackTrace(); }
				
			} catch (UnsupportedEncodingException e) { e.printStackTrace();
			} finally { httpClient.getConnectionManager().shutdown(); }
			
		}
		
		return uploaded;
		
	}
	
	/**
	 * On a new thread, asks the parent for a ticket of this item's type, optionally replacing its
	 * draft first, then uploads; a false result sets error_uploading.
	 */
	public void uploadAsync(final Context mContext, final NewPoiItem newPoi, final Boolean getNewDraftId){
		Thread t = new Thread(){
			public void run(){
					
				MediaTicket ticket = newPoi.getMediaTicket(type.toLowerCase(), getNewDraftId);
				
				Utilities.log("PublishPoi. GetMasterImage ticket " + ticket.id);
				
				if (!upload(mContext, ticket)){
					Utilities.log("PublishPoi. GetMasterImage Error");
					error_uploading = true;
				}
					
			}
		};
		t.start();
	}
	
	/**
	 * Receives the upload percentage as each chunk of the body is sent.
	 */
	public interface UploadListener {
        public void uploaded(int percent);
    }

}
