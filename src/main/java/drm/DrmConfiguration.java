/*
 * An empty interface; it declares no methods and no constants at all.
 */
package drm;

public interface DrmConfiguration {
}
