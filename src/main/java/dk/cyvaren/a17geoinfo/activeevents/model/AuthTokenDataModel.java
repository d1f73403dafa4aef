/*
 * Holds the account settings the server returns: a public key, an app URL and a set of S3 URL and
 * folder strings, filled from JSON by Gson through the @SerializedName keys and saved as a Room
 * row. Because the fields are private, Room reads and writes them through the getter and setter
 * pairs, whose names follow the field names. None of the fields carry @Expose, so a Gson instance
 * built to require that annotation would leave every one of them unset.
 */
package dk.cyvaren.a17geoinfo.activeevents.model;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

@Entity
public class AuthTokenDataModel {


    /**
     * Left at 0 before insert, so Room assigns a fresh row id; each insert of a new object
     * therefore adds a row rather than replacing one.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;

    @SerializedName("publicKey")
    private String publicKey;
    @SerializedName("APP_URL")
    private String APP_URL;
    @SerializedName("S3_URL")
    private String S3_URL;
    @SerializedName("S3_ROOT_FOLDER")
    private String S3_ROOT_FOLDER;
    @SerializedName("S3_ACCOUNT_FOLDER")
    private String S3_ACCOUNT_FOLDER;
    @SerializedName("S3_ACCOUNT_MODULE_FOLDER")
    private String S3_ACCOUNT_MODULE_FOLDER;
    @SerializedName("S3_ACCOUNT_SESSION_FOLDER")
    private String S3_ACCOUNT_SESSION_FOLDER;
    @SerializedName("S3_ACCOUNT_PEM_FOLDER")
    private String S3_ACCOUNT_PEM_FOLDER;

    @SerializedName("images")
    @Ignore
    public ImagesModel images;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPublicKey() {
        return publicKey;
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }

    public String getAPP_URL() {
        return APP_URL;
    }

    public void setAPP_URL(String aPP_URL) {
        this.APP_URL = aPP_URL;
    }

    public String getS3_URL() {
        return S3_URL;
    }

    public void setS3_URL(String s3_URL) {
        this.S3_URL = s3_URL;
    }

    public String getS3_ROOT_FOLDER() {
        return S3_ROOT_FOLDER;
    }

    public void setS3_ROOT_FOLDER(String s3_ROOT_FOLDER) {
        this.S3_ROOT_FOLDER = s3_ROOT_FOLDER;
    }

    public String getS3_ACCOUNT_FOLDER() {
        return S3_ACCOUNT_FOLDER;
    }

    public void setS3_ACCOUNT_FOLDER(String s3_ACCOUNT_FOLDER) {
        this.S3_ACCOUNT_FOLDER = s3_ACCOUNT_FOLDER;
    }

    public String getS3_ACCOUNT_MODULE_FOLDER() {
        return S3_ACCOUNT_MODULE_FOLDER;
    }

    public void setS3_ACCOUNT_MODULE_FOLDER(String s3_ACCOUNT_MODULE_FOLDER) {
        this.S3_ACCOUNT_MODULE_FOLDER = s3_ACCOUNT_MODULE_FOLDER;
    }

    public String getS3_ACCOUNT_SESSION_FOLDER() {
        return S3_ACCOUNT_SESSION_FOLDER;
    }

    public void setS3_ACCOUNT_SESSION_FOLDER(String s3_ACCOUNT_SESSION_FOLDER) {
        this.S3_ACCOUNT_SESSION_FOLDER = s3_ACCOUNT_SESSION_FOLDER;
    }

    public String getS3_ACCOUNT_PEM_FOLDER() {
        return S3_ACCOUNT_PEM_FOLDER;
    }

    public void setS3_ACCOUNT_PEM_FOLDER(String s3_ACCOUNT_PEM_FOLDER) {
        this.S3_ACCOUNT_PEM_FOLDER = s3_ACCOUNT_PEM_FOLDER;
    }
}
