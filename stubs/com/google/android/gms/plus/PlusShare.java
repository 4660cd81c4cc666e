// Stand-in for Google Play services' PlusShare (Plus is not served at 8.4.0): the builder makes a
// plain ACTION_SEND intent for the Google+ app with the text and the link.
package com.google.android.gms.plus;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public final class PlusShare {
    private PlusShare() {}

    public static class Builder {
        private final Intent intent = new Intent(Intent.ACTION_SEND).setPackage("com.google.android.apps.plus");
        private CharSequence text;
        private Uri contentUrl;

        public Builder(Activity activity) {}

        public Builder setType(String mimeType) {
            intent.setType(mimeType);
            return this;
        }

        public Builder setText(CharSequence text) {
            this.text = text;
            return this;
        }

        public Builder setContentUrl(Uri uri) {
            this.contentUrl = uri;
            return this;
        }

        public Intent getIntent() {
            String body = text == null ? "" : text.toString();
            if (contentUrl != null) body = body.isEmpty() ? contentUrl.toString() : body + " " + contentUrl;
            return new Intent(intent).putExtra(Intent.EXTRA_TEXT, body);
        }
    }
}
