/*
 * Carries one result object in a final field set at construction.
 */
package adapters;

public class ResultHolder {
   public final Object target;

   public ResultHolder(Object target) {
      this.target = target;
   }
}
