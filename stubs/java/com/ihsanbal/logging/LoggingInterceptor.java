package com.ihsanbal.logging;

import android.util.Log;

import okhttp3.Interceptor;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Stand-in for the LoggingInterceptor library (not served by any registry): its builder hands
 * on to OkHttp's own logging interceptor, writing to the Android log at the given priority.
 */
public class LoggingInterceptor {

    public static class Builder {
        private boolean loggable;
        private Level level = Level.BASIC;
        private int priority = Log.INFO;
        private String tag = "LoggingI";

        public Builder loggable(boolean loggable) {
            this.loggable = loggable;
            return this;
        }

        public Builder setLevel(Level level) {
            this.level = level;
            return this;
        }

        public Builder log(int priority) {
            this.priority = priority;
            return this;
        }

        public Builder response(String tag) {
            this.tag = tag;
            return this;
        }

        public Interceptor build() {
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(message -> Log.println(priority, tag, message));
            interceptor.setLevel(loggable ? HttpLoggingInterceptor.Level.valueOf(level.name()) : HttpLoggingInterceptor.Level.NONE);
            return interceptor;
        }
    }
}
