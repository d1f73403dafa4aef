/*
 * Holds a request's outcome; the Resource and ResourceModel constructors keep a result only when
 * status equals SUCCESS, ignoring case.
 */
package dk.cyvaren.a17geoinfo.shared.webservice;

import java.util.List;

/**
 * Pojo class for Status
 */

@SuppressWarnings("CanBeFinal")
public class StatusModel {
    public List<String> errors;

    public String message;

    public Long timestamp;

    public String status;

    public StatusModel(){}

    public StatusModel(String status){
        this.status=status;
    }
}
