package channel;

// The platform views channels use the same JSON form.
public class ViewCodec extends PlatformCodec {
   public static final ViewCodec INSTANCE = new ViewCodec();
}
