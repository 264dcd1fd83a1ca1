/*
 * An empty interface: it has no methods for implementers to supply.
 */
package tracks;

public interface TrackGroups {
}
