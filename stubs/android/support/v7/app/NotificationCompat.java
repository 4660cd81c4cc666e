// Stand-in for appcompat-v7's NotificationCompat (only in appcompat-v7 <= 26.1.0, which does not
// fit the support 28 libraries used here): its Builder is the v4 NotificationCompat.Builder.
package android.support.v7.app;

import android.content.Context;

public class NotificationCompat extends android.support.v4.app.NotificationCompat {
    public static class Builder extends android.support.v4.app.NotificationCompat.Builder {
        public Builder(Context context) {
            super(context);
        }
    }
}
