/*
 * Interface with one no-argument method, attachRequestManager, called only for its effect.
 */
package app.core;

public interface Monitor {
   void attachRequestManager();
}
