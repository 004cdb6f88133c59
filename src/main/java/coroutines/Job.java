/*
 * Empty class with no fields or methods.
 */
package coroutines;

public class Job {
}
