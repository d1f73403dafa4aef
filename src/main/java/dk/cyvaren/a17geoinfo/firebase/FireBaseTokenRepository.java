/*
 * Sends a push token to the web service and returns the result as LiveData. Every call returns the
 * same MutableLiveData owned by this instance, so observers of an earlier call also receive later
 * results. When there is no network, no request is made and the returned LiveData keeps whatever
 * value it last had, if any.
 */
package dk.cyvaren.a17geoinfo.firebase;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import dk.cyvaren.a17geoinfo.shared.util.CommonUtil;
import dk.cyvaren.a17geoinfo.shared.webservice.Resource;
import dk.cyvaren.a17geoinfo.shared.webservice.Webservice;
import dk.cyvaren.a17geoinfo.shared.webservice.WebserviceHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FireBaseTokenRepository {

    private MutableLiveData<Resource<FireBaseTokenEntity>> tokenRegisterStatus = new MutableLiveData<>();

    private Webservice webservice;

    public FireBaseTokenRepository() {
        webservice = WebserviceHelper.getWebservice();

    }

    public LiveData<Resource<FireBaseTokenEntity>> sendFirebaseToken(FireBaseTokenRequest fireBaseTokenRequest) {

        if (CommonUtil.haveNetworkConnection()) {
            // Retrofit runs the call in the background and delivers callbacks on Android's main
            // thread, which is why setValue rather than postValue can be used.
            webservice.setFireBaseToken(fireBaseTokenRequest).enqueue(new Callback<Resource<FireBaseTokenEntity>>() {
                @Override
                public void onResponse(Call<Resource<FireBaseTokenEntity>> call, Response<Resource<FireBaseTokenEntity>> response) {
                    // body() is null for an unsuccessful HTTP response, so observers can receive a
                    // null value.
                    Resource<FireBaseTokenEntity> fireBaseTokenEntity = response.body();
                    tokenRegisterStatus.setValue(fireBaseTokenEntity);
                }

                @Override
                public void onFailure(Call<Resource<FireBaseTokenEntity>> call, Throwable t) {
                    // A transport failure is only logged, and the LiveData is not updated.
                    Log.d("FireBaseToken", "Token register failure");
                }
            });
        }

        return tokenRegisterStatus;
    }
}
