package com.talleza.travel.importer.api;

import com.google.gson.annotations.SerializedName;

/**
 * A reply that only says whether the call worked: {"response":{"status":"ok",…}}.
 */
public class Ok {
	@SerializedName("response")
	public Response response = new Response();

	public class Response {
		@SerializedName("status")
		public String status = "";

		@SerializedName("code")
		public String code = "";
	}
}
