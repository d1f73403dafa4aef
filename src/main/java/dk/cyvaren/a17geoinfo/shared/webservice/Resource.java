package dk.cyvaren.a17geoinfo.shared.webservice;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Generic response helper class to hold the status of a network API request along with the given response.
 */
@SuppressWarnings("CanBeFinal")
public class Resource<T> {
    @Nullable
    public final T result;
    @NonNull
    public final StatusModel response;
    public Resource(@Nullable T result, @NonNull StatusModel response) {
        this.response = response;
        // Result is kept only when status equals SUCCESS, ignoring case, and is null otherwise. A
        // null status throws NullPointerException.
        if(response.status.equalsIgnoreCase("SUCCESS"))
            this.result = result;
        else
            this.result = null;
    }
}
