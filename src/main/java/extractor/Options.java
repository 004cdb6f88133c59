/*
 * Empty class with no fields or methods.
 */
package extractor;

public class Options {
}
