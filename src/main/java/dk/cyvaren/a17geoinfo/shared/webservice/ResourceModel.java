package dk.cyvaren.a17geoinfo.shared.webservice;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Generic response helper class to hold the status of a network API request along with the given response.
 */
@SuppressWarnings("CanBeFinal")
public class ResourceModel<T> {
    @Nullable
    public final CommonResultModel<T> result;
    @Nullable
    public final int moreIntInfo;
    @NonNull
    public final StatusModel response;
    /**
     * The raw CommonResultModel is stored as CommonResultModel<T> without a type check.
     */
    public ResourceModel(@Nullable CommonResultModel result, @NonNull StatusModel response, @Nullable int moreIntInfo) {
        this.response = response;
        // Result and moreIntInfo are kept only on a case-insensitive SUCCESS. Otherwise result is
        // null and moreIntInfo is 0.
        if(response.status.equalsIgnoreCase("SUCCESS")) {
            this.result = result;
            this.moreIntInfo = moreIntInfo;
        }
        else {
            this.result = null;
            this.moreIntInfo = 0;
        }
    }
}
