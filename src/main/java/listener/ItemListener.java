/*
 * An empty interface: implementers take on no methods or other obligations.
 */
package listener;

public interface ItemListener {
}
