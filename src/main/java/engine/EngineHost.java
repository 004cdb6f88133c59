/*
 * Empty class; it declares no state and no behavior.
 */
package engine;

public class EngineHost {
}
