package com.example.cartoon360.http;

import android.text.TextUtils;

import com.example.cartoon360.util.FlutterPrefs;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Puts the logged-in user's token, which the Dart side stores at login, on every request as the
 * "token" header. Requests go out without it when no token is stored.
 */
public class HeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String token = FlutterPrefs.getString("token");
        if (!TextUtils.isEmpty(token)) {
            request = request.newBuilder().header("token", token).build();
        }
        return chain.proceed(request);
    }
}
