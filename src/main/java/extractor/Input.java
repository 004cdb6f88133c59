package extractor;

public class Input {
   final byte[] data;
   final int position;

   public Input(byte[] data, int position) {
      this.data = data;
      this.position = position;
   }

   public long getPosition() {
      return position;
   }

   public long getLength() {
      return data.length;
   }

   // Copies length bytes from the position into target at offset; the position does not move.
   public void peek(int offset, int length, byte[] target) {
      System.arraycopy(data, position, target, offset, length);
   }
}
