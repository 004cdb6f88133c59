/*
 * Robolectric tests for two text helpers: deleting a DeletableSpan as one unit on the delete key,
 * and deciding whether a glyph exists while storing the answer in a GlyphEntry.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Paint;
import android.text.Selection;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.KeyEvent;
import engine.EngineHost;
import extractor.Options;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import meta.Table;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import text.DeletableSpan;
import text.GlyphChecker;
import text.GlyphEntry;

@RunWith(RobolectricTestRunner.class)
public class TextTest {
   /**
    * Builds 0123456789 with a span over 3456 (positions 3 to 7), places the selection, sends one
    * delete key press and checks whether the key was consumed.
    */
   static String delete(int start, int end, boolean forward, int meta, boolean consumed) {
      SpannableStringBuilder text = new SpannableStringBuilder("0123456789");
      text.setSpan(new DeletableSpan(), 3, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      Selection.setSelection(text, start, end);
      assertEquals(consumed, DispatchHolder.deleteSpanOnKey(text, new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0, meta), forward));
      return text.toString();
   }

   @Test
   public void deleteKeyRemovesTheWholeSpan() {
      // A cursor at either edge facing into the span, or inside it in either direction, is
      // expected to remove the whole span.
      assertEquals("012789", delete(7, 7, false, 0, true));
      assertEquals("012789", delete(3, 3, true, 0, true));
      assertEquals("012789", delete(5, 5, false, 0, true));
      assertEquals("012789", delete(5, 5, true, 0, true));
      // With shift held, or with a selection that is not empty, the key is expected to pass
      // through and leave the text as it was.
      assertEquals("0123456789", delete(7, 7, false, KeyEvent.META_SHIFT_ON, false));
      assertEquals("0123456789", delete(3, 7, false, 0, false));
   }

   @Test
   @GraphicsMode(GraphicsMode.Mode.NATIVE)
   public void glyphCheckAsksThePaintOnce() {
      // A vtable of 10 bytes at 0 whose third field lies 4 bytes into the table at 12.
      ByteBuffer buffer = ByteBuffer.allocate(20).order(ByteOrder.LITTLE_ENDIAN);
      buffer.putShort(0, (short) 10).putShort(8, (short) 4).putInt(12, 12);
      GlyphEntry entry = new GlyphEntry(new Table(buffer, 12));
      // A real Paint under native graphics checks the character from 1 to 2 of xAy, the A, and the
      // answer is expected to be stored as glyphState 2.
      assertTrue(new DispatchHolder(new EngineHost(), new Options(), new GlyphChecker(new Paint())).hasGlyph("xAy", 1, 2, entry));
      assertEquals(2, entry.glyphState);
      GlyphEntry absent = new GlyphEntry(new Table(buffer, 12));
      absent.glyphState = 1;
      // With state 1 already stored and a null Paint, the answer is expected to come from the
      // stored state, as false.
      assertFalse(new DispatchHolder(new EngineHost(), new Options(), new GlyphChecker(null)).hasGlyph("A", 0, 1, absent));
   }
}
