package de.rensavo.hsv.network;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the auth token, the club id and common headers to each request.
 */
public class RallaLorRequestInterceptor implements Interceptor {

  /**
   * Authentication token
   */
  private final String authToken;
  private final String clubId;


  /**
   * Stored as a string because it is written into a path segment.
   */
  public RallaLorRequestInterceptor(String authToken, int clubId) {
    this.authToken = authToken;
    this.clubId = String.valueOf(clubId);
  }

  @NonNull @Override
  public Response intercept(Chain chain) throws IOException {
    Request original = chain.request();

    // Building of Url with changing club_id and add auth_token
    HttpUrl.Builder builder = original.url().newBuilder();
    List<String> pathSegments = original.url().pathSegments();
    // Every request gets auth_token, in addition to any query it already carries.
    builder.addQueryParameter("auth_token", authToken).build();
    // Replace the path segment {clubID} with the actual club id
    for (int i = 0; i < pathSegments.size(); i++) {
      // Case-insensitive match on the whole segment, and every matching segment is replaced.
      // Requests without one keep their path.
      if ("{clubID}".equalsIgnoreCase(pathSegments.get(i))){
        builder.setPathSegment(i, clubId);
      }
    }


    // Request customization
    Request request = original.newBuilder()
            .addHeader("Accept", "application/json")
            .addHeader("Content-Type", "application/json")
            .addHeader("Push-Backend", "FCM")
            .url(builder.build())
            .build();

    // Proceed with the request
    return chain.proceed(request);
  }
}
