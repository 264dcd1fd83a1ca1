/*
 * An empty interface, so implementing it adds no members to a class.
 */
package stats;

public interface MediaStats {
}
