package app.jobs.unit;

/**
 * 
 * 
 *    Marker interface for the unit returned by a translation unit.
 *
 */
public interface Unit {

}
