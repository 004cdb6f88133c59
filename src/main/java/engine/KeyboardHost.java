package engine;

public class KeyboardHost {
   // A KeyResponder[], the embedder responder first.
   public final Object responders;

   public KeyboardHost(Object responders) {
      this.responders = responders;
   }
}
