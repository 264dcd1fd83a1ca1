/*
 * An empty interface with no declared methods, constants or default behaviour.
 */
package subtitle;

public interface Subtitle {
}
