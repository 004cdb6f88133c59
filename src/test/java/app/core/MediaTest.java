/*
 * Robolectric tests of DispatchHolder's media roles: picking playlist variants by index, adding
 * program readers from a PAT, searching an MPEG program stream for the pack nearest a time, and
 * serialising event messages. The helpers build the bytes by hand. parsePat feeds a fixed section
 * to the PAT reader on PID 0, and pack writes a pack header whose clock bits follow the layout
 * ClockReader reads, followed by a short PES packet.
 */
package app.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import extractor.Input;
import extractor.SearchResult;
import hls.MainPlaylist;
import hls.MediaPlaylist;
import hls.ParserFactory;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.Collections;
import metadata.EventMessage;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import shared.ByteReader;
import shared.TimeAdjuster;
import ts.PayloadReader;
import ts.TransportStreamParser;
import upstream.Parser;

@RunWith(RobolectricTestRunner.class)
public class MediaTest {
   @Test
   public void parsedPlaylistsKeepTheKeyedVariants() throws Exception {
      MainPlaylist playlist = new MainPlaylist(Arrays.asList("a", "b", "c"));
      Parser inner = (uri, stream) -> playlist;
      ParserFactory factory = new ParserFactory() {
         public Parser createExtractor(MainPlaylist main, MediaPlaylist previous) {
            return inner;
         }

         public Parser createExtractor() {
            return inner;
         }
      };
      // Kind 23 with indices 2 and 0 is expected to keep variants c and a in that order; an empty
      // or null index list leaves the parsed playlist object as it is.
      assertEquals(Arrays.asList("c", "a"), ((MainPlaylist) new DispatchHolder(23, factory, Arrays.asList(2, 0)).createExtractor().parse(null, null)).variants);
      assertSame(playlist, new DispatchHolder(23, factory, Collections.emptyList()).createExtractor(playlist, null).parse(null, null));
      assertSame(playlist, new DispatchHolder(23, factory, null).createExtractor().parse(null, null));
   }

   static void parsePat(TransportStreamParser parser, int tableId) {
      // Program 0 on the network PID 16, program 1 on PID 256, program 2 on PID 257.
      byte[] pat = {(byte) tableId, (byte) 0xB0, 0, 0, 0, 0, 0, 0, 0, 0, (byte) 0xE0, 0x10, 0, 1, (byte) 0xE1, 0, 0, 2, (byte) 0xE1, 1};
      ByteReader section = new ByteReader();
      // The section is read from its first byte up to the length of the array.
      section.reset(pat, pat.length);
      ((PayloadReader) parser.readers.get(0)).parsePat(section);
   }

   @Test
   public void patAddsAReaderForEachProgram() {
      TransportStreamParser parser = new TransportStreamParser(0);
      parsePat(parser, 0);
      // Mode 0 is expected to add readers for PIDs 256 and 257 but none for the network PID 16,
      // and to drop the PAT reader, which leaves 2 readers.
      assertEquals(2, parser.pendingCount);
      assertNotNull(parser.readers.get(256));
      assertNotNull(parser.readers.get(257));
      assertEquals(2, parser.readers.size());
      TransportStreamParser kept = new TransportStreamParser(2);
      // Mode 2 keeps the PAT reader, and parsing the same table twice is expected to add no
      // duplicates, giving 3 readers and 2 pending.
      parsePat(kept, 0);
      parsePat(kept, 0);
      assertEquals(2, kept.pendingCount);
      assertEquals(3, kept.readers.size());
      TransportStreamParser other = new TransportStreamParser(0);
      // A table id of 2 is expected to be ignored.
      parsePat(other, 2);
      assertEquals(0, other.pendingCount);
      assertEquals(1, other.readers.size());
   }

