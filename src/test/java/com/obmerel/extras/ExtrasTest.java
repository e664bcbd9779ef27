/*
 * Tests the com.obmerel.extras helpers one at a time: splitting tokens, wrapping text to a pixel
 * width, reading a whole stream, parsing key=value lines, and drawing a framed selector image. The
 * emulator is started once for the whole class, so Font and Image calls have a device behind them.
 */
package com.obmerel.extras;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.app.Headless;

public class ExtrasTest {

    @BeforeClass
    public static void startDevice() {
        Headless.main(new String[]{"--usesystemclassloader", "LCalc"});
    }

    @Test
    public void stringTokenizerSplitsOnAnyDelimiterAndKeepsNoEmptyToken() {
        // The leading comma and the doubled comma yield no empty tokens, and both ',' and ';'
        // split, leaving a, bc and d.
        FStringTokenizer tokenizer = new FStringTokenizer(",a,,bc;d", ",;");
        assertEquals(3, tokenizer.getSize());
        assertEquals("a", tokenizer.nextToken());
        assertEquals("bc", tokenizer.nextToken());
        assertEquals("d", tokenizer.nextToken());
        assertFalse(tokenizer.hasMoreTokens());
    }

    @Test
    public void screenTokenizerFitsLinesToTheWidthAndBreaksAtNewline() {
        Font font = Font.getDefaultFont();
        // The width holds ten 'a' characters, so the forty-character run must span several lines.
        int width = 10 * font.charWidth('a');
        String text = "aaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaa\nbb";
        ScreenTokenizer tokenizer = new ScreenTokenizer(width, 100, text, font);
        StringBuffer joined = new StringBuffer();
        String line = null, before = null;
        while (tokenizer.hasMoreLines()) {
            before = line;
            line = tokenizer.nextLine();
            assertTrue(line, font.stringWidth(line) <= width);
            joined.append(line);
        }
        assertEquals(text.replace("\n", ""), joined.toString());
        // The line before "bb" holds only "aaaa", so the newline ends a line even when that line
        // is not full.
        assertEquals("aaaa", before);
        assertEquals("bb", line);
        assertFalse(new ScreenTokenizer(width, 100, "", font).hasMoreLines());
    }

    @Test
    public void readStreamToEndReadsPastItsBuffer() throws Exception {
        StringBuffer text = new StringBuffer();
        // Builds 250 characters, 25 copies of a ten-character string.
        for (int i = 0; i < 25; i++) text.append("Love Meter");
        assertEquals(text.toString(), FTasks.readStreamToEnd(new ByteArrayInputStream(text.toString().getBytes())));
    }

    @Test
    public void propertiesHoldOneKeyValuePerLine() throws Exception {
        // Mixes \r\n and \n endings; neither value keeps the \r.
        String source = "name=Love Meter\r\nversion=3.0\n";
        FProperties fromString = new FProperties(source);
        FProperties fromStream = new FProperties(new ByteArrayInputStream(source.getBytes()));
        assertEquals("Love Meter", fromString.getProperty("name"));
        assertEquals("3.0", fromStream.getProperty("version"));
        int keys = 0;
        for (java.util.Enumeration e = fromStream.keys(); e.hasMoreElements(); e.nextElement()) keys++;
        assertEquals(2, keys);
        // A key with nothing after '=' and a bare key without '=' both map to "".
        FProperties blank = new FProperties("empty=\nflag");
        assertEquals("", blank.getProperty("empty"));
        assertEquals("", blank.getProperty("flag"));
    }

    @Test
    public void drawSelectorTilesTheImageInsideAPurpleFrame() {
        Image tile = Image.createImage(4, 6);
        Graphics g = tile.getGraphics();
        g.setColor(0xff0000);
        g.fillRect(0, 0, 4, 6);
        Image selector = GUITasks.drawSelector(tile, 10);
        assertEquals(10, selector.getWidth());
        assertEquals(6, selector.getHeight());
        int[] rgb = new int[60];
        // Pixels are read row by row, ten to a row: index 0 is (0,0) and 39 is (9,3) on the edge,
        // which are purple; 18 is (8,1) and 11 is (1,1) inside, which show the red tile.
        selector.getRGB(rgb, 0, 10, 0, 0, 10, 6);
        assertEquals(FConstants.PURPLE, rgb[0] & 0xffffff);
        assertEquals(FConstants.PURPLE, rgb[39] & 0xffffff);
        assertEquals(0xff0000, rgb[18] & 0xffffff);
        assertEquals(0xff0000, rgb[11] & 0xffffff);
    }
}
