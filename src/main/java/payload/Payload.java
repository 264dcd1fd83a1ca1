/*
 * Declares an empty interface; any class may implement it freely.
 */
package payload;

public interface Payload {
}
