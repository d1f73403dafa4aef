/*
 * Holds a batch of note items, a timestamp string and deleted ids.
 */
package dk.cyvaren.a17geoinfo.note.models;

import java.util.List;

public class NoteResponseModel {

    public List<NoteItem> items;
    public String timestamp;
    public List<Integer> deleted;
}
