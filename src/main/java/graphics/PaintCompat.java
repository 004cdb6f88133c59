package graphics;

public class PaintCompat {
   public static int flag;
}
