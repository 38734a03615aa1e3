/* Stand-in for AndEngine's TMXLoader (TMX extension, GLES2-AnchorCenter): parses a TMX asset (map size, tilesets and their images, tile layers, object groups, objects, properties) with DOM; no GL. */
package org.andengine.extension.tmx;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Base64;
import java.util.zip.GZIPInputStream;
import java.util.zip.InflaterInputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.andengine.extension.tmx.util.exception.TMXLoadException;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.source.AssetBitmapTextureAtlasSource;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import android.content.Context;

public class TMXLoader {
	interface AssetOpener {
		InputStream open(String pAssetPath) throws IOException;
	}

	private final AssetOpener mAssetOpener;

	/**
	 * Only the asset manager is kept; the texture manager, texture options and buffer manager are
	 * ignored, whereas AndEngine's loader uses them to build tileset textures and drawable layers.
	 */
	public TMXLoader(final Context pContext, final TextureManager pTextureManager, final TextureOptions pTextureOptions, final VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pContext.getAssets()::open);
	}

	TMXLoader(final AssetOpener pAssetOpener) {
		this.mAssetOpener = pAssetOpener;
	}

	/** pAssetPath is inside the assets, e.g. "tmx/Chapter0/Level1.tmx"; tileset images and .tsx files are relative to it. */
	public TMXTiledMap loadFromAsset(final String pAssetPath) throws TMXLoadException {
		try {
			final Element map = this.parse(pAssetPath);
			if(!"map".equals(map.getTagName())) {
				throw new TMXLoadException("Not a TMX map: " + pAssetPath);
			}
			final int tileWidth = intAttribute(map, "tilewidth");
			final int tileHeight = intAttribute(map, "tileheight");
			final TMXTiledMap tmxTiledMap = new TMXTiledMap(intAttribute(map, "width"), intAttribute(map, "height"), tileWidth, tileHeight);
			final String directory = directoryOf(pAssetPath);
			for(final Element child : children(map, null)) {
				switch(child.getTagName()) {
					case "tileset":
						tmxTiledMap.addTMXTileSet(this.loadTileSet(child, directory));
						break;
					case "layer":
						tmxTiledMap.addTMXLayer(new TMXLayer(child.getAttribute("name"), intAttribute(child, "width"), intAttribute(child, "height"), tileWidth, tileHeight,
								readTileGIDs(child, intAttribute(child, "width") * intAttribute(child, "height"))));
						break;
					case "objectgroup":
						tmxTiledMap.addTMXObjectGroup(loadObjectGroup(child));
						break;
					default:
						break;
				}
			}
			return tmxTiledMap;
		} catch(final TMXLoadException e) {
			throw e;
		} catch(final Exception e) {
			throw new TMXLoadException("Could not load TMX asset " + pAssetPath + ": " + e, e);
		}
	}

	private Element parse(final String pAssetPath) throws Exception {
		try(InputStream in = this.mAssetOpener.open(pAssetPath)) {
			return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
		}
	}

	private TMXTileSet loadTileSet(final Element pTileSet, final String pDirectory) throws Exception {
		final int firstGID = intAttribute(pTileSet, "firstgid");
		Element tileSet = pTileSet;
		String directory = pDirectory;
		if(pTileSet.hasAttribute("source")) { // an external .tsx tileset
			final String tsxPath = resolve(pDirectory, pTileSet.getAttribute("source"));
			tileSet = this.parse(tsxPath);
			directory = directoryOf(tsxPath);
		}
		final ArrayList<Element> images = children(tileSet, "image");
		if(images.isEmpty()) {
			throw new TMXLoadException("Tileset '" + tileSet.getAttribute("name") + "' has no image");
		}
		final String imagePath = resolve(directory, images.get(0).getAttribute("source"));
		final int[] size;
		// Only the image's pixel size is read here and no texture is created, unlike AndEngine,
		// which loads the tileset image into a texture.
		try(InputStream in = this.mAssetOpener.open(imagePath)) {
			size = AssetBitmapTextureAtlasSource.readPngSize(in, imagePath);
		} catch(final IOException e) {
			throw new TMXLoadException("Missing tileset image asset " + imagePath, e);
		}
		return new TMXTileSet(firstGID, tileSet.getAttribute("name"), intAttribute(tileSet, "tilewidth"), intAttribute(tileSet, "tileheight"), imagePath, size[0], size[1]);
	}

	private static int[] readTileGIDs(final Element pLayer, final int pTileCount) throws Exception {
		final int[] gids = new int[pTileCount];
		final ArrayList<Element> datas = children(pLayer, "data");
		if(datas.isEmpty()) {
			return gids;
		}
		final Element data = datas.get(0);
		final String encoding = data.getAttribute("encoding");
		if(!children(data, "chunk").isEmpty()) {
			throw new TMXLoadException("Infinite (chunked) TMX maps are not supported");
		}
		if(encoding.isEmpty()) {
			final ArrayList<Element> tiles = children(data, "tile");
			for(int i = 0; i < tiles.size() && i < pTileCount; i++) {
				gids[i] = (int) parseLong(tiles.get(i).getAttribute("gid"));
			}
		} else if("csv".equals(encoding)) {
			final String[] values = data.getTextContent().trim().split("\\s*,\\s*");
			for(int i = 0; i < values.length && i < pTileCount; i++) {
				gids[i] = (int) parseLong(values[i].trim());
			}
		} else if("base64".equals(encoding)) {
			InputStream in = new ByteArrayInputStream(Base64.getMimeDecoder().decode(data.getTextContent().trim()));
			final String compression = data.getAttribute("compression");
			if("gzip".equals(compression)) {
				in = new GZIPInputStream(in);
			} else if("zlib".equals(compression)) {
				in = new InflaterInputStream(in);
			} else if(!compression.isEmpty()) {
				throw new TMXLoadException("Unsupported TMX compression: " + compression);
			}
			final DataInputStream dataIn = new DataInputStream(in);
			final byte[] b = new byte[4];
			for(int i = 0; i < pTileCount; i++) {
				dataIn.readFully(b);
				gids[i] = (b[0] & 0xFF) | ((b[1] & 0xFF) << 8) | ((b[2] & 0xFF) << 16) | ((b[3] & 0xFF) << 24);
			}
		} else {
			throw new TMXLoadException("Unsupported TMX encoding: " + encoding);
		}
		return gids;
	}

	private static TMXObjectGroup loadObjectGroup(final Element pObjectGroup) {
		final TMXObjectGroup group = new TMXObjectGroup(pObjectGroup.getAttribute("name"));
		for(final String[] property : properties(pObjectGroup)) {
			group.getTMXObjectGroupProperties().add(new TMXObjectGroupProperty(property[0], property[1]));
		}
		for(final Element object : children(pObjectGroup, "object")) {
			// An object without a type attribute takes its class attribute instead; AndEngine's
			// loader reads only type.
			final String type = object.hasAttribute("type") ? object.getAttribute("type") : object.getAttribute("class");
			final TMXObject tmxObject = new TMXObject(object.getAttribute("name"), type, intAttribute(object, "x"), intAttribute(object, "y"), intAttribute(object, "width"), intAttribute(object, "height"));
			for(final String[] property : properties(object)) {
				tmxObject.getTMXObjectProperties().add(new TMXObjectProperty(property[0], property[1]));
			}
			group.getTMXObjects().add(tmxObject);
		}
		return group;
	}

	/** The name/value pairs of the element's <properties> (a value may also be the property's text). */
	private static ArrayList<String[]> properties(final Element pElement) {
		final ArrayList<String[]> result = new ArrayList<String[]>();
		for(final Element properties : children(pElement, "properties")) {
			for(final Element property : children(properties, "property")) {
				final String value = property.hasAttribute("value") ? property.getAttribute("value") : property.getTextContent();
				result.add(new String[] { property.getAttribute("name"), value });
			}
		}
		return result;
	}

	private static ArrayList<Element> children(final Element pParent, final String pTagName) {
		final ArrayList<Element> result = new ArrayList<Element>();
		for(Node node = pParent.getFirstChild(); node != null; node = node.getNextSibling()) {
			if(node instanceof Element && (pTagName == null || pTagName.equals(((Element) node).getTagName()))) {
				result.add((Element) node);
			}
		}
		return result;
	}

	/** A missing attribute is 0; fractional values (newer Tiled versions) are truncated. */
	private static int intAttribute(final Element pElement, final String pName) {
		final String value = pElement.getAttribute(pName).trim();
		return value.isEmpty() ? 0 : (int) Float.parseFloat(value);
	}

	private static long parseLong(final String pValue) {
		return pValue.isEmpty() ? 0 : Long.parseLong(pValue);
	}

	private static String directoryOf(final String pAssetPath) {
		final int slash = pAssetPath.lastIndexOf('/');
		return slash < 0 ? "" : pAssetPath.substring(0, slash + 1);
	}

	/** Resolves a path relative to an asset directory, folding "." and ".." segments. */
	private static String resolve(final String pDirectory, final String pRelativePath) {
		final ArrayList<String> parts = new ArrayList<String>();
		for(final String part : (pRelativePath.startsWith("/") ? pRelativePath : pDirectory + pRelativePath).split("/")) {
			if(part.isEmpty() || ".".equals(part)) {
				continue;
			} else if("..".equals(part)) {
				if(!parts.isEmpty()) {
					parts.remove(parts.size() - 1);
				}
			} else {
				parts.add(part);
			}
		}
		return String.join("/", parts);
	}
}
