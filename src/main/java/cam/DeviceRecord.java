/*
 * Empty class that declares no fields or methods.
 */
package cam;

public class DeviceRecord {
}
