/*
 * Mutable record of a media upload ticket: id, upload URL, a type defaulting to "Picture", used
 * and invalid-draft flags, and a log dump of them.
 */
package com.evsavel.app.entities;

import com.evsavel.app.utilities.Utilities;

public class MediaTicket {

	public String id = "";
	public String upload_url = "";
	public String type = "Picture";
	public Boolean used = false;
	public Boolean invalid_draft = false;

	public void log() {
		Utilities.log("{" +
				"\n  id: " + id +
				"\n  upload_url: " + upload_url +
				"\n  type: " + type +
				"\n  used: " + used +
				"\n  invalid_draft: " + invalid_draft +
				"\n}");
	}
}
