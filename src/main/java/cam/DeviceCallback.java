/*
 * Empty class with no state or behavior of its own.
 */
package cam;

public class DeviceCallback {
}
