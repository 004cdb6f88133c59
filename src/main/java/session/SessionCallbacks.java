/*
 * Holds a ValueHolder of session callbacks in one public, mutable field that stays null until it
 * is assigned.
 */
package session;

import flow.ValueHolder;

public class SessionCallbacks {
   public ValueHolder callbacks;
}
