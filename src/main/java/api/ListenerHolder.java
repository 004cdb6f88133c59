package api;

public class ListenerHolder {
   public Object listener;
   // The ListenerKey of the listener.
   public Object key;

   public ListenerHolder(Object listener, Object key) {
      this.listener = listener;
      this.key = key;
   }
}
