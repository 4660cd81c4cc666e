package com.evsavel.app.data.services;

import android.annotation.TargetApi;
import android.app.NotificationChannel;

/**
 * Builds the notification channel that pushes are shown on (Android 8 and later).
 */
public class ChannelGenerator {

    public static final class Companion {

        @TargetApi(26)
        public static final class Builder {
            private String id;
            private String name;
            private int importance;
            private boolean lights;
            private int lightColor;
            private boolean vibration;
            private long[] vibrationPattern;

            public Builder id(String id) {
                this.id = id;
                return this;
            }

            public Builder name(String name) {
                this.name = name;
                return this;
            }

            public Builder importance(int importance) {
                this.importance = importance;
                return this;
            }

            public Builder enableLights(boolean lights) {
                this.lights = lights;
                return this;
            }

            public Builder lightColor(int lightColor) {
                this.lightColor = lightColor;
                return this;
            }

            public Builder enableVibration(boolean vibration) {
                this.vibration = vibration;
                return this;
            }

            public Builder vibrationPattern(long[] vibrationPattern) {
                this.vibrationPattern = vibrationPattern;
                return this;
            }

            public NotificationChannel build() {
                NotificationChannel channel = new NotificationChannel(id, name, importance);
                channel.enableLights(lights);
                channel.setLightColor(lightColor);
                channel.enableVibration(vibration);
                channel.setVibrationPattern(vibrationPattern);
                return channel;
            }
        }
    }
}
