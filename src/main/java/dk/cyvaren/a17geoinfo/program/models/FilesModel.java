/*
 * Holds one document record that Gson fills from the JSON keys named in the SerializedName
 * annotations and that Room stores as a table row. When Gson is built to require Expose, only the
 * annotated fields are read or written, which leaves programId out of parsing.
 */
package dk.cyvaren.a17geoinfo.program.models;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Entity
public class FilesModel {

    @SerializedName("createdAt")
    @Expose
    public Long createdAt;
    @SerializedName("createdBy")
    @Expose
    public String createdBy;
    @SerializedName("docExtension")
    @Expose
    public String docExtension;
    @SerializedName("docName")
    @Expose
    public String docName;
    @SerializedName("docSize")
    @Expose
    public Integer docSize;

    @SerializedName("docTitle")
    @Expose
    public String docTitle;
    @SerializedName("fileName")
    @Expose
    public String fileName;
    @SerializedName("foreName")
    @Expose
    public String foreName;
    @SerializedName("globalMeterialId")
    @Expose
    public Integer globalMeterialId;
    /**
     * The server id is also the Room primary key, so two documents that share an id cannot be
     * stored as separate rows.
     */
    @PrimaryKey
    @SerializedName("id")
    @Expose
    public Integer id;

    @SerializedName("materialModuleId")
    @Expose
    public int materialModuleId;
    @SerializedName("materialSessionId")
    @Expose
    public int materialSessionId;
    @SerializedName("surName")
    @Expose
    public String surName;
    @SerializedName("title")
    @Expose
    public String title;

    /**
     * programId has no SerializedName or Expose, so parsing leaves it null. It stays null until
     * code sets it, and it is still stored as a column.
     */
    public Integer programId;
}
