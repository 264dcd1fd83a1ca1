/*
 * An empty interface with no methods, so implementing it requires nothing.
 */
package config;

public interface TrackConfiguration {
}
