/*
 * Pairs one date string with the programs listed under it.
 */
package dk.cyvaren.a17geoinfo.program.models;

import java.util.ArrayList;

public class ProgramListViewModel {

    public ArrayList<ProgramModel> programs;
    public String programDate;
}
