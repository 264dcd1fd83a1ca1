/*
 * Declares an empty interface; implementers need provide nothing at all.
 */
package timeline;

public interface TimelineInfo {
}
