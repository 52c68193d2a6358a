// Stand-in for the cocos2d-android engine (no registry serves it): see README.
package org.cocos2d.layers;

import java.util.HashMap;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

/**
 * One tile layer: gids by (column, row from the top), 0 empty. tileAt gives the tile's sprite, a
 * child of the layer; removing that child empties its cell, as removeTileAt does.
 */
public class CCTMXLayer extends CCNode {
    public CGSize layerSize;
    final String name;
    private final CGSize tileSize;
    private final int[] tiles;
    private final HashMap<Integer, CCSprite> sprites = new HashMap<Integer, CCSprite>();

    CCTMXLayer(String name, CGSize layerSize, CGSize tileSize, int[] tiles) {
        this.name = name;
        this.layerSize = layerSize;
        this.tileSize = tileSize;
        this.tiles = tiles;
        setAnchorPoint(0, 0);
        contentSize = new CGSize(layerSize.width * tileSize.width, layerSize.height * tileSize.height);
    }

    private int index(CGPoint pos) {
        return (int) (pos.x + pos.y * layerSize.width);
    }

    public int tileGIDAt(CGPoint pos) {
        return tiles[index(pos)];
    }

    public void setTileGID(int gid, CGPoint pos) {
        // A gid of 0 leaves any sprite made by tileAt in place here, while cocos2d's setTileGID
        // removes the tile then.
        tiles[index(pos)] = gid;
    }

    public void removeTileAt(CGPoint pos) {
        CCSprite sprite = sprites.get(index(pos));
        if (sprite != null)
            removeChild(sprite, true);
        tiles[index(pos)] = 0;
    }

    public CCSprite tileAt(CGPoint pos) {
        int i = index(pos);
        if (tiles[i] == 0)
            return null;
        CCSprite sprite = sprites.get(i);
        if (sprite == null) {
            // The sprite is made from the tile size alone, not from the gid's tileset image as
            // cocos2d's tileAt gives it.
            sprite = new CCSprite(tileSize.width, tileSize.height);
            sprite.setAnchorPoint(0, 0);
            sprite.setPosition(pos.x * tileSize.width, (layerSize.height - 1 - pos.y) * tileSize.height);
            sprites.put(i, sprite);
            addChild(sprite);
        }
        return sprite;
    }

    @Override
    public void removeChild(CCNode child, boolean cleanup) {
        for (java.util.Map.Entry<Integer, CCSprite> e : sprites.entrySet())
            if (e.getValue() == child) {
                tiles[e.getKey()] = 0;
                sprites.remove(e.getKey());
                break;
            }
        super.removeChild(child, cleanup);
    }
}
