// Stand-in for the cocos2d-android engine (no registry serves it): see README.
package org.cocos2d.layers;

import java.io.InputStream;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilderFactory;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGSize;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/** An orthogonal TMX map from the assets, with CSV layer data; each layer is a child node. */
public class CCTMXTiledMap extends CCNode {
    private CGSize mapSize, tileSize;
    private final HashMap<String, String> properties = new HashMap<String, String>();

    public static CCTMXTiledMap tiledMap(String tmxFile) {
        return new CCTMXTiledMap(tmxFile);
    }

    protected CCTMXTiledMap(String tmxFile) {
        setAnchorPoint(0, 0);
        Element map;
        try (InputStream in = CCDirector.sharedDirector().getActivity().getAssets().open(tmxFile)) {
            map = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
        } catch (Exception e) {
            throw new RuntimeException("cannot read map " + tmxFile, e);
        }
        mapSize = new CGSize(number(map, "width"), number(map, "height"));
        tileSize = new CGSize(number(map, "tilewidth"), number(map, "tileheight"));
        contentSize = new CGSize(mapSize.width * tileSize.width, mapSize.height * tileSize.height);
        // getElementsByTagName reaches every property in the file, so layer and tileset properties
        // land here too, while cocos2d's map propertyNamed sees only the map's own.
        NodeList props = map.getElementsByTagName("property");
        for (int i = 0; i < props.getLength(); i++) {
            Element p = (Element) props.item(i);
            properties.put(p.getAttribute("name"), p.getAttribute("value"));
        }
        NodeList layers = map.getElementsByTagName("layer");
        for (int i = 0; i < layers.getLength(); i++) {
            Element l = (Element) layers.item(i);
            // Only CSV layer data is read; base64 or compressed data, which cocos2d reads, fails
            // in Long.parseLong here.
            String[] cells = l.getElementsByTagName("data").item(0).getTextContent().trim().split("\\s*,\\s*");
            int[] tiles = new int[cells.length];
            for (int j = 0; j < cells.length; j++)
                tiles[j] = (int) Long.parseLong(cells[j]);
            addChild(new CCTMXLayer(l.getAttribute("name"),
                    new CGSize(number(l, "width"), number(l, "height")), tileSize, tiles));
        }
    }

    private static int number(Element e, String attribute) {
        return Integer.parseInt(e.getAttribute(attribute));
    }

    public CGSize getMapSize() {
        return mapSize;
    }

    public CGSize getTileSize() {
        return tileSize;
    }

    public Object propertyNamed(String name) {
        return properties.get(name);
    }

    public CCTMXLayer layerNamed(String name) {
        for (CCNode child : children)
            if (child instanceof CCTMXLayer && ((CCTMXLayer) child).name.equals(name))
                return (CCTMXLayer) child;
        return null;
    }
}
