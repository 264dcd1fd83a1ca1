/*
 * An empty interface, without methods, constants or nested types of any kind.
 */
package metadata;

public interface TrackData {
}
