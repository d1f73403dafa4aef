package dk.cyvaren.a17geoinfo.firebase;

/**
 * Result of the token registration call; no field of it is read.
 */
public class FireBaseTokenEntity {
}
