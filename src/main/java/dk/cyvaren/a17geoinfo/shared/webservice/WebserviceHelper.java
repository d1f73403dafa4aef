/*
 * Builds the Retrofit Webservice used for server calls and signs every outgoing request.
 * getWebservice combines Gson conversion, ServerSettings.baseUrl() and an OkHttp client. The
 * client's first interceptor adds the public key, a timestamp in seconds, a hash, partner id 6 and
 * the device id as headers, and a logging interceptor then prints each request. getXHash derives
 * the hash from the stored public key, the timestamp, the device id and the partner id. Each
 * getWebservice call builds a new client and Retrofit instance.
 */
package dk.cyvaren.a17geoinfo.shared.webservice;

import dk.cyvaren.a17geoinfo.shared.util.CommonUtil;
import dk.cyvaren.a17geoinfo.shared.util.SharedPreferenceUtil;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Calendar;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * A helper class for all request which will be sent to the server
 */

public class WebserviceHelper {
    private static final String X_PUBLIC_KEY ="x-publickey";
    private static final String X_TIMESTAMP ="x-timestamp";

    private static final String X_HASH ="x-hash";
    public static final String X_PARTNER ="x-partner";
    private static final String X_DEVICE_TOKEN ="x-devicetoken";

    public static final String X_SESSION_ID ="x-session-id";


    public static Webservice getWebservice() {
         Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(ServerSettings.baseUrl())
                .client(getClient())
                .build();
        return retrofit.create(Webservice.class);
    }


    private static OkHttpClient getClient() {
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        // Runs before the logging interceptor, which at BASIC level prints only the request line,
        // status and size, not these headers.
        httpClient.addInterceptor((new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request original = chain.request();
                // Request customization: add request headers
                String deviceId=CommonUtil.getDeviceId();
                // One timestamp value feeds both the header and the hash; reading the clock twice
                // could make them differ across a second boundary.
                String timestamp=getCurrentTime();
                Request.Builder requestBuilder = original.newBuilder()
                        .header(X_PUBLIC_KEY,SharedPreferenceUtil.getSharedPreferenceValue("public_key",""))
                        .header(X_TIMESTAMP,timestamp)
                        .header(X_HASH, getXHash(timestamp))
                        .header(X_PARTNER,"6")
                        .header(X_DEVICE_TOKEN,deviceId)
                        .method(original.method(), original.body());
                Request request = requestBuilder.build();
                return chain.proceed(request);
            }
        }));
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
        httpClient.addInterceptor(logging);
        return httpClient.build();
    }

    private static String getCurrentTime(){
        Long millis=Calendar.getInstance().getTimeInMillis();
        // Integer division turns milliseconds into whole seconds, so 5999 ms gives "5".
        return String.valueOf(millis/1000l);
    }
    private static String getXHash(String timestamp){
     String deviceId =CommonUtil.getDeviceId();
        String pub =SharedPreferenceUtil.getSharedPreferenceValue("public_key","");
        String partner="6";
        String pubAndTimestamp=pub + timestamp;
        // With no stored key the hash is empty. Otherwise the inner hash is SHA-512 over the bytes
        // of deviceId + "6" followed by pub + timestamp, and the outer hash is SHA-512 over that
        // inner hex string followed by pub.
        if(pub.length()>0) {
            return getSHA512Hash(pub, getSHA512Hash(pubAndTimestamp, deviceId + partner));
        }
        else
            return "";

    }

    /**
     * SHA 512 Implementation By hashing two String together
     */
    private static String getSHA512Hash(String salt, String text){
        String hexHash = null;
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-512");
            md.update(text.getBytes(StandardCharsets.UTF_8));
            // The digest covers the text's bytes first, then the salt's.
            byte[] bytes = md.digest(salt.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte aByte : bytes) {
                // Adding 0x100 always gives three hex digits and substring(1) keeps the last two,
                // so 0x0a gives "0a"; the 64 digest bytes give 128 characters.
                sb.append(Integer.toString((aByte & 0xff) + 0x100, 16).substring(1));
            }
            hexHash = sb.toString();

        }
        catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Stays null when SHA-512 is unavailable.
        return hexHash;
    }
}
