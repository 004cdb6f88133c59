/*
 * Empty class that declares no state or behavior.
 */
package extractor;

public class Output {
}
