/*
 * Holds the app's C2D_MESSAGE permission name as a string constant.
 */
package dk.cyvaren.a17geoinfo;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "dk.cyvaren.a17geoinfo.permission.C2D_MESSAGE";
    }
}
