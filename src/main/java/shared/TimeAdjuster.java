package shared;

public class TimeAdjuster {
   final long offsetUs;

   public TimeAdjuster(long offsetUs) {
      this.offsetUs = offsetUs;
   }

   // A 90 kHz clock value in microseconds, plus the offset.
   public long adjust(long time) {
      return time * 1000000 / 90000 + offsetUs;
   }
}
