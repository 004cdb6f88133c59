/*
 * Reads transport stream payloads: onPacket receives the time adjuster, output and track ids, and
 * parsePat takes a program association section from a ByteReader.
 */
package ts;

import extractor.Output;
import shared.ByteReader;
import shared.TimeAdjuster;

public interface PayloadReader {
   void onPacket(TimeAdjuster adjuster, Output output, TrackIds trackIds);

   void parsePat(ByteReader section);
}
