/*
 * Mirrors a nested status response: response, then data, then error_messages, which holds one
 * alert per language key plus a default. All fields start null, so each level has to be checked
 * before going deeper.
 */
package com.evsavel.app.model;

import com.google.gson.annotations.SerializedName;

public class WebCheckStatus {

	@SerializedName("response") public Response response;

	public class Response {
		@SerializedName("code") public String code;
		@SerializedName("status") public String status;
		@SerializedName("data") public Data data;

		public class Data {
			@SerializedName("status") public String status;
			@SerializedName("critical_error") public String critical_error;
			@SerializedName("error_messages") public ErrorMessages error_messages;
			
			public class ErrorMessages {
	            /**
	             * Each field maps one language code key, and "default" maps to default_error.
	             */
	            @SerializedName("de") public GenericError de_error;
	            @SerializedName("en") public GenericError en_error;
	            @SerializedName("es") public GenericError es_error;
	            @SerializedName("fr") public GenericError fr_error;
	            @SerializedName("it") public GenericError it_error;
	            @SerializedName("pt") public GenericError pt_error;
	            @SerializedName("default") public GenericError default_error;
	        }
		}
	}
	
	/**
	 * Text of one alert: its title, button label and message.
	 */
	public class GenericError {
		
		@SerializedName("alert_title")
		public String alert_title;
		@SerializedName("alert_button")
		public String alert_button;
		@SerializedName("alert_message")
		public String alert_message;
		
	}
}
