package text;

import meta.Table;

public class GlyphEntry {
   // 0 not checked yet, 1 no glyph, 2 glyph present.
   public int glyphState;
   final Table metadata;

   public GlyphEntry(Table metadata) {
      this.metadata = metadata;
   }

   public Table getMetadata() {
      return metadata;
   }
}
