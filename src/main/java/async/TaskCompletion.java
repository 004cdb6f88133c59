/*
 * Empty type; ResultCallback and StatusCallback each keep an instance of it.
 */
package async;

public class TaskCompletion {
}
