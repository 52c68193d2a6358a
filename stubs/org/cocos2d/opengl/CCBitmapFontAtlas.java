// Stand-in for the cocos2d-android engine (no registry serves it): see README.
package org.cocos2d.opengl;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;

/** A text label in a BMFont (text format) from the assets: its size follows the glyphs' advances. */
public class CCBitmapFontAtlas extends CCNode {
    private static final Pattern FIELD = Pattern.compile("(\\w+)=(-?\\d+)");
    private final HashMap<Integer, Integer> advances = new HashMap<Integer, Integer>();
    private int lineHeight;
    private CharSequence string;

    public static CCBitmapFontAtlas label(CharSequence text, String fntFile) {
        return new CCBitmapFontAtlas(text, fntFile);
    }

    protected CCBitmapFontAtlas(CharSequence text, String fntFile) {
        try (BufferedReader r = new BufferedReader(new InputStreamReader(
                CCDirector.sharedDirector().getActivity().getAssets().open(fntFile)))) {
            for (String line; (line = r.readLine()) != null;) {
                HashMap<String, Integer> f = new HashMap<String, Integer>();
                for (Matcher m = FIELD.matcher(line); m.find();)
                    f.put(m.group(1), Integer.valueOf(m.group(2)));
                if (line.startsWith("common "))
                    lineHeight = f.get("lineHeight");
                else if (line.startsWith("char "))
                    advances.put(f.get("id"), f.get("xadvance"));
            }
        } catch (IOException e) {
            throw new RuntimeException("cannot open font " + fntFile, e);
        }
        setString(text);
    }

    public CharSequence getString() {
        return string;
    }

    /**
     * Width is only the sum of the characters' xadvance values and height one lineHeight; unlike
     * the engine, which builds a sprite for each glyph and applies kerning and line breaks, this
     * stub draws nothing.
     */
    public void setString(CharSequence text) {
        string = text;
        int width = 0;
        for (int i = 0; i < text.length(); i++) {
            Integer a = advances.get((int) text.charAt(i));
            if (a != null)
                width += a;
        }
        contentSize.width = width;
        contentSize.height = lineHeight;
    }
}
