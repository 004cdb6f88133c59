package processing;

public class OutputConfig {
   // Bit set of util.Targets.
   public final int targets;

   public OutputConfig(int targets) {
      this.targets = targets;
   }
}
