/*
 * An empty interface with no methods, constants or defaults declared anywhere.
 */
package uri;

public interface DeviceUri {
}
