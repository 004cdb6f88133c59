/*
 * One method, loadEvents, whose result comes back as a plain Object.
 */
package guard;

public interface CriticalSection {
   Object loadEvents();
}
