/*
 * Receives taps on program rows: the tapped program id and whether it leads to a further list of
 * child programs.
 */
package dk.cyvaren.a17geoinfo.program.views;

public interface ProgramItemClickListener {
    void onProgramItemClick(int programID, boolean isParent);
}
