/*
 * Holds one final value, which getValue reads back.
 */
package flow;

public class ValueHolder {
   final Object value;

   public ValueHolder(Object value) {
      this.value = value;
   }

   public Object getValue() {
      return value;
   }
}