   // A pack header with the clock value (90 kHz) and marker bits, no stuffing.
   static void pack(ByteArrayOutputStream out, long clock, boolean systemHeader) {
      out.write(0);
      out.write(0);
      out.write(1);
      out.write(0xBA);
      // 0x44 supplies the leading 01 and a marker at bit 2, clock bits 32..30 go to bits 5..3, and
      // clock bits 29..28 go to the low two bits.
      out.write((int) (0x44 | (clock >> 27 & 0x38) | (clock >> 28 & 3)));
      out.write((int) (clock >> 20));
      // This byte holds clock bits 19..15 in bits 7..3, the marker 4, and clock bits 14..13 in the
      // low two bits.
      out.write((int) ((clock >> 12 & 0xF8) | 4 | (clock >> 13 & 3)));
      out.write((int) (clock >> 5));
      // Clock bits 4..0 fill bits 7..3 and the marker sits at bit 2, matching the >> 3 in
      // ClockReader.
      out.write((int) ((clock << 3 & 0xF8) | 4));
      // These bytes carry the marker bits ClockReader checks; 0xF8 has a stuffing length of 0 in
      // its low three bits.
      out.write(1);
      out.write(1);
      out.write(0x89);
      out.write(0xC3);
      out.write(0xF8);
      if (systemHeader) {
         // An 8-byte system header: start code 0xBB followed by a length of 2.
         out.write(new byte[]{0, 0, 1, (byte) 0xBB, 0, 2, 0, 0}, 0, 8);
      }
      // A PES packet of 3 bytes.
      out.write(0);
      out.write(0);
      out.write(1);
      out.write(0xE0);
      out.write(0);
      out.write(3);
      out.write(new byte[3], 0, 3);
   }

   @Test
   public void searchFindsThePackNearTheTarget() {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      // Layout: pack one is 31 bytes (a 14-byte header, an 8-byte system header and 9 bytes of
      // PES), a stray 0xFF follows, and packs two and three take 23 bytes each at offsets 32 and
      // 55, ending at 78.
      pack(out, 90000, true);
      out.write(0xFF);
      pack(out, 180000, false);
      pack(out, 270000, false);
      Input input = new Input(out.toByteArray(), 0);
      // An offset of 0 turns each clock into plain microseconds; e.g. 180000 * 1000000 / 90000 =
      // 2000000.
      DispatchHolder seeker = new DispatchHolder(new TimeAdjuster(0));
      // 36 is the second pack's start at 32 plus its 4-byte start code; both targets are expected
      // to land there, and 2.5 s also reports type 0.
      assertEquals(36, seeker.searchForTimestamp(input, 2050000).offset);
      assertEquals(36, seeker.searchForTimestamp(input, 2500000).offset);
      assertEquals(0, seeker.searchForTimestamp(input, 2500000).type);
      // A target before the first clock is expected to report type -1 with the first pack's time,
      // 1000000, and offset 0; a target past the last clock reports type -2 with time 3000000 and
      // offset 78, the input length.
      SearchResult early = seeker.searchForTimestamp(input, 500000);
      assertEquals(Arrays.asList(-1, 1000000L, 0L), Arrays.asList(early.type, early.time, early.offset));
      SearchResult late = seeker.searchForTimestamp(input, 9000000);
      assertEquals(Arrays.asList(-2, 3000000L, 78L), Arrays.asList(late.type, late.time, late.offset));
      // Thirty zero bytes hold no pack start code, so the shared NONE result is expected.
      assertSame(SearchResult.NONE, seeker.searchForTimestamp(new Input(new byte[30], 0), 0));
      // Resetting is expected to empty the ByteReader held as secondary.
      seeker.resetBuffer();
      assertEquals(0, ((ByteReader) seeker.secondary).limit);
   }

   @Test
   public void eventMessagesSerialiseAlone() {
      DispatchHolder writer = new DispatchHolder(17);
      byte[] first = writer.serializeEvent(new EventMessage("ab", "c", 1000, 7, new byte[]{1, 2, 3}));
      // Expected layout: each string with a terminating 0, then 1000 and 7 as 8-byte big-endian
      // values, then the payload bytes.
      assertArrayEquals(new byte[]{'a', 'b', 0, 'c', 0, 0, 0, 0, 0, 0, 0, 3, (byte) 0xE8, 0, 0, 0, 0, 0, 0, 0, 7, 1, 2, 3}, first);
      // A second call is expected to hold only its own message; the empty string still adds its
      // terminating 0, giving 20 bytes.
      assertArrayEquals(new byte[]{'x', 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 9}, writer.serializeEvent(new EventMessage("x", "", 0, 0, new byte[]{9})));
   }
}
