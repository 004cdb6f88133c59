package encoding;

// A named payload encoding.
public class Encoding {
   public final String name;

   public Encoding(String name) {
      this.name = name;
   }
}
