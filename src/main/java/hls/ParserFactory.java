/*
 * Creates a Parser, either from a main and a previous media playlist or with no inputs.
 */
package hls;

import upstream.Parser;

public interface ParserFactory {
   Parser createExtractor(MainPlaylist playlist, MediaPlaylist previous);

   Parser createExtractor();
}
