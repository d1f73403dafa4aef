/*
 * Room entity for one note, keyed by id, holding user, account, session and module ids, a linked
 * module item's text and icon, the note text, status and two Long timestamps.
 */
package dk.cyvaren.a17geoinfo.note.models;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class NoteItem {
    @PrimaryKey
    public int id;
    public String typeOfNote;
    public int appUserId;
    public int accountId;
    public int notesId;
    public int sessionId;
    public int moduleId;
    public int linkedModuleId;
    public int linkedModuleItemId;
    public String linkedModuleItemText;
    public String linkedModuleIcon;
    public String notes;
    public String status;
    public Long createdAt;
    public Long updatedAt;
}
