package dk.cyvaren.a17geoinfo.firebase;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import dk.cyvaren.a17geoinfo.shared.webservice.Resource;

/**
 * Passes each send straight to one repository created with the ViewModel, so every send from this
 * ViewModel reports through that repository's single shared LiveData.
 */
public class FireBaseTokenViewModel extends ViewModel {

    private FireBaseTokenRepository fireBaseTokenRepository;

    public FireBaseTokenViewModel() {
        fireBaseTokenRepository = new FireBaseTokenRepository();

    }

    public LiveData<Resource<FireBaseTokenEntity>> sendToken(FireBaseTokenRequest fireBaseTokenRequest) {

        return fireBaseTokenRepository.sendFirebaseToken(fireBaseTokenRequest);
    }


}
