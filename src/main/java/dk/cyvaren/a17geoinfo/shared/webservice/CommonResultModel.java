package dk.cyvaren.a17geoinfo.shared.webservice;

import java.util.List;

/**
 * PoJo class for common 'result' in the Json object
 */

@SuppressWarnings("CanBeFinal")
public class CommonResultModel<T> {
    public List<Integer> deleted;

    public String sortOrder;

    /**
     * Generic payload; its JSON shape must match the type argument used in the Retrofit call.
     */
    public T items;
}
